package com.bigkoo.pickerview.listener;

import android.view.View;

/**
 * Stand-in for Android-PickerView (package com.bigkoo.pickerview), which is not served here.
 *
 * Given the view inflated from a picker's custom layout, to wire up its buttons.
 */
public interface CustomListener {
    void customLayout(View v);
}
