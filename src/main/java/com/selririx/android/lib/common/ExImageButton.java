/*
 * An ImageButton that tints its background while touched. Both constructors install one touch
 * listener and keep the context to read colour resources. Every action except lifting the finger
 * paints white at alpha 100 of 255, and lifting paints transparent.
 */
package com.selririx.android.lib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;

import com.selririx.android.lib.R;

/**
 *
 * 自定义ImageButton 用于当触屏时改变透明度
 *
 */
public class ExImageButton extends ImageButton {
    private Context context;

    public ExImageButton(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    public ExImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }
    public void  initView(){
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionevent) {
                // Only 1, MotionEvent ACTION_UP, restores transparency. Down, move and any other
                // action go to the white branch.
                if(1 == motionevent.getAction()){
                    view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                    //当触屏放开时
                }else{
                    view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    // An alpha of 100 on the 0 to 255 scale leaves the white about 39% opaque.
                    view.getBackground().setAlpha(100);//0~255透明度值
                    //当触屏时
                }
                // Not consuming the event lets the ImageButton's own press and click handling run.
                return false;
            }
        });
    }
}
