/*
 * Draws a seven-column week grid starting at firstDay, with a header band of date labels, a column
 * of hour labels and ROWS hour rows, and overlays event rectangles. getEvents fetches events
 * lazily from the MonthChangeListener and caches them until notifyDatasetChanged clears the cache.
 * layoutEvents rebuilds eventRects from that cache before every draw and hit test, so the two
 * lists share indices. Touches go through a GestureDetector: taps and long presses are hit-tested
 * against the rectangles, taps on empty grid cells report a time, and horizontal flings move
 * firstDay by a week.
 */
package com.selririx.android.lib.weekview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 周课表：七天为列，6点到24点为行。事件中保存的小时 h 画在标为 h+6 的行上；
 * 点击空白处交回该行的真实小时；按月（Calendar的月份，从0起）向 MonthChangeListener 取事件
 */
public class WeekView extends View {
	/**
	 * The hour on the first row's label, and the hour added back when an empty cell is tapped.
	 */
	public static final int FIRST_HOUR = 6;
	/**
	 * Rows per day; with FIRST_HOUR 6 the labels run from 6:00 to 23:00.
	 */
	public static final int ROWS = 18;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestureDetector;
	/**
	 * Midnight on the first day of the shown week; getFirstVisibleDay returns copies, so callers
	 * cannot move it.
	 */
	private Calendar firstDay;
	/**
	 * Cached events for the shown week, or null when they must be fetched again.
	 */
	private List<WeekViewEvent> events;
	/**
	 * Runs parallel to events: entry i is the on-screen box of events.get(i).
	 */
	private final List<RectF> eventRects = new ArrayList<RectF>();
	private MonthChangeListener monthChangeListener;
	private EventClickListener eventClickListener;
	private EventLongPressListener eventLongPressListener;
	private EmptyViewClickListener emptyViewClickListener;
	private DateTimeInterpreter dateTimeInterpreter;
	/**
	 * Pixel sizes of the date header band and the hour label column; the grid fills the rest.
	 */
	private final float headerHeight = 60;
	private final float labelWidth = 70;

	public WeekView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextSize(24);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Returning true on down lets the detector go on to report taps, long presses and
				// flings.
				return true;
			}

			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				int index = eventAt(e.getX(), e.getY());
				if (index >= 0) {
					if (eventClickListener != null) {
						eventClickListener.onEventClick(events.get(index), eventRects.get(index));
					}
				} else if (emptyViewClickListener != null && e.getX() > labelWidth && e.getY() > headerHeight) {
					// Reached only for taps inside the grid, past the label column and below the
					// header, that hit no event.
					Calendar time = (Calendar) firstDay.clone();
					// Column index from x. For example, width 770 gives 100 pixel columns, so x =
					// 325 gives (325 - 70) / 100 = 2, the third day.
					time.add(Calendar.DATE, (int) ((e.getX() - labelWidth) / columnWidth()));
					// Row index from y plus FIRST_HOUR. For example, height 1500 gives rows of
					// (1500 - 60) / 18 = 80, so y = 300 is row 3 and hour 9; the minutes keep
					// firstDay's zero.
					time.set(Calendar.HOUR_OF_DAY, (int) ((e.getY() - headerHeight) / rowHeight()) + FIRST_HOUR);
					emptyViewClickListener.onEmptyViewClicked(time);
				}
				return true;
			}

			@Override
			public void onLongPress(MotionEvent e) {
				int index = eventAt(e.getX(), e.getY());
				if (index >= 0 && eventLongPressListener != null) {
					eventLongPressListener.onEventLongPress(events.get(index), eventRects.get(index));
				}
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				if (Math.abs(velocityX) > Math.abs(velocityY)) {
					// Only mostly horizontal flings count. A leftward fling (negative velocity)
					// shows the next week and a rightward one the previous week; both drop the
					// event cache.
					firstDay.add(Calendar.DATE, velocityX < 0 ? 7 : -7);
					notifyDatasetChanged();
				}
				return true;
			}
		});
		goToToday();
	}

	public void goToToday() {
		firstDay = Calendar.getInstance();
		// Moves to the locale's first day of the current week and then to midnight, so
		// layoutEvents counts whole days from that instant.
		firstDay.set(Calendar.DAY_OF_WEEK, firstDay.getFirstDayOfWeek());
		firstDay.set(Calendar.HOUR_OF_DAY, 0);
		firstDay.set(Calendar.MINUTE, 0);
		firstDay.set(Calendar.SECOND, 0);
		firstDay.set(Calendar.MILLISECOND, 0);
		notifyDatasetChanged();
	}

	/** 本周第一天 */
	public Calendar getFirstVisibleDay() {
		return (Calendar) firstDay.clone();
	}

	public void notifyDatasetChanged() {
		// Clearing the cache makes the next getEvents call ask the listener again.
		events = null;
		invalidate();
	}

	/** 本周的事件：按本周涉及的每个月向监听者取一次，只留落在本周的 */
	public List<WeekViewEvent> getEvents() {
		if (events == null) {
			events = new ArrayList<WeekViewEvent>();
			if (monthChangeListener != null) {
				Calendar end = (Calendar) firstDay.clone();
				// end is exclusive: an event is kept if it starts at or after firstDay and before
				// this instant seven days later.
				end.add(Calendar.DATE, 7);
				Calendar day = (Calendar) firstDay.clone();
				// Months already asked for, each key wrapped in bars, so a week that spans two
				// months makes one call per month. For example, a week whose last three days fall
				// in the next month asks on day 0 and day 4 and skips the other five days.
				String asked = "";
				for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
					String month = day.get(Calendar.YEAR) + "_" + day.get(Calendar.MONTH);
					if (asked.contains("|" + month + "|")) {
						continue;
					}
					asked += "|" + month + "|";
					List<WeekViewEvent> list = monthChangeListener.onMonthChange(day.get(Calendar.YEAR), day.get(Calendar.MONTH));
					// A null list counts as empty, and events from the month that start outside
					// the week are dropped.
					for (WeekViewEvent e : list == null ? new ArrayList<WeekViewEvent>() : list) {
						if (!e.getStartTime().before(firstDay) && e.getStartTime().before(end)) {
							events.add(e);
						}
					}
				}
			}
		}
		return events;
	}

	private float columnWidth() {
		// Seven equal columns share the width to the right of the label column.
		return (getWidth() - labelWidth) / 7f;
	}

	private float rowHeight() {
		// Eighteen equal rows share the height below the header.
		return (getHeight() - headerHeight) / ROWS;
	}

	/**
	 * Returns the index of the first rectangle that contains the point, or -1; the rectangles are
	 * rebuilt first so they match the current size and cache.
	 */
	private int eventAt(float x, float y) {
		layoutEvents();
		for (int i = 0; i < eventRects.size(); i++) {
			if (eventRects.get(i).contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	private void layoutEvents() {
		eventRects.clear();
		for (WeekViewEvent e : getEvents()) {
			Calendar start = e.getStartTime();
			long dayMillis = 24L * 3600 * 1000;
			// Whole days since firstDay by integer division of the millisecond gap; for example,
			// an event 2.5 days later lands in column 2.
			int day = (int) ((start.getTimeInMillis() - firstDay.getTimeInMillis()) / dayMillis);
			// Fractional hour of the day, used directly as a row offset; for example, 9:30 gives
			// 9.5, half way down the row labelled 15:00.
			float startRow = start.get(Calendar.HOUR_OF_DAY) + start.get(Calendar.MINUTE) / 60f;
			// Only the end time's hour and minute are used, so the box always stays in the start
			// day's column.
			float endRow = e.getEndTime().get(Calendar.HOUR_OF_DAY) + e.getEndTime().get(Calendar.MINUTE) / 60f;
			float left = labelWidth + day * columnWidth();
			// For example, with the 100 by 80 cells above, a 9:30 to 11:00 event on day 2 spans x
			// 270 to 370 and y 820 to 940.
			eventRects.add(new RectF(left, headerHeight + startRow * rowHeight(), left + columnWidth(), headerHeight + endRow * rowHeight()));
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Asks for 80 pixels per row plus the header, 1500 pixels, when the spec allows it.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize((int) (headerHeight + ROWS * 80), heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(Color.GRAY);
		Calendar day = (Calendar) firstDay.clone();
		for (int i = 0; i < 7; i++, day.add(Calendar.DATE, 1)) {
			// Falls back to month/day, adding one to the zero-based Calendar month.
			String label = dateTimeInterpreter != null ? dateTimeInterpreter.interpretDate(day)
					: (day.get(Calendar.MONTH) + 1) + "/" + day.get(Calendar.DAY_OF_MONTH);
			canvas.drawText(label, labelWidth + i * columnWidth() + 4, headerHeight - 16, paint);
		}
		for (int r = 0; r < ROWS; r++) {
			float y = headerHeight + r * rowHeight();
			String label = dateTimeInterpreter != null ? dateTimeInterpreter.interpretTime(r + FIRST_HOUR) : (r + FIRST_HOUR) + ":00";
			canvas.drawText(label, 4, y + paint.getTextSize(), paint);
			canvas.drawLine(labelWidth, y, getWidth(), y, paint);
		}
		// layoutEvents calls getEvents, which fills events, so events.get(i) below matches
		// eventRects.get(i).
		layoutEvents();
		for (int i = 0; i < eventRects.size(); i++) {
			WeekViewEvent e = events.get(i);
			RectF rect = eventRects.get(i);
			paint.setColor(e.getColor());
			canvas.drawRect(rect, paint);
			paint.setColor(Color.WHITE);
			// String.valueOf turns a null name into the text "null" instead of failing.
			canvas.drawText(String.valueOf(e.getName()), rect.left + 4, rect.top + paint.getTextSize(), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return gestureDetector.onTouchEvent(event);
	}

	public void setMonthChangeListener(MonthChangeListener listener) {
		monthChangeListener = listener;
		// Drops the cache, so the new listener is asked on the next draw or hit test.
		notifyDatasetChanged();
	}

	public void setOnEventClickListener(EventClickListener listener) {
		eventClickListener = listener;
	}

	public void setEventLongPressListener(EventLongPressListener listener) {
		eventLongPressListener = listener;
	}

	public void setEmptyViewClickListener(EmptyViewClickListener listener) {
		emptyViewClickListener = listener;
	}

	public void setDateTimeInterpreter(DateTimeInterpreter interpreter) {
		dateTimeInterpreter = interpreter;
		invalidate();
	}

	public interface MonthChangeListener {
		/**
		 * Receives the year and a zero-based Calendar month; a null result is treated as empty.
		 */
		List<WeekViewEvent> onMonthChange(int newYear, int newMonth);
	}

	public interface EventClickListener {
		void onEventClick(WeekViewEvent event, RectF eventRect);
	}

	public interface EventLongPressListener {
		void onEventLongPress(WeekViewEvent event, RectF eventRect);
	}

	public interface EmptyViewClickListener {
		void onEmptyViewClicked(Calendar time);
	}
}
