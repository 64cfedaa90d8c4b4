/*
 * ListAdapter base that also keeps the last submitted list in items so size() and itemAt() can
 * read it. Every submit path, including setItems and appendItems, ends in submitList(list,
 * callback). That method records the list before handing it to ListAdapter for diffing.
 */
package app.recycler;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {
  public List<T> items = new ArrayList<>();

  public BaseListAdapter(DiffUtil.ItemCallback<T> diffCallBack) {
    super(diffCallBack);
    Intrinsics.checkNotNullParameter(diffCallBack, "diffCallBack");
  }

  @Override
  public void submitList(List<T> items) {
    submitList(items, null);
  }

  @Override
  public void submitList(List<T> items, Runnable commitCallback) {
    // The list is stored before the diff runs. So size() and itemAt() see the new list at once,
    // while getCurrentList() may still return the old one.
    this.items = items;
    super.submitList(items, commitCallback);
  }

  @SuppressWarnings("unchecked")
  public void appendItems(ArrayList<T> addList) {
    Intrinsics.checkNotNullParameter(addList, "addList");

    // A new list is built because ListAdapter ignores a resubmission of the same list instance.
    // For example, 3 held items plus 2 appended give a fresh list of 5.
    ArrayList list = new ArrayList(addList.size() + (this.items != null ? this.items.size() : 0));
    list.addAll(this.items == null ? new ArrayList<T>() : this.items);
    list.addAll(addList);
    this.submitList(list);
  }

  public final int size() {
    // items can be null after submitList(null), and size() then returns 0.
    return this.items != null ? this.items.size() : 0;
  }

  /**
   * Returns null when items is null. Other out-of-range handling is left to CollectionsKt.getOrNull.
   */
  public T itemAt(int position) {
    return this.items != null ? CollectionsKt.getOrNull(this.items, position) : null;
  }

  public final List<T> getItems() {
    return this.items;
  }

  public void setItems(List<T> list) {
    Intrinsics.checkNotNullParameter(list, "list");
    this.setItemsWithCallback(list, null);
  }

  public void setItemsWithCallback(List<T> list,  Runnable commitCallback) {
    Intrinsics.checkNotNullParameter(list, "list");
    this.submitList(list, commitCallback);
  }
}
