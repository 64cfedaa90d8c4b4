/*
 * Tells the list diff how to match report image entries between two submitted lists.
 */
package app.report.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.dordenix.meetup.ui.common.report.ReportFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ReportDiffCallback extends DiffUtil.ItemCallback<ReportFragment.ImageData> {
    @Override
    public boolean areContentsTheSame(ReportFragment.ImageData oldItem, ReportFragment.ImageData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(ReportFragment.ImageData oldItem, ReportFragment.ImageData newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        // Identity is type plus image path, so the placeholder matches the placeholder across
        // refreshes and two images with the same path count as one row; areContentsTheSame then
        // uses full equality to decide whether a rebind is needed.
        return oldItem.getType() == newItem.getType() && Intrinsics.areEqual(oldItem.getImagePath(), newItem.getImagePath());
    }
}
