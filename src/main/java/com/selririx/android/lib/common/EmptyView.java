/*
 * A full-size placeholder panel shown where content has no data yet. It holds a tip, an image and
 * a progress bar, and tapping it asks the caller to load. start switches to the loading state,
 * blocks taps and fires the OnloadData callback. The caller must then call stop to bring back the
 * idle image, the tip and tappability, or remove to hide and empty the panel.
 */
package com.selririx.android.lib.common;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selririx.android.lib.R;

/**
 * 该类用于当需要获取后台数据的View的数据为空时加载的一个View<br>
 */
public class EmptyView extends LinearLayout implements View.OnClickListener {
    /**Basic*/
    EmptyView instant = this;
    private Context context;
    LayoutInflater inflater;

    /**View*/
    private LinearLayout nullLayout;
    private TextView nullTip;
    /**
     * Resource id of the idle tip. stop puts this text back, so a value given to setTip survives a
     * loading cycle.
     */
    private int textId;
    private ImageView default_loading;
    private ProgressBar bar;
    private LinearLayout container;

    /**OnLoadData*/
    private OnloadData loadData;
    /**外部接口-加载方法*/
    public interface OnloadData {
        public void loadData();
    }

    /**
     * 通过OnLoadData回调更新数据
     * @param ctx
     * @param loadData
     */
    public EmptyView(Context ctx, OnloadData loadData){
        super(ctx);
        this.context = ctx;
        this.loadData = loadData;
        // Default idle tip. The label keeps the layout's own text until setTip or stop sets it.
        textId = R.string.view_null_tip;
        setupView();
    }

    /**
     * 初始化View
     */
    private void setupView() {
        inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, then its view with id view_null_panel is taken
        // out and added to this layout.
        nullLayout = (LinearLayout) inflater.inflate(R.layout.view_null_panel,null).findViewById(R.id.view_null_panel);
        //设置nullLayout
        setGravity(Gravity.CENTER);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
        addView(nullLayout);
        container = this;

        nullTip = (TextView) nullLayout.findViewById(R.id.view_null_tip);
        default_loading = (ImageView)nullLayout.findViewById(R.id.default_loading);
        bar = (ProgressBar) nullLayout.findViewById(R.id.bar);

        // The whole panel is the tap target, and onClick restarts loading.
        setOnClickListener(this);
        setClickable(true);
    }

    /**
     * 设置nullTip的内容
     * @param rid
     */
    public void setTip(int rid){
        textId = rid;
        nullTip.setText(rid);
    }

    /**
     * show the ProgressBar and the loading tip, then load the data
     */
    public void start(){
        bar.setVisibility(VISIBLE);
        default_loading.setVisibility(GONE);
        nullTip.setText(R.string.view_null_tip_loading);
        // Taps are blocked while loading, so a second tap cannot call loadData again before stop.
        setClickable(false);
        loadData.loadData();
    }

    /**
     * hide the ProgressBar, show the ImageView and restore the tip text
     */
    public void stop(){
        bar.setVisibility(GONE);
        default_loading.setVisibility(VISIBLE);
        nullTip.setText(textId);
        setClickable(true);
    }

    /**
     * 删除View
     */
    public void remove(){
        // container is this view, so the panel hides and empties itself while staying attached to
        // its parent.
        container.setVisibility(GONE);
        container.removeAllViews();
        instant = null;
    }

    /**
     * 重新加载数据
     */
    @Override
    public void onClick(View v) {
        // The listener is registered only on this view, so its own taps pass this check.
        if(v.getId()==EmptyView.this.getId()){
            start();
        }
    }
}
