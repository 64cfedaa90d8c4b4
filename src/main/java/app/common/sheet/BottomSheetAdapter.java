/*
 * Shows BottomSheetItemData rows with one layout chosen at construction. layoutType is returned as
 * the view type for every position, onCreateViewHolder maps it to a check or text holder, and bind
 * tells each row whether its position equals selectedPosition. Clicking a row reports its position
 * to the OffsetListener. For the check layout only, the click also moves the selection and rebinds
 * the whole list so the highlight follows.
 */
package app.common.sheet;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.recycler.BaseListAdapter;
import app.recycler.OffsetListener;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetAdapter extends BaseListAdapter<BottomSheetItemData, BaseSettingViewHolder> {
    /**
     * Position of the highlighted row. It is only compared with bound positions, so a value
     * outside the list highlights nothing.
     */
    public int selectedPosition;
    public OffsetListener listener;
    /**
     * Fixed for the adapter's lifetime: 1 selects the text layout, and 0 or any other value
     * selects the check layout.
     */
    public final int layoutType;

    @Override
    public int getItemViewType(int position) {
        return layoutType;
    }

    @Override
    public BaseSettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        BaseSettingViewHolder holder;
        // Type 1 gets the text holder, while 0 and any other value get the check holder. For
        // example, a showType of 7 still inflates the check layout.
        if (viewType != 0) {
            if (viewType != 1) {
                holder = CheckItemViewHolder.factory.create(parent);
            } else {
                holder = TextItemViewHolder.factory.create(parent);
            }
        } else {
            holder = CheckItemViewHolder.factory.create(parent);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(BaseSettingViewHolder holder, final int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        holder.bind(itemAt(position), position == selectedPosition);
        // A new listener is set on every bind, capturing the position passed to that bind call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            @SensorsDataInstrumented
            public final void onClick(View view) {
                // The listener is read at click time, so a later setListener also applies to rows
                // already bound.
                OffsetListener currentListener = BottomSheetAdapter.this.getListener();
                if (currentListener != null) {
                    // The listener is told first, before the selection changes.
                    currentListener.onOffsetChanged(position);
                }

                // Only the check layout (type 0) keeps the selection
                if (BottomSheetAdapter.getFixedViewType(BottomSheetAdapter.this) == 0) {
                    BottomSheetAdapter.this.setSelectedPosition(position);
                }

                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    public boolean onFailedToRecycleView(BaseSettingViewHolder holder) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        return super.onFailedToRecycleView(holder);
    }

    public static final int getFixedViewType(BottomSheetAdapter adapter) {
        return adapter.layoutType;
    }

    public final OffsetListener getListener() {
        return this.listener;
    }

    public final void setListener(OffsetListener selectCall) {
        this.listener = selectCall;
    }

    public BottomSheetAdapter(OffsetListener selectCall, int showType, int selectedPosition) {
        super(new BottomSheetItemDiffCallback());
        this.listener = selectCall;
        this.layoutType = showType;
        this.selectedPosition = selectedPosition;
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // Rebinding every row is what moves the highlight: both the old and new positions re-run
        // bind with an updated isSelected.
        this.notifyDataSetChanged();
    }
}
