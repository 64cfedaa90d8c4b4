package app.picker.location;

import com.dordenix.meetup.data.Address;

import f.s.a.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

/**
 * Two checks of different strictness. An equal but separate Address passes a and fails b, which
 * needs the same instance.
 */
public final class AddressDiffCallback extends DiffUtil.ItemCallback<Address> {
    @Override
    public boolean a(Address oldItem, Address newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean b(Address oldItem, Address newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return oldItem == newItem;
    }
}
