package com.bigkoo.pickerview.view;

import android.content.Context;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * Stand-in for Android-PickerView (package com.bigkoo.pickerview), which is not served here.
 *
 * A picker with one wheel of options (built by OptionsPickerBuilder). returnData hands the
 * index of the centred option to the OnOptionsSelectListener (the second and third index are 0).
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final OnOptionsSelectListener listener;
    private final WheelView wheel1;
    private int option1;

    /** Built by OptionsPickerBuilder.build(). */
    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int layoutRes,
            CustomListener customListener, float contentTextSize, Integer textColorOut) {
        super(context, layoutRes, customListener);
        this.listener = listener;
        wheel1 = new WheelView(context);
        wheel1.setCyclic(false);
        if (contentTextSize > 0) {
            wheel1.setTextSize(contentTextSize);
        }
        if (textColorOut != null) {
            wheel1.setTextColorOut(textColorOut);
        }
        wheelRow().addView(wheel1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
    }

    /** The options of the single wheel. */
    public void setPicker(List<T> options1Items) {
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(option1);
    }

    /** Centres the option at index on the wheel. */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
        wheel1.setCurrentItem(option1);
    }

    @Override
    public void returnData() {
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getCurrentItem(), 0, 0, null);
        }
    }
}
