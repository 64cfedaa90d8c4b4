package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Stand-in for Android-PickerView (package com.bigkoo.pickerview), which is not served here.
 *
 * Told the date a time picker returns on confirm; v is the view that confirmed, or null.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
