/*
 * Shows one nav tag's label and forwards taps on the row to OnNavTagClickListener with the tag
 * currently bound. The click handler is set once in the constructor and reads the tag field at
 * click time, so it follows each rebind.
 */
package app.meet.list;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenix.meetup.data.meet.MeetNavTagsItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.ui.binding.TextFrameBinding;
import app.compat.ViewUtilsKt;

/**
 * 导航标签ViewHolder
 */
public final class NavTagViewHolder extends RecyclerView.ViewHolder {
    public final TextFrameBinding binding;
    /**
     * Null until bind runs; a tap before then is only tracked, not forwarded.
     */
    public MeetNavTagsItemBean tag;
    public static final Factory factory = new Factory();

    public final void bind(MeetNavTagsItemBean navTag) {
        // Stored first so the click handler sends this tag rather than a previous one.
        this.tag = navTag;
        TextView tagTypeView = binding.tvTagType;
        tagTypeView.setText(navTag != null ? navTag.getLabel() : null);
    }

    public final MeetNavTagsItemBean getTag() {
        return this.tag;
    }

    /**
     * The listener must be non-null, because the click handler calls it without a check.
     */
    public NavTagViewHolder(TextFrameBinding binding, OnNavTagClickListener onMeetTagClickListener) {
        super(binding.getRoot());
        this.binding = binding;
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                MeetNavTagsItemBean navTag = NavTagViewHolder.this.getTag();
                if (navTag != null) {
                    onMeetTagClickListener.onTagClick(navTag);
                }
                // Tracking runs for every tap, whether or not it was forwarded.
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
    }

    public static final class Factory {
        public Factory() {
        }

        public final NavTagViewHolder create(ViewGroup parent, OnNavTagClickListener onMeetTagClickListener) {
            TextFrameBinding vb = TextFrameBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
            return new NavTagViewHolder(vb, onMeetTagClickListener);
        }
    }
}
