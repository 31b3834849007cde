/*
 * Drives year, month and day wheels, plus optional hour and minute wheels, found in a given
 * layout, and turns their positions into date text. initDate or initDateTime must be called first.
 * It looks up the wheels, attaches numeric adapters and registers listeners that rebuild the day
 * wheel whenever the year or month changes, so each month gets its correct length. Months are
 * handled as zero-based wheel indexes and days as one-based values. The year wheel index is an
 * offset from the static minYear, which all instances share and which is read both when the year
 * wheel is built and when indexes are converted.
 */
package ui.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.lorlano.seller.R;
import com.lorlano.wheelview.OnWheelChangedListener;
import com.lorlano.wheelview.WheelView;
import com.lorlano.wheelview.adapter.NumericWheelAdapter;

import java.util.Arrays;
import java.util.List;

public class WheelDatePicker {
    /**
     * Years pad to four digits and months and days to two, each followed by a unit character.
     */
    private static final String YEAR_FORMAT = "%1$04d年";
    private static final String MONTH_FORMAT = "%1$02d月";
    private static final String DAY_FORMAT = "%1$02d日";
    /**
     * Static defaults, used only if no caller sets the range before a year wheel is built.
     */
    private static int minYear = 2016;
    private static int maxYear = 2030;
    private Context context;
    private View view;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    /**
     * Months are kept as strings, so updateDays compares them against String.valueOf of a
     * one-based month.
     */
    private final String[] longMonthArray = new String[]{"1", "3", "5", "7", "8", "10", "12"};
    private final String[] shortMonthArray = new String[]{"4", "6", "9", "11"};
    private final List<String> longMonths = Arrays.asList(longMonthArray);
    private final List<String> shortMonths = Arrays.asList(shortMonthArray);
    private boolean showTime;
    public WheelDatePicker(Context context, View view) {
        this(context, view, false);
    }
    public WheelDatePicker(Context context, View view, boolean showTime) {
        this.context = context;
        this.showTime = showTime;
        setView(view);
    }
    public static void setMinYear(int toSet){minYear = toSet;}
    /**
     * Takes a one-based month and the full year. Months in neither list fall to the February
     * branch, which is a leap year when divisible by 4 but not by 100, or divisible by 400: 2024
     * and 2000 give 29 days, while 1900 gives 28.
     */
    private void updateDays(int month, int year) {
        if (longMonths.contains(String.valueOf(month))) {
            dayWheel.setViewAdapter(new DateWheelAdapter(context, 1, 31, DAY_FORMAT));
        } else if (shortMonths.contains(String.valueOf(month))) {
            dayWheel.setViewAdapter(new DateWheelAdapter(context, 1, 30, DAY_FORMAT));
        } else {
            if ((year % 4 == 0 && year % 100 != 0) || year % 400 == 0)
                dayWheel.setViewAdapter(new DateWheelAdapter(context, 1, 29, DAY_FORMAT));
            else
                dayWheel.setViewAdapter(new DateWheelAdapter(context, 1, 28, DAY_FORMAT));
        }
    }
    public static int getMinYear(){return minYear;}
    public static void setMaxYear(int toSet){maxYear=toSet;}
    public static int getMaxYear(){return maxYear;}
    public View getView() {
        return this.view;
    }
    public void setDate(int year, int month, int day){
        setDateTime(year, month, day, 0, 0);
    }
    /**
     * The wheels must already exist from initDateTime. Year is converted with the current minYear,
     * so 2020 with minYear 2015 is index 5. Month is a zero-based index and day is one-based, so
     * day 1 is index 0. Hour and minute are ignored when time is hidden, and the day wheel's range
     * is not rebuilt here.
     */
    public void setDateTime(int year, int month, int day, int hour, int minute){
        yearWheel.setCurrentItem(year - minYear);
        monthWheel.setCurrentItem(month);
        dayWheel.setCurrentItem(day - 1);
        if (showTime) {
            hourWheel.setCurrentItem(hour);
            minuteWheel.setCurrentItem(minute);
        }
    }
    public void setView(View view) {
        this.view = view;
    }
    public void initDate(int year, int month, int day){
        initDateTime(year, month, day, 0, 0);
    }
    public void initDateTime(int year, int month, int day, int hour, int minute) {
        // Each wheel is looked up by id, so the view must contain year, month, day, hour and min
        // wheels even when the time wheels stay hidden.
        yearWheel = (WheelView) view.findViewById(R.id.year);
        yearWheel.setViewAdapter(new DateWheelAdapter(context, minYear, maxYear, YEAR_FORMAT));
        yearWheel.setCyclic(true);
        yearWheel.setCurrentItem(year - minYear);

        monthWheel = (WheelView) view.findViewById(R.id.month);
        monthWheel.setViewAdapter(new DateWheelAdapter(context, 1, 12, MONTH_FORMAT));
        monthWheel.setCyclic(true);
        monthWheel.setCurrentItem(month);

        dayWheel = (WheelView) view.findViewById(R.id.day);
        dayWheel.setCyclic(true);
        // The day range needs a one-based month, hence month+1. The day adapter is attached before
        // the current day is set.
        updateDays(month+1, year);
        dayWheel.setCurrentItem(day - 1);
        hourWheel = (WheelView) view.findViewById(R.id.hour);
        minuteWheel = (WheelView) view.findViewById(R.id.min);
        if (showTime) {
            hourWheel.setVisibility(View.VISIBLE);
            minuteWheel.setVisibility(View.VISIBLE);
            // Built without a format string, unlike the date wheels.
            hourWheel.setViewAdapter(new DateWheelAdapter(context, 0, 23));
            hourWheel.setCyclic(true);
            hourWheel.setCurrentItem(hour);
            minuteWheel.setViewAdapter(new DateWheelAdapter(context, 0, 59));
            minuteWheel.setCyclic(true);
            minuteWheel.setCurrentItem(minute);
        } else {
            hourWheel.setVisibility(View.GONE);
            minuteWheel.setVisibility(View.GONE);
        }

        OnWheelChangedListener yearListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The new year matters only for February, where a leap year adds a 29th day.
                updateDays(monthWheel.getCurrentItem()+1, minYear + newValue);
            }
        };

        OnWheelChangedListener monthListener = new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // newValue is a zero-based wheel index, so newValue+1 gives the calendar month
                // that updateDays expects.
                updateDays(newValue + 1, yearWheel.getCurrentItem() + minYear);
            }
        };
        yearWheel.addChangingListener(yearListener);
        monthWheel.addChangingListener(monthListener);
    }

    public String getDateText() {
        StringBuffer sb = new StringBuffer();
        if (!showTime) {
            // Values are not zero-padded: year index 4 with minYear 2016, month index 2 and day
            // index 4 give "2020-3-5".
            sb.append((yearWheel.getCurrentItem() + minYear)).append("-")
                    .append((monthWheel.getCurrentItem() + 1)).append("-")
                    .append((dayWheel.getCurrentItem() + 1));
        } else {
            // Hour and minute are appended as raw indexes, so 09:07 gives "2020-3-5 9:7".
            sb.append((yearWheel.getCurrentItem() + minYear)).append("-")
                    .append((monthWheel.getCurrentItem() + 1)).append("-")
                    .append((dayWheel.getCurrentItem() + 1)).append(" ")
                    .append((hourWheel.getCurrentItem())).append(":")
                    .append((minuteWheel.getCurrentItem()));
        }
        return sb.toString();
    }

    public class DateWheelAdapter extends NumericWheelAdapter {

        public DateWheelAdapter(Context context) {
            super(context);
        }

        public DateWheelAdapter(Context context, int minValue, int maxValue) {
            super(context, minValue, maxValue);
        }

        public DateWheelAdapter(Context context, int minValue, int maxValue, String format) {
            super(context, minValue, maxValue, format);
        }

        /**
         * Uses the same padding and normal typeface as the list picker's adapter, at text size 12
         * instead of 15.
         */
        @Override
        protected void configureTextView(TextView view) {
            super.configureTextView(view);
            view.setTextSize(12);
            view.setPadding(10, 10, 10, 10);
            view.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
        }

    }
}
