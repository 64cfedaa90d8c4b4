/*
 * Shows the report screen's picked images in a list followed by an add slot, up to nine rows in
 * all. The adapter owns the images list; addImage and removeImage edit it and then refreshItems
 * submits a copy with an empty placeholder appended while fewer than nine images exist. Each row's
 * view type comes from its entry's type, which picks the image or add holder, and taps on either
 * kind report the row's position to the listener passed in.
 */
package app.report.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenix.meetup.ui.common.report.ReportFragment;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.recycler.BaseListAdapter;
import app.recycler.OffsetListener;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ReportAdapter extends BaseListAdapter<ReportFragment.ImageData, RecyclerView.ViewHolder> {
    /**
     * Receives the adapter position of a tapped image or add slot; the adapter itself does not act
     * on it.
     */
    public final OffsetListener onItemClickListener;
    /**
     * Source of truth for picked images; what gets submitted is always a copy of this plus at most
     * one placeholder.
     */
    public final ArrayList<ReportFragment.ImageData> images;

    public ReportAdapter(OffsetListener onItemClickListener) {
        super(new ReportDiffCallback());
        Intrinsics.checkNotNullParameter(onItemClickListener, "onItemClickListener");
        this.onItemClickListener = onItemClickListener;
        this.images = new ArrayList<>();
        // Submitting at once makes a fresh adapter show the lone add slot before any image is
        // added.
        refreshItems();
    }

    @Override
    public int getItemViewType(int position) {
        return getImageAt(position).getType();
    }

    public final void addImage(ReportFragment.ImageData imageData) {
        Intrinsics.checkNotNullParameter(imageData, "imageData");
        this.images.add(imageData);
        refreshItems();
    }

    public final void removeImage(int position) {
        // Out-of-range positions are ignored, yet the list is still resubmitted below.
        if (position < this.images.size() && position >= 0) {
            this.images.remove(position);
        }
        refreshItems();
    }

    public ReportFragment.ImageData getImageAt(int index) {
        ReportFragment.ImageData imageData = (ReportFragment.ImageData) CollectionsKt.getOrNull(this.images, index);
        // Positions past the stored images (the "add" slot) map to an empty entry
        return imageData == null ? ReportFragment.ImageData.Companion.getEmpty() : imageData;
    }

    public final OffsetListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ReportFragment.ImageData imageData = getImageAt(position);
        if (holder instanceof ReportImageViewHolder) {
            ReportImageViewHolder imageHolder = (ReportImageViewHolder) holder;
            imageHolder.bind(imageData);
            imageHolder.getBinding().imageSecond.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View it) {
                    // The position is read at click time rather than taken from bind, so it stays
                    // correct after earlier rows are removed.
                    ReportAdapter.this.getOnItemClickListener().onOffsetChanged(((ReportImageViewHolder) holder).getAbsoluteAdapterPosition());
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            });
        } else if (holder instanceof ReportAddViewHolder) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View it) {
                    ReportAdapter.this.getOnItemClickListener().onOffsetChanged(((ReportAddViewHolder) holder).getAbsoluteAdapterPosition());
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Type 1 builds an image holder; 0 and any other type build an add holder.
        if (viewType != 0) {
            if (viewType == 1) {
                return ReportImageViewHolder.factory.create(parent);
            }
            return ReportAddViewHolder.factory.create(parent);
        }
        return ReportAddViewHolder.factory.create(parent);
    }

    public final ArrayList<ReportFragment.ImageData> getImages() {
        return this.images;
    }

    /**
     * Collects paths of stored images in order, skipping entries without a path; the placeholder
     * never appears because it exists only in the submitted copy.
     */
    public final ArrayList<String> getImageUrls() {
        ArrayList<String> urls = new ArrayList<>();
        Iterator<ReportFragment.ImageData> it = this.images.iterator();
        while (it.hasNext()) {
            String imagePath = ((ReportFragment.ImageData) it.next()).getImagePath();
            if (imagePath != null) {
                urls.add(imagePath);
            }
        }
        return urls;
    }

    public final void refreshItems() {
        // A new list is handed over each time so later edits to images cannot alter a list already
        // submitted; e.g. 3 images give 4 rows with the add slot last, while 9 images give 9 rows
        // and no add slot.
        ArrayList temp = new ArrayList(this.images);
        if (temp.size() < 9) {
            temp.add(ReportFragment.ImageData.Companion.getEmpty());
        }
        submitList(temp);
    }
}
