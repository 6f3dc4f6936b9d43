/*
 * Static helpers that convert between Date and text with SimpleDateFormat patterns, compare or
 * subtract dates at a chosen precision, list the Monday-to-Sunday week around a date, and build
 * short display labels. Every method creates its own SimpleDateFormat, so no formatter is shared
 * between calls or threads. formatDateStr and getMsgDate return their input when it cannot be
 * parsed.
 */
package com.selririx.android.lib.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat") public class DateUtils {
	/**
	 * Y and YEAR hold the same four-digit-year pattern.
	 */
	public static final String Y = "yyyy";
	public static final String YEAR = "yyyy";
	
	public static final String MONTH = "MM";
	public static final String DATE = "dd";
	
	public static final String YM = "yyyy-MM";
	public static final String YMD = "yyyy-MM-dd";
	public static final String YMDH = "yyyy-MM-dd HH";
	public static final String YMDHM = "yyyy-MM-dd HH:mm";
	public static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
	
	public static final String HOUR = "HH";
	public static final String MINUTE = "mm";
	public static final String SECOND = "ss";
	
	/**
	 * Expects the full yyyy-MM-dd HH:mm:ss form.
	 */
	public static Date stringToDate(String dateStr) throws ParseException {
		return stringToDate(dateStr, YMDHMS);
	}
	
	/**
	 * Parses dateStr with the full pattern and reformats it with fmtStr; with YMD, for example, a
	 * full timestamp loses its time part. Text that does not parse is returned unchanged.
	 */
	public static String formatDateStr(String dateStr, String fmtStr) {
		String resultDateStr = dateStr;
		try {
			resultDateStr =  dateToString(stringToDate(dateStr), fmtStr);
		} catch (ParseException e) {
		}
		return resultDateStr;
	}
	
	public static Date stringToDate(String dateStr, String fmtDate) throws ParseException {
		SimpleDateFormat fmt = new SimpleDateFormat(fmtDate);
		return fmt.parse(dateStr);
	}
	
	/**
	 * Compares a single field as numbers: each date is formatted with datePart and read as an int,
	 * so with MONTH, month 03 minus month 01 gives 2. Fields outside datePart are ignored, and a
	 * pattern that yields non-digits, such as YMD, throws NumberFormatException.
	 */
	public static int getDatePartDiffValue(Date date1, Date date2, String datePart) {
		SimpleDateFormat fmt = new SimpleDateFormat(datePart);
		int v1 = Integer.parseInt(fmt.format(date1));
		int v2 = Integer.parseInt(fmt.format(date2));
		return (v1 - v2);
	}
	
	/**
	 * Cuts both dates down to the precision of datePart by formatting and re-parsing them, then
	 * returns the difference in milliseconds; with YMD, two times on the same day give 0.
	 */
	public static long getDatePaartDiffValue(Date date1, Date date2, String datePart) throws ParseException {
		SimpleDateFormat fmt = new SimpleDateFormat(datePart);
		String strDate1 = fmt.format(date1);
		String strDate2 = fmt.format(date2);
		long v1 = fmt.parse(strDate1).getTime();
		long v2 = fmt.parse(strDate2).getTime();
		return (v1 - v2);
	}
	
	/**
	 * Reduces the cut-down difference to -1, 0 or 1.
	 */
	public static int compareDateByPart(Date date1, Date date2, String datePart) throws ParseException {
		long v = getDatePaartDiffValue(date1, date2, datePart);
		if (v > 0) {
			return 1;
		} else if (v == 0){
			return 0;
		} else {
			return -1;
		}
	}
	
	/**
	 * Subtracts whole 24-hour spans of 86,400,000 ms. Because l is a long, the product is computed
	 * in long arithmetic; 30 days is 2,592,000,000 ms, which is above the int maximum.
	 */
	public static Date subDate(Date date, int days) {
		long l = Long.parseLong(days + "");
		return new Date(date.getTime() - (l * 24 * 60 * 60 * 1000));
	}
	
	public static String dateToString(Date date) {
		return dateToString(date, YMDHMS);
	}
	
	public static String dateToString(Date date,String formatStr){
		SimpleDateFormat format = new SimpleDateFormat(formatStr);
		return format.format(date);
	}
	
	/**
	 * Sunday is DAY_OF_WEEK 1, so a Sunday date gets the six days before it, followed by the input
	 * object itself. For any other day d, the first loop yields d-1 dates from Monday up to the
	 * date, and the second adds 8-d days through Sunday. For a Wednesday (4) the offsets are -2,
	 * -1, 0 and then +1 to +4, seven dates in all. Every offset is a fixed 24-hour span, so each
	 * entry keeps the input's time of day.
	 */
	public static List<Date> getWeekDate(Date date){
		List<Date> list = new ArrayList<Date>();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		Date currentDate = date;
		Long currentTime = currentDate.getTime();
		int dayForWeek = cal.get(Calendar.DAY_OF_WEEK);
		int milliseconds = 24 * 60 * 60 * 1000;
		if(dayForWeek == 1){
			for (int i = 6; i > 0; --i) {
				Date cdate=new Date();
				cdate.setTime(currentTime - (i * milliseconds));
				list.add(cdate);
			}
			list.add(currentDate);
		}else{
			for (int i = 2; i <= dayForWeek; ++i) {
				Date cdate=new Date();
				cdate.setTime(currentTime - (milliseconds * (dayForWeek - i)));
				list.add(cdate);
			}
			for (int i = 1; i <= (8-dayForWeek); ++i) {
				Date cdate=new Date();
				cdate.setTime(currentTime + (milliseconds * i));
				list.add(cdate);
			}
		}
		return list;
	}
	
	public static List<Date>  getCurrentWeekDate(){
		return getWeekDate(new Date());
	}
	
	/**
	 * Parses date with the full pattern and chooses a label by comparing it with now. Another year
	 * gives a full year-month-day text, a day-of-year one less than today's gives a prefixed
	 * HH:mm, the same day gives a different prefix with HH:mm, and any other day gives month and
	 * day. Any exception is printed and the input is returned as is.
	 */
	public static String getMsgDate(String date) {
		String dateStr = date;
		Date currentDate = new Date();
		try {
			Date d = stringToDate(date);
			Calendar cal = Calendar.getInstance();
			Calendar cal1 = Calendar.getInstance();
			cal.setTime(currentDate);
			cal1.setTime(d);
			if (cal.get(Calendar.YEAR) != cal1.get(Calendar.YEAR)) {
				dateStr = dateToString(d, "yyyy年MM月dd日");
			} else if (cal.get(Calendar.DAY_OF_YEAR) == (cal1
					.get(Calendar.DAY_OF_YEAR) + 1)) {
				dateStr = "昨天 " + dateToString(d, "HH:mm");
			} else if (cal.get(Calendar.DAY_OF_YEAR) == cal1.get(Calendar.DAY_OF_YEAR)) {
				dateStr = "今天" + dateToString(d, "HH:mm");
			} else {
				dateStr = dateToString(d, "MM月dd日");
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return dateStr;
	}
	
	/**
	 * Prints the current time with a pattern that uses the 12-hour hh field.
	 */
	public static void main(String[] args) {
		System.out.println(dateToString(new Date(),"yyyy年MM月dd日hh时mm分ss秒"));
	}
	
}
