/*
 * Lists activity types for selection and reports taps as list positions. submitMeetTypes pads the
 * caller's list to a length divisible by three and hands it to ListAdapter's background diffing.
 * Items whose code is -1 get view type 1 and are laid out as invisible spacers, while every other
 * item is bound through MeetTypeViewHolder with its label and icon. Both view types are inflated
 * from the same layout, so the view type only decides how binding treats the cell.
 */
package app.meetup.nav.create;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.meet.timefilter.ActivityType;
import app.recycler.OffsetListener;
import app.ui.binding.RoundImageTextBinding;
import app.compat.ViewUtilsKt;

import java.util.ArrayList;

public final class MeetTypeAdapter extends ListAdapter<ActivityType, RecyclerView.ViewHolder> {
    /**
     * Receives the adapter position of a tapped non-spacer cell; that position counts padding
     * entries too.
     */
    public final OffsetListener onItemClickListener;

    public static final class MeetTypeDiffCallback extends DiffUtil.ItemCallback<ActivityType> {
        @Override
        public boolean areItemsTheSame(ActivityType oldItem, ActivityType newItem) {
            // Rows are identified by code alone, so entries sharing a code are diffed as the same
            // row.
            return oldItem.getCode() == newItem.getCode();
        }

        @Override
        public boolean areContentsTheSame(ActivityType oldItem, ActivityType newItem) {
            // Contents are compared by reference, so a different object with the same code is
            // reported as changed and gets rebound.
            return oldItem == newItem;
        }

        public MeetTypeDiffCallback() {
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Code -1 marks a spacer (type 1); every other code is a normal cell (type 0).
        return getItem(position).getCode() == -1 ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.getItemViewType(position) == 1) {
            View itemView = holder.itemView;
            // The cell keeps its space in the layout.
            itemView.setVisibility(View.INVISIBLE);
        } else {
            // The listener reports the adapter position at the moment of the click, not the position
            // captured at bind time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public final void onClick(View it) {
                    // This returns NO_POSITION while the item is being removed or adapter updates
                    // are pending; no position is reported then, but the click is still tracked
                    // below.
                    int clickedPosition = holder.getAdapterPosition();
                    if (clickedPosition != RecyclerView.NO_POSITION) {
                        MeetTypeAdapter.this.getOnItemClickListener().onOffsetChanged(clickedPosition);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(it);
                }
            });
            MeetTypeViewHolder viewHolder = holder instanceof MeetTypeViewHolder ? (MeetTypeViewHolder) holder : null;
            if (viewHolder != null) {
                ActivityType item = this.getItem(position);
                viewHolder.bind(item);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not consulted, because spacers and normal cells share the same holder class
        // and layout.
        return MeetTypeViewHolder.creator.create(parent);
    }

    public final void submitMeetTypes(ArrayList<ActivityType> meetTypeList) {
        // Padding is inserted just before the trailing real items, and the caller's list is
        // changed in place (E being ActivityType.ERROR): size 4 [a,b,c,d] becomes [a,b,c,E,E,d],
        // size 5 [a,b,c,d,e] becomes [a,b,c,E,d,e], and size 1 becomes [E,E,a]; lengths divisible
        // by three, an empty list included, pass through unchanged.
        int size = meetTypeList.size();
        // Pad the list to a multiple of three with ERROR placeholders
        switch(size % 3) {
            case 1:
                int insertIndex = size - 1;
                meetTypeList.add(insertIndex, ActivityType.ERROR);
                meetTypeList.add(insertIndex, ActivityType.ERROR);
                break;
            case 2:
                meetTypeList.add(size - 2, ActivityType.ERROR);
        }

        // ListAdapter keeps this list instance as its backing data, so the caller should not
        // mutate it after this call.
        this.submitList(meetTypeList);
    }

    public final OffsetListener getOnItemClickListener() {
        return this.onItemClickListener;
    }

    public MeetTypeAdapter(OffsetListener onItemClickListener) {
        super(new MeetTypeDiffCallback());
        this.onItemClickListener = onItemClickListener;
    }

    public static final class MeetTypeViewHolder extends RecyclerView.ViewHolder {
        public final RoundImageTextBinding binding;
        public static final MeetTypeAdapter.MeetTypeViewHolder.MeetTypeViewHolderFactory creator = new MeetTypeAdapter.MeetTypeViewHolder.MeetTypeViewHolderFactory();

        public final void bind(ActivityType meetTypeBean) {
            TextView caption = this.binding.caption;
            caption.setText(meetTypeBean.getLabel3());
            // Glide ties the load to the item view and replaces any earlier request on the same
            // ImageView when the holder is rebound.
            Glide.with(this.itemView).load(meetTypeBean.getIconRes()).into(this.binding.image);
        }

        public MeetTypeViewHolder(RoundImageTextBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public static final class MeetTypeViewHolderFactory {
            public final MeetTypeAdapter.MeetTypeViewHolder create(ViewGroup parent) {
                // attachToRoot is false because RecyclerView attaches item views itself.
                RoundImageTextBinding binding = RoundImageTextBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
                return new MeetTypeViewHolder(binding);
            }

            public MeetTypeViewHolderFactory() {
            }
        }
    }
}
