/*
 * Draws one dot per page of the attached ViewFlow in a centered row. The dot for the position last
 * passed to onSwitched is filled and the others are outlined. Scrolls and switches only trigger a
 * repaint; the dot count is read from getViewsCount at draw time.
 */
package com.selririx.android.lib.slideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 轮播的圆点指示器：每页一个圆点，当前页实心
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ViewFlow viewFlow;
	private int current;
	private final float radius = 8;

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(2);
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		viewFlow = view;
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		invalidate();
	}

	@Override
	public void onSwitched(View view, int position) {
		current = position;
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height defaults to four radii, 32 pixels.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (radius * 4), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = viewFlow == null ? 0 : viewFlow.getViewsCount();
		if (count == 0) {
			return;
		}
		float gap = radius * 4;
		// Centers the row of dot centers, spaced four radii apart. For example, width 200 with 3
		// dots gives left = (200 - 64) / 2 = 68 and centers at 68, 100 and 132.
		float left = (getWidth() - gap * (count - 1)) / 2f;
		for (int i = 0; i < count; i++) {
			// The modulo keeps a position at or past count on a real dot; for example, position 4
			// with 3 dots fills dot 1.
			paint.setStyle(i == current % count ? Paint.Style.FILL : Paint.Style.STROKE);
			canvas.drawCircle(left + gap * i, getHeight() / 2f, radius, paint);
		}
	}
}
