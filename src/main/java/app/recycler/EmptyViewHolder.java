/*
 * ViewHolder around a blank View with 0×0 layout params, for adapter rows that should take no
 * space. The shared Factory in companion builds the holder using the parent's context.
 */
package app.recycler;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyViewHolder extends RecyclerView.ViewHolder {
  /**
   * One shared Factory. Its marker constructor just calls the no-argument constructor.
   */
  public static final Factory companion = new Factory(null);

  public EmptyViewHolder(View itemView) {
    super(itemView);
    Intrinsics.checkNotNullParameter(itemView, "itemView");
  }

  public static final class Factory {
    public Factory() {
    }

    public final RecyclerView.ViewHolder createEmptyHolder(ViewGroup parent) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      View empty = new View(parent.getContext());

      empty.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
      return new EmptyViewHolder(empty);
    }

    public Factory(DefaultConstructorMarker $constructor_marker) {
      this();
    }
  }
}
