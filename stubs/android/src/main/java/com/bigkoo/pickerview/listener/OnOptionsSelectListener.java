package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView (package com.bigkoo.pickerview), which is not served here.
 *
 * Told the indexes an options picker returns on confirm (0 for a column it does not have);
 * v is the view that confirmed, or null.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
