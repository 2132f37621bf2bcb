/*
 * Converts date strings between formats. A compact yyyyMMddHHmmss stamp is parsed and reprinted as
 * year-month-day or month-day, and a millisecond count is printed as a full or date-only stamp.
 * Every method builds its own SimpleDateFormat on each call and returns an empty string for null
 * or empty input.
 */
package cn.dorvodex.cqfw.android.xh.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    /**
     * Returns the current device time in the compact 14-digit form that dateFormat and
     * dateFormatMD read back.
     */
    public static String getDate() {
        Date d = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String dateNowStr = sdf.format(d);
        return dateNowStr;
    }

    /**
     * Keeps only the year, month and day of a compact stamp. Text that cannot be parsed is logged
     * and yields an empty string instead of throwing.
     */
    public static String dateFormat(String initDate) {
        String s;
        if (TextUtils.isEmpty(initDate)) {
            s = "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            try {
                Date date = sdf.parse(initDate);
                s = sdf2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                s = "";
            }
        }

        return s;
    }

    /**
     * Same as dateFormat, but keeps only month and day, so the year is dropped.
     */
    public static String dateFormatMD(String initDate) {
        String s;
        if (TextUtils.isEmpty(initDate)) {
            s = "";
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
            SimpleDateFormat sdf2 = new SimpleDateFormat("MM-dd");
            try {
                Date date = sdf.parse(initDate);
                s = sdf2.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
                s = "";
            }
        }

        return s;
    }

    //"yyyy-MM-dd HH:mm:ss"
    public static String dateFormatYMDHMS(String initDate) {
        String s;
        if (TextUtils.isEmpty(initDate)) {
            s = "";
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // The input must be epoch milliseconds written as digits. Any other text throws
            // NumberFormatException, which is not caught here, and the result uses the device's
            // default time zone.
            long now = Long.parseLong(initDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            s = formatter.format(calendar.getTime());
        }

        return s;
    }
    //"yyyy-MM-dd"
    public static String dateFormatYMD(String initDate) {
        String s;
        if (TextUtils.isEmpty(initDate)) {
            s = "";
        } else {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
            // Same parsing rule as dateFormatYMDHMS: non-numeric text throws, and only the date
            // part is printed.
            long now = Long.parseLong(initDate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(now);
            s = formatter.format(calendar.getTime());
        }

        return s;
    }
}
