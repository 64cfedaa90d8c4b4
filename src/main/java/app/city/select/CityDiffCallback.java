/*
 * Tells DiffUtil how to compare City entries in the city picker list: identity is the name plus
 * the child-list size, and contents are City equality. DiffUtil calls areItemsTheSame first and
 * asks areContentsTheSame only about pairs it has already matched.
 */
package app.city.select;

import address.city.City;
import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class CityDiffCallback extends DiffUtil.ItemCallback<City> {
    @Override
    public boolean areContentsTheSame(City oldItem, City newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Contents use City's own equals, so any compared field that differs makes DiffUtil rebind
        // the row.
        return Intrinsics.areEqual(oldItem, newItem);
    }

    // Same city when the name and the number of children match.
    @Override
    public boolean areItemsTheSame(City oldItem, City newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        if (Intrinsics.areEqual(oldItem.getName(), newItem.getName())) {
            ArrayList<City> oldChildList = oldItem.getChildList();
            Integer newSize = null;
            // A null child list yields a null size, so two null lists match each other, but a null
            // list never matches an empty one (size 0).
            Integer oldSize = oldChildList != null ? Integer.valueOf(oldChildList.size()) : null;
            ArrayList<City> newChildList = newItem.getChildList();
            if (newChildList != null) {
                newSize = Integer.valueOf(newChildList.size());
            }
            if (Intrinsics.areEqual(oldSize, newSize)) {
                return true;
            }
        }
        return false;
    }
}
