/*
 * Draws a track with tickCount evenly spaced ticks and two round thumbs that snap to the tick
 * indices left and right, with left never above right. A touch down picks the closer thumb. Each
 * move or release snaps the finger to the nearest tick and moves that thumb no further than the
 * other. Changes from a drag or from setThumbIndices go to the listener and trigger a repaint.
 */
package com.selririx.android.lib.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 区间选择条：两个滑块停在刻度上，拖动后报告左右滑块的刻度
 */
public class RangeBar extends View {
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int tickCount = 5;
	/**
	 * Tick indices of the two thumbs; the defaults 0 and 4 span the five default ticks.
	 */
	private int left = 0;
	private int right = 4;
	/**
	 * Set on ACTION_DOWN and kept for the whole gesture, so the dragged thumb cannot switch
	 * mid-drag.
	 */
	private boolean draggingLeft;
	private OnRangeBarChangeListener listener;
	/**
	 * Also used as the inset at both ends, so the end thumbs are drawn fully inside the view.
	 */
	private final float thumbRadius = 20;

	public RangeBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTickCount(int tickCount) {
		// Puts the thumbs on the first and last tick without notifying the listener.
		this.tickCount = tickCount;
		left = 0;
		right = tickCount - 1;
		invalidate();
	}

	public void setThumbIndices(int leftThumbIndex, int rightThumbIndex) {
		// Rejects a negative left index, a right index past the last tick, or crossed thumbs;
		// equal indices are allowed.
		if (leftThumbIndex < 0 || rightThumbIndex >= tickCount || leftThumbIndex > rightThumbIndex) {
			throw new IllegalArgumentException("thumb index out of range: " + leftThumbIndex + ", " + rightThumbIndex);
		}
		left = leftThumbIndex;
		right = rightThumbIndex;
		report();
		invalidate();
	}

	public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
		this.listener = listener;
	}

	private void report() {
		if (listener != null) {
			listener.onIndexChangeListener(this, left, right);
		}
	}

	private float tickX(int index) {
		// Spreads the ticks over the width minus one radius at each side. For example, width 440
		// with 5 ticks puts index 2 at 20 + 400 * 2 / 4 = 220.
		return thumbRadius + (getWidth() - 2 * thumbRadius) * index / (tickCount - 1);
	}

	private int nearestTick(float x) {
		// The inverse of tickX, rounded and clamped to 0..tickCount-1. With the same numbers, x =
		// 260 gives round(240 * 4 / 400) = round(2.4) = 2; x beyond either end clamps to the end
		// tick.
		int index = Math.round((x - thumbRadius) * (tickCount - 1) / (getWidth() - 2 * thumbRadius));
		return Math.max(0, Math.min(tickCount - 1, index));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height defaults to three radii, 60 pixels, unless the parent's spec says otherwise.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize((int) (thumbRadius * 3), heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int tick = nearestTick(event.getX());
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Ties go to the left thumb. When both thumbs share a tick, the drag moves the left
			// one, which can then only go left.
			draggingLeft = Math.abs(event.getX() - tickX(left)) <= Math.abs(event.getX() - tickX(right));
			return true;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			// The dragged thumb is clamped against the other, so the thumbs can meet but never
			// cross; the listener fires only when an index actually changes.
			int newLeft = draggingLeft ? Math.min(tick, right) : left;
			int newRight = draggingLeft ? right : Math.max(tick, left);
			if (newLeft != left || newRight != right) {
				left = newLeft;
				right = newRight;
				report();
				invalidate();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float y = getHeight() / 2f;
		paint.setColor(Color.LTGRAY);
		paint.setStrokeWidth(4);
		canvas.drawLine(tickX(0), y, tickX(tickCount - 1), y, paint);
		for (int i = 0; i < tickCount; i++) {
			canvas.drawLine(tickX(i), y - 8, tickX(i), y + 8, paint);
		}
		paint.setColor(Color.rgb(0x33, 0xb5, 0xe5));
		canvas.drawLine(tickX(left), y, tickX(right), y, paint);
		canvas.drawCircle(tickX(left), y, thumbRadius, paint);
		canvas.drawCircle(tickX(right), y, thumbRadius, paint);
	}

	public interface OnRangeBarChangeListener {
		void onIndexChangeListener(RangeBar rangeBar, int leftThumbIndex, int rightThumbIndex);
	}
}
