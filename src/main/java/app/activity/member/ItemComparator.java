/*
 * Orders member items newest first by comparing their times as Longs, with the arguments swapped;
 * each argument is cast to GroupItem.MemberItem, so any other item type throws ClassCastException.
 */
package app.activity.member;

import app.session.model.GroupItem;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

// Sorts members in descending order of getTime()
public final class ItemComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        // Passing t2's time first makes the larger time sort earlier: times 5 and 9 order as 9,
        // then 5.
        return ComparisonsKt.compareValues(Long.valueOf(((GroupItem.MemberItem) t2).getTime()), Long.valueOf(((GroupItem.MemberItem) t).getTime()));
    }
}
