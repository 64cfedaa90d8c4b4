/*
 * Renders one filter label. The title shows the selected option's label, and the label switches
 * between a default and a highlighted look based on its selected position. Factory inflates the
 * layout.
 */
package app.meet.filter.tag;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.meet.bean.TagFilter;
import app.ui.binding.RoundLabelBinding;
import app.compat.ColorUtilsKt;
import app.compat.ViewUtilsKt;

public final class FilterTagViewHolder extends RecyclerView.ViewHolder {
    public final RoundLabelBinding binding;
    public static final Factory factory = new Factory();

    public final void bind(TagFilter it) {
        TextView titleView = binding.tvFilterTypeTitle;
        // No filter, or no selected item, clears the title text.
        titleView.setText(it != null && it.getSelectedItem() != null ? it.getSelectedItem().getLabel() : null);
        // A null filter counts as position 0, so it gets the default look.
        int selectedPosition = it != null ? it.getSelectedPosition() : 0;
        // Position 0 (the first option) or any negative value uses the default look; for example,
        // position 2 takes the highlighted branch.
        if (selectedPosition <= 0) {
            // 未选择：默认样式
            binding.getRoot().setBackgroundResource(2131034413);
            TextView endIconView = binding.tvFilterTypeTitle;
            ViewUtilsKt.setDrawableEnd(endIconView, 2131165390);
            TextView colorView = binding.tvFilterTypeTitle;
            colorView.setTextColor(ColorUtilsKt.getViewColor(colorView, 2131034149));
        } else {
            // 已选择：高亮样式
            TextView endIconView = binding.tvFilterTypeTitle;
            // Background, end drawable and text color are swapped together, so the label never
            // mixes the two looks.
            binding.getRoot().setBackgroundResource(2131034355);
            ViewUtilsKt.setDrawableEnd(endIconView, 2131165391);
            TextView colorView = binding.tvFilterTypeTitle;
            colorView.setTextColor(ColorUtilsKt.getViewColor(colorView, 2131034413));
        }
    }

    public FilterTagViewHolder(RoundLabelBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public static final class Factory {
        public Factory() {
        }

        public final FilterTagViewHolder create(ViewGroup parent) {
            RoundLabelBinding itemBinding = RoundLabelBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
            return new FilterTagViewHolder(itemBinding);
        }
    }
}
