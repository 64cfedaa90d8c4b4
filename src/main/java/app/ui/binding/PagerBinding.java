/*
 * Binds the common_pager layout, a LinearLayout root holding a tab bar and a ViewPager2. bind
 * requires both ids and throws a NullPointerException naming tab_bar or viewPager, whichever is
 * found missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.dordenix.meetup.R;

public final class PagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout tabBar;
    public final ViewPager2 viewPager;

    public PagerBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ViewPager2 viewPager2) {
        this.rootView = linearLayout;
        this.tabBar = linearLayout2;
        this.viewPager = viewPager2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static PagerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching; when z is true the view is added to viewGroup, which must
        // then be non-null.
        View inflate = layoutInflater.inflate(R.layout.common_pager, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static PagerBinding bind(View view) {
        int i2 = R.id.tab_bar;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(i2);
        if (linearLayout != null) {
            i2 = R.id.viewPager;
            ViewPager2 viewPager2 = (ViewPager2) view.findViewById(i2);
            if (viewPager2 != null) {
                // The root view is cast to LinearLayout, so passing a view of another type throws
                // ClassCastException.
                return new PagerBinding((LinearLayout) view, linearLayout, viewPager2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i2)));
    }
}
