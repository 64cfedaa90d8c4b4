/*
 * Holds a nested RecyclerView of nav tags. The constructor attaches a NavTagAdapter to
 * rvTagsTypeChild, and bindTags submits a group's tags, hiding the whole row when there are none.
 * Factory can either wrap an existing view or inflate a new one.
 */
package app.meet.list;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import app.ui.binding.RecyclerScreenBinding;
import app.compat.ViewUtilsKt;
import app.meet.bean.TagTypeList;

import java.util.ArrayList;

/**
 * 导航标签分组ViewHolder
 */
public final class NavTagGroupViewHolder extends RecyclerView.ViewHolder {

    public final RecyclerScreenBinding binding;
    /**
     * Created once per holder and reused for every group bound to it.
     */
    public final NavTagAdapter adapter;
    public static final Factory factory = new Factory();

    /**
     * 绑定标签
     */
    public final void bindTags(TagTypeList tagMap) {
        // A null group submits null, which clears the nested list.
        adapter.submitList(tagMap == null ? null : tagMap.getDataList());
        ArrayList dataList = tagMap != null ? tagMap.getDataList() : null;
        int size = 0;
        if (dataList != null) {
            size = dataList.size();
        }

        // GONE rather than INVISIBLE, so an empty group takes no space; for example, null or zero
        // tags hide the row, and one tag shows it.
        if (size <= 0) {
            View hiddenView = this.itemView;
            hiddenView.setVisibility(View.GONE);
        } else {
            View shownView = this.itemView;
            shownView.setVisibility(View.VISIBLE);
        }

    }

    public NavTagGroupViewHolder(RecyclerScreenBinding binding, OnNavTagClickListener onMeetTagClickListener, RequestManager glideRequest) {
        super(binding.getRoot());
        this.binding = binding;
        this.adapter = new NavTagAdapter(onMeetTagClickListener);
        RecyclerView rvTagsTypeChild = binding.rvTagsTypeChild;
        rvTagsTypeChild.setAdapter(this.adapter);
    }

    public static final class Factory {
        public Factory() {
        }

        // 由已有 View 绑定
        public final NavTagGroupViewHolder fromView(ViewGroup itemView, OnNavTagClickListener onMeetTagClickListener, RequestManager requestManger) {
            // Binds to a view that already contains this layout instead of inflating a new one.
            RecyclerScreenBinding vb = RecyclerScreenBinding.bind(itemView);
            return new NavTagGroupViewHolder(vb, onMeetTagClickListener, requestManger);
        }

        // create 创建并返回
        public final NavTagGroupViewHolder create(ViewGroup parent, OnNavTagClickListener onMeetTagClickListener, RequestManager requestManger) {
            // Inflated without attaching, leaving attachment to the parent RecyclerView.
            RecyclerScreenBinding vb = RecyclerScreenBinding.inflate(ViewUtilsKt.getLayoutInflater(parent), parent, false);
            return  new NavTagGroupViewHolder(vb, onMeetTagClickListener, requestManger);
        }
    }
}
