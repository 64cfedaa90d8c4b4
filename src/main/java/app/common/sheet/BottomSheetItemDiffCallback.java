/*
 * Tells DiffUtil how to compare bottom-sheet rows: identity by id, change detection by full
 * equality. A row that keeps its id but gets a new title is therefore treated as a change rather
 * than a removal and insertion.
 */
package app.common.sheet;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetItemDiffCallback extends DiffUtil.ItemCallback<BottomSheetItemData> {
	// Same item when the ids match
	@Override
	public boolean areItemsTheSame(BottomSheetItemData item1, BottomSheetItemData item2) {
		Intrinsics.checkNotNullParameter(item1, "oldItem");
		Intrinsics.checkNotNullParameter(item2, "newItem");
		// Two different rows sharing an id are treated as the same item.
		return item1.getId() == item2.getId();
	}

	// Same contents when the data is equal
	@Override
	public boolean areContentsTheSame(BottomSheetItemData item1, BottomSheetItemData item2) {
		Intrinsics.checkNotNullParameter(item1, "oldItem");
		Intrinsics.checkNotNullParameter(item2, "newItem");
		return Intrinsics.areEqual(item1, item2);
	}
}
