/*
 * Supplies the main screen's three pages to a ViewPager2 and creates the fragment for each page.
 * The tabs list fixes both the page order and the page count. getTab reads tab data from that
 * list, and createFragment maps each tab's type string to a fragment.
 */
package app.main.tabs;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.activity.member.ActivityHistoryFragment;
import app.home.tabs.HomeTabsFragment;
import app.meet.bean.TabLayoutItem;
import app.profile.meettype.ProfileSelfFragment;

import java.util.List;

public final class MainPagerAdapter extends FragmentStateAdapter {

    /**
     * List order is page order: MEET at 0, MESSAGE at 1 and PROFILE at 2.
     */
    public final List<TabLayoutItem> tabs = kotlin.collections.CollectionsKt.listOf(new TabLayoutItem[]{new TabLayoutItem("MEET", "见面", 2131820545), new TabLayoutItem("MESSAGE", "消息", 2131820546), new TabLayoutItem("PROFILE", "我的", 2131820544)});

    public MainPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    public final TabLayoutItem getTab(int position) {
        List<TabLayoutItem> list = this.tabs;
        // The modulo wraps any non-negative position into the list; for example, position 4 with 3
        // tabs gives index 1, which is MESSAGE.
        return list.get(position % list.size());
    }

    @Override
    public Fragment createFragment(int position) {
        String key = this.tabs.get(position).getTabType();
        // Each hash match is confirmed with equals, and any unmatched type falls through to the
        // home tabs fragment.
        switch (key.hashCode()) {
            case 1672907751:
                if (key.equals("MESSAGE")) {
                    return ActivityHistoryFragment.Factory.create();
                }
                break;
            case 408556937:
                if (key.equals("PROFILE")) {
                    return ProfileSelfFragment.Companion.newInstance();
                }
                break;
            case 2362439:
                if (key.equals("MEET")) {
                    return HomeTabsFragment.Companion.newInstance();
                }
                break;
        }
        return HomeTabsFragment.Companion.newInstance();
    }

    @Override
    public int getItemCount() {
        return this.tabs.size();
    }
}
