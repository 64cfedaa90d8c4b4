/*
 * Builds the default filter groups in a fixed order: time, activity type, gender, then distance.
 * Each call creates a new list with new TagFilter objects, so one caller's selection changes do
 * not reach the lists of other callers.
 */
package app.meet.filter.tag.source;

import app.meet.timefilter.ActivityType;
import app.meet.timefilter.DistanceFilter;
import app.meet.timefilter.Gender;
import app.meet.timefilter.TimeFilter;
import app.meet.bean.TagFilter;
import app.meet.bean.TagItem;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class FilterGroups {
    /**
     * Shared instance; it holds no state.
     */
    public static final FilterGroups shared = new FilterGroups();

    public final ArrayList<TagFilter> buildFilters() {
        ArrayList<TagFilter> tags = new ArrayList<>();
        // Options are listed in display order, and the first one sits at position 0, which the
        // label holder draws in its default style.
        TagFilter timeFilter = new TagFilter(
            "时间选择", 7, CollectionsKt.arrayListOf( new TagItem[]{
                TimeFilter.ANY_DAY,
                TimeFilter.TODAY,
                TimeFilter.TOMORROW,
                TimeFilter.WEED_END
            }
            ), 0, 8, null);
        tags.add(timeFilter);
        // Six activity options, led by ALL, so an unchanged activity filter shows as unselected.
        TagFilter activityFilter = new TagFilter(
            "活动类型选择", 1,
            CollectionsKt.arrayListOf( new TagItem[]{
                ActivityType.ALL,
                ActivityType.COFFEE,
                ActivityType.DINNER,
                ActivityType.MOVIE,
                ActivityType.SPORT,
                ActivityType.OTHER
            }
            ),
            0, 8, null
        );
        tags.add(activityFilter);
        // Three gender options, led by ALL.
        TagFilter genderFilter = new TagFilter(
            "性别选择", 6,
            CollectionsKt.arrayListOf( new TagItem[]{
                Gender.ALL,
                Gender.MAIL,
                Gender.FEMAIL
            }), 0, 8, null
        );
        tags.add(genderFilter);
        // Four distance options, led by ALL_KILOMETRES.
        TagFilter distanceFilter = new TagFilter(
            "距离选择", 8,
            CollectionsKt.arrayListOf(new TagItem[]{
                DistanceFilter.ALL_KILOMETRES,
                DistanceFilter.TWO_KILOMETRES,
                DistanceFilter.FIVE_KILOMETRES,
                DistanceFilter.ABOVE_FIVE_KILOMETRES
            }
            ),
            0, 8, null
        );
        tags.add(distanceFilter);
        // The order of this list is the order handed to FilterTagAdapter.setItems.
        return tags;
    }
}
