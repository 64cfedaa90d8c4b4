package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Android-PickerView (package com.bigkoo.pickerview), which is not served here.
 *
 * A date picker (built by TimePickerBuilder) with year, month and day wheels; years
 * {@link #START_YEAR} to {@link #END_YEAR}. The day wheel follows the length of the chosen month.
 * returnData hands the chosen day, at 00:00 local time, to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {
    static final int START_YEAR = 1900;
    static final int END_YEAR = 2100;

    private final OnTimeSelectListener listener;
    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;

    /** Built by TimePickerBuilder.build(). */
    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date) {
        super(context, 0, null);
        this.listener = listener;
        yearWheel = wheel(labels(START_YEAR, END_YEAR, "年"));
        monthWheel = wheel(labels(1, 12, "月"));
        dayWheel = wheel(labels(1, 31, "日"));
        yearWheel.setOnItemSelectedListener(index -> fitDays());
        monthWheel.setOnItemSelectedListener(index -> fitDays());
        LinearLayout row = wheelRow();
        row.addView(yearWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(monthWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(dayWheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        setDate(date != null ? date : Calendar.getInstance());
    }

    private WheelView wheel(List<String> labels) {
        WheelView wheel = new WheelView(context);
        wheel.setCyclic(false);
        wheel.setAdapter(new ArrayWheelAdapter<>(labels));
        return wheel;
    }

    private static List<String> labels(int from, int to, String suffix) {
        List<String> labels = new ArrayList<>(to - from + 1);
        for (int i = from; i <= to; i++) {
            labels.add(i + suffix);
        }
        return labels;
    }

    /** Puts the wheels on date's day (clamped to the year range). */
    public void setDate(Calendar date) {
        int year = Math.max(START_YEAR, Math.min(END_YEAR, date.get(Calendar.YEAR)));
        yearWheel.setCurrentItem(year - START_YEAR);
        monthWheel.setCurrentItem(date.get(Calendar.MONTH));
        fitDays();
        dayWheel.setCurrentItem(Math.min(date.get(Calendar.DAY_OF_MONTH), daysInChosenMonth()) - 1);
    }

    private int daysInChosenMonth() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(), 1);
        return month.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Gives the day wheel as many days as the chosen month has, keeping the day if it fits. */
    private void fitDays() {
        int days = daysInChosenMonth();
        int day = dayWheel.getCurrentItem();
        dayWheel.setAdapter(new ArrayWheelAdapter<>(labels(1, days, "日")));
        dayWheel.setCurrentItem(Math.min(day, days - 1));
    }

    /** The chosen day at 00:00 local time. */
    Calendar chosen() {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(START_YEAR + yearWheel.getCurrentItem(), monthWheel.getCurrentItem(),
                dayWheel.getCurrentItem() + 1);
        return date;
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onTimeSelect(chosen().getTime(), null);
        }
    }
}
