/*
 * Builds a two-page ViewPager2 adapter from the fixed tabs list: getItemCount returns its size and
 * createFragment maps each entry's type string to a new page fragment. The hosting fragment reads
 * the same list to label and tag its tabs, so list order fixes page positions.
 */
package app.home.tabs;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.meet.bean.TabLayoutItem;

import java.util.Arrays;
import java.util.List;

public final class HomeTabsAdapter extends FragmentStateAdapter {
    public final List<TabLayoutItem> tabs = Arrays.asList(new TabLayoutItem("HOME", "\u6d3b\u52a8", 0, 4, null),
            new TabLayoutItem("INVITE", "\u9080\u7ea6", 0, 4, null));

    public final List<TabLayoutItem> getTabs() {
        return tabs;
    }

    @Override
    public Fragment createFragment(int index) {
        String type = tabs.get(index).getTabType();
        switch (type) {
            case "HOME":
                return HomeFragment.FACTORY.create();
            case "INVITE":
                return InviteFragment.Companion.newInstance();
            // Any unmatched type falls back to a home page.
            default:
                return HomeFragment.FACTORY.create();
        }
    }

    @Override
    public int getItemCount() {
        return tabs.size();
    }

    public HomeTabsAdapter(HomeTabsFragment fragment) {
        super(fragment);
    }
}
