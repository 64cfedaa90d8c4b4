/*
 * Adapter for a row of filter labels, one per TagFilter. The constructor either adopts a
 * caller-supplied filter list as it is, or builds the default groups from FilterGroups and
 * preselects options from the related dictionaries of a nav tag. The resulting list goes to
 * setItems. When a bound label is tapped, it reports its adapter position to the OffsetListener.
 */
package app.meet.filter.tag;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dordenix.meetup.data.meet.MeetNavTagsItemBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.meet.bean.TagFilter;
import app.meet.bean.NavTagsDicTypeBean;
import app.meet.bean.TagItem;
import app.meet.filter.tag.source.FilterGroups;
import app.recycler.BaseListAdapter;
import app.recycler.OffsetListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;

public final class FilterTagAdapter extends BaseListAdapter<TagFilter, RecyclerView.ViewHolder> {
    /**
     * This is the same list object the caller passed, or the freshly built default list;
     * selections are written into its TagFilter elements.
     */
    public ArrayList<TagFilter> filters;
    /**
     * May be null; taps then only reach analytics tracking.
     */
    public OffsetListener listener;

    public final ArrayList<TagFilter> getFilters() {
        return this.filters;
    }

    public final OffsetListener getListener() {
        return this.listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return FilterTagViewHolder.factory.create(parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Only FilterTagViewHolder rows are bound, but any holder type still gets the click
        // listener below.
        FilterTagViewHolder filterTagViewHolder = holder instanceof FilterTagViewHolder ? (FilterTagViewHolder) holder : null;
        if (filterTagViewHolder != null) {
            filterTagViewHolder.bind(this.itemAt(position));
        }

        // A new listener is installed on every bind, and it captures the position passed to this
        // call.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public final void onClick(View it) {
                OffsetListener offsetListener = FilterTagAdapter.this.getListener();
                if (offsetListener != null) {
                    offsetListener.onOffsetChanged(position);
                }
                // Tracking runs whether or not a listener is set.
                SensorsDataAutoTrackHelper.trackViewOnClick(it);
            }
        });
    }

    public FilterTagAdapter(MeetNavTagsItemBean meetTag, ArrayList<TagFilter> filter, OffsetListener listener) {
        super(new FilterDiffCallback());
        this.filters = filter;
        this.listener = listener;
        // Preselection happens only for the default filters; a supplied list is used without
        // changes.
        if (this.filters == null) {
            this.filters = FilterGroups.shared.buildFilters();
            // Filters are indexed by type so each related dictionary finds its filter directly; if
            // two filters shared a type, put would keep the later one.
            HashMap mapData = new HashMap();
            ArrayList currentFilters = this.filters;
            Iterable iterable;
            if (currentFilters != null) {
                iterable = (Iterable) currentFilters;
                Iterator filterIterator = iterable.iterator();

                while (filterIterator.hasNext()) {
                    Object element = filterIterator.next();
                    TagFilter it = (TagFilter) element;
                    mapData.put(it.getFilterType(), it);
                }
            }

            // 按标签关联的字典项设置各筛选的默认选中位置
            applySelection: {
                if (meetTag != null) {
                    // A null tag or a null dictionary list leaves every default selection
                    // untouched.
                    iterable = (Iterable) meetTag.getRelatedDicts();
                    if (iterable != null) {
                        Iterator dictIterator = iterable.iterator();

                        while (true) {
                            NavTagsDicTypeBean it;
                            TagFilter targetFilter;
                            // Skips any dictionary whose dictType matches no filter or maps to a
                            // null filter, and leaves the labeled block once the dictionaries run
                            // out.
                            do {
                                do {
                                    if (!dictIterator.hasNext()) {
                                        break applySelection;
                                    }

                                    it = (NavTagsDicTypeBean) dictIterator.next();
                                } while (!mapData.containsKey(it.getDictType()));

                                targetFilter = (TagFilter) mapData.get(it.getDictType());
                            } while (targetFilter == null);

                            // When several dictionaries share a type, the last one with a matching
                            // option sets the selection.
                            ArrayList items = targetFilter.getRelatedDicts();
                            if (items != null) {
                                ArrayList target = items;
                                byte start = 0;
                                int index = start;
                                int size = ((Collection) target).size();

                                // Linear search for the first option whose id equals the
                                // dictionary code. For example, a code matching the option at
                                // index 2 sets selectedPosition to 2, and no match leaves the
                                // position as it was.
                                while (index < size) {
                                    int current = index;
                                    index = current + 1;
                                    if (((TagItem) target.get(current)).getId() == it.getCode()) {
                                        targetFilter.setSelectedPosition(current);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Falls back to an empty list so setItems is never given null.
        ArrayList initialItems = this.filters;
        if (initialItems == null) {
            initialItems = new ArrayList();
        }

        this.setItems(initialItems);
    }
}
