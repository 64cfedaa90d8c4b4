/*
 * Guards the restore of saved child state. The keys in the container are recorded first. If the
 * framework restore throws, those entries are removed from the container and a class-wide flag
 * records the failure.
 */
package com.dordenix.meetup.ui.widget.recycleview;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public final class ViewPager2OutWrapper extends LinearLayout {

    /**
     * Static, so every instance shares it, and it stays true once any restore has failed.
     */
    public static boolean restoreFailed = false;

    @Override
    public void dispatchRestoreInstanceState(SparseArray<Parcelable> container) {
        // Keys are copied before super runs because the catch block needs them afterwards. With a
        // null container the list is empty and nothing is removed.
        List<Integer> keys = new ArrayList<>(container != null ? container.size() : 0);
        if (container != null) {
            int size = container.size();
            for (int i = 0; i < size; i++) {
                int key = container.keyAt(i);
                Parcelable parcelable = container.valueAt(i);
                keys.add(key);
            }
        }
        try {
            super.dispatchRestoreInstanceState(container);
            if (restoreFailed) {
                return;
            }
        }catch (Exception ex) {
            ex.printStackTrace();
            restoreFailed = true;
            for (int key : keys) {
                container.remove(key);
            }
        }
    }

    public ViewPager2OutWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
