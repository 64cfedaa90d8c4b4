/*
 * Binds a LinearLayout holding a TabLayout, a ViewPager2 and a ViewPager2OutWrapper, inflating the
 * layout when asked. The no-parent inflate passes null and false, and bind looks up the three
 * children in order, throwing NullPointerException with the resource name of the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dordenix.meetup.ui.widget.recycleview.ViewPager2OutWrapper;

public final class TabPagerBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerBinding(LinearLayout rootView, TabLayout tabLayout, ViewPager2 viewPager,
            ViewPager2OutWrapper wrapper) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static TabPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabPagerBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false the inflater returns the new root; parent, when given, only
        // shapes its layout params until addView runs.
        View root = inflater.inflate(2131492950, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static TabPagerBinding bind(View rootView) {
        int id;
        // Lookups run tab layout, pager, then wrapper, and id keeps the last assigned value, so if
        // only the wrapper is missing the message names the third id.
        missingId: {
            id = 2131296934;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131297137;
            ViewPager2 viewPager = (ViewPager2) rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            id = 2131297139;
            ViewPager2OutWrapper viewPager1 = (ViewPager2OutWrapper) rootView.findViewById(id);
            if (viewPager1 == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new TabPagerBinding((LinearLayout) rootView, tabLayout, viewPager, viewPager1);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
