package app.picker.location;

import com.dordenix.meetup.data.Address;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two checks of different strictness. An equal but separate Address passes areContentsTheSame and fails areItemsTheSame, which
 * needs the same instance.
 */
public final class AddressDiffCallback extends DiffUtil.ItemCallback<Address> {
    @Override
    public boolean areContentsTheSame(Address oldItem, Address newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(Address oldItem, Address newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem == newItem;
    }
}
