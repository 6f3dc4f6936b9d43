/*
 * A Button that tints itself while touched. Both constructors install the same touch listener and
 * keep the context for reading colour resources. The listener sets a white background at alpha 100
 * of 255 (about 39% opaque) for touch actions, and a transparent one when the finger lifts or the
 * gesture is cancelled.
 */
package com.selririx.android.lib.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.selririx.android.lib.R;

/**
 *
 * 自定义Button 用于当触屏时改变透明度
 *
 */
public class ExButton extends Button {
    private Context context;

    public ExButton(Context context) {
        super(context);
        this.context = context;
        initView();
    }
    public ExButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        initView();
    }
    public void  initView(){
        this.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionevent) {
                // Actions 1 and 3 are MotionEvent ACTION_UP and ACTION_CANCEL. Down, move and
                // other actions take the else branch.
                if(1==motionevent.getAction() || 3==motionevent.getAction()){
                    //当触屏弹开时
                    view.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                }else{
                    // This replaces whatever background the button had with a plain colour.
                    view.setBackgroundColor(context.getResources().getColor(R.color.white));
                    //当触屏时
                    view.getBackground().setAlpha(100);//0~255透明度值
                }
                // Returning false leaves the event unconsumed, so the button still handles presses
                // and clicks as usual.
                return false;
            }
        });
    }
}
