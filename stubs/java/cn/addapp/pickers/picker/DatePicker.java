// Stand-in for android-pickers' DatePicker (cn.addapp.pickers.picker), which no registry here
// serves. Written from the app's UserInfoActivity: year, month and day wheels kept inside the range
// (the month and day wheels follow the year and month shown); 确定 hands the date to the
// OnYearMonthDayPickListener as strings, the year in four digits, month and day in two ("05").
package cn.addapp.pickers.picker;

import android.app.Activity;
import android.view.View;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Compares dates as year*10000+month*100+day (2024-05-09 gives 20240509) to clamp the selection
 * into the range before the wheels are built. fillMonths then fillDays clamp month and day to the
 * bounds for the year and month shown, so each wheel value is an offset from firstMonth() or
 * firstDay(). A year change refills months and days; a month change refills only days. daysInMonth
 * follows the Gregorian leap rule, so February 1900 has 28 days.
 */
public class DatePicker extends WheelPicker {

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    private int startYear = 1900;
    private int startMonth = 1;
    private int startDay = 1;
    private int endYear = 2100;
    private int endMonth = 12;
    private int endDay = 31;
    private int year;
    private int month;
    private int day;
    private OnYearMonthDayPickListener listener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        year = today.get(Calendar.YEAR);
        month = today.get(Calendar.MONTH) + 1;
        day = today.get(Calendar.DAY_OF_MONTH);
    }

    public void setRangeStart(int year, int month, int day) {
        startYear = year;
        startMonth = month;
        startDay = day;
    }

    public void setRangeEnd(int year, int month, int day) {
        endYear = year;
        endMonth = month;
        endDay = day;
    }

    /** Month 1 is January. */
    public void setSelectedItem(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    @Override
    View makeCenterView() {
        int selected = year * 10000 + month * 100 + day;
        if (selected < startYear * 10000 + startMonth * 100 + startDay) {
            year = startYear;
            month = startMonth;
            day = startDay;
        } else if (selected > endYear * 10000 + endMonth * 100 + endDay) {
            year = endYear;
            month = endMonth;
            day = endDay;
        }
        yearWheel = createWheel();
        monthWheel = createWheel();
        dayWheel = createWheel();
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (startYear + i) + "年";
        }
        setItems(yearWheel, years, year - startYear);
        fillMonths();
        yearWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = startYear + newVal;
                fillMonths();
            }
        });
        monthWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = firstMonth() + newVal;
                fillDays();
            }
        });
        dayWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day = firstDay() + newVal;
            }
        });
        return row(0, yearWheel, monthWheel, dayWheel);
    }

    @Override
    void onSubmit() {
        if (listener != null) {
            listener.onDatePicked(String.valueOf(year), twoDigits(month), twoDigits(day));
        }
    }

    private void fillMonths() {
        month = Math.max(firstMonth(), Math.min(month, lastMonth()));
        String[] months = new String[lastMonth() - firstMonth() + 1];
        for (int i = 0; i < months.length; i++) {
            months[i] = twoDigits(firstMonth() + i) + "月";
        }
        setItems(monthWheel, months, month - firstMonth());
        fillDays();
    }

    private void fillDays() {
        day = Math.max(firstDay(), Math.min(day, lastDay()));
        String[] days = new String[lastDay() - firstDay() + 1];
        for (int i = 0; i < days.length; i++) {
            days[i] = twoDigits(firstDay() + i) + "日";
        }
        setItems(dayWheel, days, day - firstDay());
    }

    private int firstMonth() {
        return year == startYear ? startMonth : 1;
    }

    private int lastMonth() {
        return year == endYear ? endMonth : 12;
    }

    private int firstDay() {
        return year == startYear && month == startMonth ? startDay : 1;
    }

    private int lastDay() {
        int days = daysInMonth(year, month);
        return year == endYear && month == endMonth ? Math.min(endDay, days) : days;
    }

    private static int daysInMonth(int year, int month) {
        switch (month) {
            case 2:
                return year % 4 == 0 && (year % 100 != 0 || year % 400 == 0) ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    private static String twoDigits(int n) {
        return String.format(Locale.US, "%02d", n);
    }
}
