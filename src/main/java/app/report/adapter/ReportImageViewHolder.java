/*
 * Shows one picked report image inside a rounded card row. The factory inflates the card without
 * attaching it to its parent, bind loads the entry's path into the first image view, and the
 * binding stays reachable so the adapter can hook taps on the second image view.
 */
package app.report.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordenix.meetup.ui.common.report.ReportFragment;

import app.compat.ViewUtilsKt;
import app.ui.binding.RoundCardBinding;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ReportImageViewHolder extends RecyclerView.ViewHolder {
    public static final Factory factory = new Factory(null);
    /**
     * Exposed so the adapter can set the tap listener on imageSecond after bind.
     */
    public final RoundCardBinding binding;

    public ReportImageViewHolder(RoundCardBinding binding) {
        super(binding.getRoot());
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.binding = binding;
    }

    public static final class Factory {
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Factory() {
        }

        public final ReportImageViewHolder create(ViewGroup parent) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            RoundCardBinding binding = RoundCardBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
            Intrinsics.checkNotNullExpressionValue(binding, "ListItemReportImageBindi…Inflate(), parent, false)");
            return new ReportImageViewHolder(binding);
        }
    }

    public final RoundCardBinding getBinding() {
        return this.binding;
    }

    public final void bind(ReportFragment.ImageData imageData) {
        Intrinsics.checkNotNullParameter(imageData, "imageData");
        // Loading into the same image view cancels any earlier request on it, so a recycled row
        // does not end up showing the previous entry's picture.
        Glide.with(this.itemView).load(imageData.getImagePath()).into(this.binding.imageFirst);
    }
}
