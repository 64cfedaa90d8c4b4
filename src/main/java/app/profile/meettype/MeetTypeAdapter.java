/*
 * Lists meet types, each given as an integer code, as icon-and-label rows. The adapter diffs plain
 * Integer values. It creates one MeetTypeViewHolder per row with a freshly inflated binding. Each
 * bind looks the code up in ActivityType and shows that entry's icon and label.
 */
package app.profile.meettype;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.compat.ViewUtilsKt;
import app.ui.binding.IconTextItemBinding;
import app.meet.timefilter.ActivityType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MeetTypeAdapter extends ListAdapter<Integer, MeetTypeAdapter.MeetTypeViewHolder> {
    /**
     * Identity and content are both the int value. A changed code is therefore never an update: it
     * shows as one item removed and another inserted.
     */
    public static final DiffUtil.ItemCallback<Integer> DIFF_CALLBACK = new DiffUtil.ItemCallback<Integer>() {
        @Override
        public boolean areItemsTheSame(Integer oldItem, Integer newItem) {
            // The boxed Integers are unboxed before comparison, so equal codes match even when
            // they are different Integer objects.
            return isSameItem(((Number) oldItem).intValue(), ((Number) newItem).intValue());
        }

        @Override
        public boolean areContentsTheSame(Integer oldItem, Integer newItem) {
            return isSameContent(((Number) oldItem).intValue(), ((Number) newItem).intValue());
        }

        public boolean isSameItem(int oldItem, int newItem) {
            return oldItem == newItem;
        }

        public boolean isSameContent(int oldItem, int newItem) {
            return oldItem == newItem;
        }
    };

    public MeetTypeAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public void onBindViewHolder(MeetTypeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = getItem(position);
        Intrinsics.checkNotNullExpressionValue(item, "getItem(position)");
        // The list must hold no nulls. A null item fails the check above before unboxing.
        holder.bindMeetType(((Number) item).intValue());
    }

    @Override
    public MeetTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Mask 2 sets only bit 2, so the null binding argument is replaced by one inflated from
        // the parent, not attached to it.
        return new MeetTypeViewHolder(parent, null, 2, null);
    }

    public static final class MeetTypeViewHolder extends RecyclerView.ViewHolder {
        public final IconTextItemBinding binding;

        public MeetTypeViewHolder(ViewGroup parent, IconTextItemBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(parent, "parent");
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        // Default-argument constructor: bit 2 of the mask inflates a new binding
        public MeetTypeViewHolder(ViewGroup viewGroup, IconTextItemBinding iconTextItemBinding, int mask, DefaultConstructorMarker marker) {
            this(viewGroup, (mask & 2) != 0 ? IconTextItemBinding.inflate(ViewUtilsKt.getLayoutInflater(viewGroup), viewGroup, false) : iconTextItemBinding);
        }

        /**
         * Rebinding a recycled holder overwrites both the icon and the label, so no previous type
         * remains.
         */
        public final void bindMeetType(int type) {
            // The entry is used without a null check, so this relies on findByCode returning an
            // entry for every code in the list.
            ActivityType entry = ActivityType.finder.findByCode(type);
            this.binding.icon.setImageResource(entry.getIconRes());
            TextView textView = this.binding.label;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.tvMeetType");
            textView.setText(entry.getLabel3());
        }
    }
}
