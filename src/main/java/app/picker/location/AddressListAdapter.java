/*
 * Shows a selectable list of addresses in a RecyclerView with two row kinds. getItemViewType sends
 * rows whose address or geo point is null to RandomAddressViewHolder and all others to
 * AddressViewHolder. onCreateViewHolder builds the matching holder, and onBindViewHolder binds it
 * with its selected state. The selection is one int shared by clicks, submitAddresses and
 * getSelectedAddress, and each change to it ends in a full rebind.
 */
package app.picker.location;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenix.meetup.data.Address;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import app.recycler.BaseListAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class AddressListAdapter extends BaseListAdapter<Address, RecyclerView.ViewHolder> {
    public int selectedPosition;

    public AddressListAdapter() {
        super(new AddressDiffCallback());
    }

    public final void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // 1 is the type getItemViewType gives to rows without a geo point.
        if (viewType == 1) {
            return RandomAddressViewHolder.Companion.create(parent);
        }
        return AddressViewHolder.Companion.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        boolean selected = false;
        boolean marked = true;
        if (holder instanceof AddressViewHolder) {
            // marked means the row sits right after a leading random row, so it is true only for
            // position 1 when position 0 is of type 1. Example: the list [random, A, B] marks A
            // only, and [A, B] marks nothing.
            if (!(position == 1 && getItemViewType(0) == 1)) {
                marked = false;
            }
            AddressViewHolder addressViewHolder = (AddressViewHolder) holder;
            if (addressViewHolder != null) {
                Address itemAt = itemAt(position);
                if (this.selectedPosition == position) {
                    selected = true;
                }
                addressViewHolder.bind(itemAt, selected, marked);
            }
        } else if (holder instanceof RandomAddressViewHolder) {
            RandomAddressViewHolder randomAddressViewHolder = (RandomAddressViewHolder) holder;
            if (randomAddressViewHolder != null) {
                Address itemAt2 = itemAt(position);
                // Here marked is reused as the selected flag for the random row.
                if (this.selectedPosition != position) {
                    marked = false;
                }
                randomAddressViewHolder.bind(itemAt2, marked);
            }
        }
        // The listener reads the holder's current adapter position on click. notifyDataSetChanged
        // rebinds every row, so the old selection loses its mark.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            @SensorsDataInstrumented
            public final void onClick(View view) {
                int clickedPosition = holder.getAdapterPosition();
                // NO_POSITION is returned while the holder is being removed or before layout
                // catches up. The click is then tracked but changes nothing.
                if (clickedPosition == RecyclerView.NO_POSITION) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                AddressListAdapter.this.setSelectedPosition(clickedPosition);
                AddressListAdapter.this.notifyDataSetChanged();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        Address address = itemAt(position);
        if ((address != null ? address.getGeoPoint() : null) == null) {
            return 1;
        }
        return 0;
    }

    public static /* synthetic */ void submitAddresses$default(AddressListAdapter addressListAdapter, List list, int position, Runnable runnable, int mask, Object unused) {
        // Bit 2 of mask stands for an omitted position, which defaults to 0 (first row selected).
        // Bit 4 stands for an omitted callback.
        if ((mask & 2) != 0) {
            position = 0;
        }
        if ((mask & 4) != 0) {
            runnable = null;
        }
        addressListAdapter.submitAddresses(list, position, runnable);
    }

    public final Address getSelectedAddress() {
        List<Address> currentList = getCurrentList();
        Intrinsics.checkNotNullExpressionValue(currentList, "currentList");
        // getOrNull gives null when selectedPosition is outside the current list, for example -1,
        // or any index on an empty list.
        return (Address) CollectionsKt.getOrNull(currentList, this.selectedPosition);
    }

    public final void submitAddresses(List<Address> list, int position, Runnable runnable) {
        Intrinsics.checkNotNullParameter(list, "list");
        // The selection is set before the list is swapped. The completion callback then rebinds
        // every row, so the marks follow the new list even where the diff found no change, and
        // only after that runs the caller's runnable.
        this.selectedPosition = position;
        super.setItemsWithCallback(list, new Runnable() {
            @Override
            public void run() {
                AddressListAdapter.this.notifyDataSetChanged();
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
    }
}
