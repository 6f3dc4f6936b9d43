/*
 * Parses and formats dates with SimpleDateFormat patterns taken from the constants, or supplied by
 * the caller. It also compares dates at a chosen granularity, shifts dates by whole days, lists
 * the Monday-to-Sunday week around a date, and turns a timestamp into a short label relative to
 * today. Each call builds its own SimpleDateFormat, which uses the default locale and time zone.
 */
package com.selririx.stools.util;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressLint("SimpleDateFormat")
public class DateUtils
{
    /**
     * Pattern letters for single date parts and for common full layouts; YEAR and Y are the same
     * pattern.
     */
    public static final String YEAR = "yyyy";
    public static final String MONTH = "MM";
    public static final String DATE = "dd";
    public static final String HOUR = "HH";
    public static final String MINUTE = "mm";
    public static final String SECOND = "ss";
    public static final String YMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static final String YMDHM = "yyyy-MM-dd HH:mm";
    public static final String YMDH = "yyyy-MM-dd HH";
    public static final String YMD = "yyyy-MM-dd";
    public static final String YM = "yyyy-MM";
    public static final String Y = "yyyy";

    /**
     * Expects the full YMDHMS layout.
     */
    public static Date stringToDate(String dateStr) throws ParseException
    {
        return stringToDate(dateStr, YMDHMS);
    }

    public static Date stringToDate(String dateStr, String fmtDate)
            throws ParseException
    {
        SimpleDateFormat sdf = new SimpleDateFormat(fmtDate);
        return sdf.parse(dateStr);
    }

    /**
     * Formats both dates with the part pattern and subtracts the results as integers. With MM,
     * March minus January gives 2, while January minus the previous December gives -11 because the
     * year is ignored. The pattern must produce digits only, since something like YM adds a dash
     * that Integer.parseInt rejects.
     */
    public static int getDatePartDiffValue(Date d1, Date d2, String datePart)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(datePart);
        return Integer.parseInt(sdf.format(d1)) - Integer.parseInt(sdf.format(d2));
    }

    /**
     * Truncates both dates to the pattern's precision by formatting and reparsing them, then
     * returns the difference in milliseconds. With YMD, 10:00 and 23:00 on the same day both
     * become midnight, giving 0.
     */
    public static long getDatePaartDiffValue(Date d1, Date d2, String datePart)
            throws ParseException
    {
        SimpleDateFormat sdf = new SimpleDateFormat(datePart);
        String d1Str = sdf.format(d1);
        String d2Str = sdf.format(d2);
        d1 = sdf.parse(d1Str);
        d2 = sdf.parse(d2Str);
        return (d1.getTime() - d2.getTime());
    }

    public static int compareDateByPart(Date d1, Date d2, String datePart)
            throws ParseException
    {
        // Only the sign of the truncated difference is used, mapped to 1, 0 or -1.
        long diffValue = getDatePaartDiffValue(d1, d2, datePart);
        if (diffValue > 0L) return 1;
        if (diffValue == 0L) return 0;
        return -1;
    }

    public static Date subDate(Date date, int days)
    {
        // Converting days to long first makes the product long arithmetic; each day counts as
        // exactly 24 hours, and a negative days value moves the date forward.
        return new Date((date.getTime() - Long.parseLong(days + "") * 24 * 60 * 60
                * 1000));
    }

    public static String dateToString(Date date)
    {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdf.format(date);
    }

    public static String dateToString(Date date, String formatStr)
    {
        SimpleDateFormat sdf = new SimpleDateFormat(formatStr);
        return sdf.format(date);
    }

    /**
     * Builds seven dates from Monday to Sunday, each keeping the input's time of day. DAY_OF_WEEK
     * is 1 for Sunday, so Sunday takes the six days before it and then itself. For Wednesday (4),
     * the first loop adds date-2, date-1 and the date itself, and the second loop adds +1 through
     * +4 days, ending on Sunday.
     */
    public static List<Date> getWeekDate(Date date)
    {
        List<Date> list = new ArrayList<Date>();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        Date currentDate = date;
        Long currentTime = currentDate.getTime();
        int currentWeek = c.get(Calendar.DAY_OF_WEEK);
        int perDayTime = 24 * 60 * 60 * 1000;
        if (currentWeek == 1)
        {
            for (int i = 6; i > 0; i--)
            {
                Date d = new Date();
                d.setTime(currentTime - i * perDayTime);
                list.add(d);
            }
            list.add(currentDate);
        }
        else
        {
            int i = 2;
            for (; i <= currentWeek; i++)
            {
                Date d = new Date();
                d.setTime(currentTime - (currentWeek - i) * perDayTime);
                list.add(d);
            }
            i = 1;
            for (; i <= (8 - currentWeek); i++)
            {
                Date d = new Date();
                d.setTime(currentTime + i * perDayTime);
                list.add(d);
            }
        }
        return list;
    }

    public static List<Date> getCurrentWeekDate()
    {
        Date date = new Date();
        return getWeekDate(date);
    }

    /**
     * Gives a label for a YMDHMS timestamp. A different year gives the full date, the day before
     * today gives a yesterday prefix plus HH:mm, today gives a today prefix plus HH:mm, and any
     * other day gives month and day. If parsing fails, the input string is returned unchanged.
     */
    public static String getMsgDate(String date)
    {
        Date now = new Date();
        try
        {
            Date publish = DateUtils.stringToDate(date);
            Calendar nowCalendar = Calendar.getInstance();
            Calendar publishCalendar = Calendar.getInstance();
            nowCalendar.setTime(now);
            publishCalendar.setTime(publish);

            if (nowCalendar.get(Calendar.YEAR) != (publishCalendar.get(Calendar.YEAR)))
            {
                date = DateUtils.dateToString(publish, "yyyy年MM月dd日");
            }
            else
            {
                // Compares day-of-year numbers, so a timestamp from 31 December seen on 1 January
                // falls into the year branch and shows a full date.
                if (nowCalendar.get(Calendar.DAY_OF_YEAR) == (publishCalendar.get(Calendar.DAY_OF_YEAR) + 1))
                {
                    date = "昨天 " + DateUtils.dateToString(publish, "HH:mm");
                }
                else if (nowCalendar.get(Calendar.DAY_OF_YEAR) == (publishCalendar.get(Calendar.DAY_OF_YEAR)))
                {
                    date = "今天" + DateUtils.dateToString(publish, "HH:mm");
                }
                else
                {
                    date = DateUtils.dateToString(publish, "MM月dd日");
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return date;
    }

    public static void main(String[] args)
    {
        // Prints the current time with hh, the 12-hour hour field.
        System.out.println(dateToString(new Date(), "yyyy年MM月dd日hh时mm分ss秒"));
    }
}
