/*
 * Item decoration that reserves space for a divider and draws it for each child whose adapter
 * position passes itemDividerFilter. With orientation 1 (RecyclerView.VERTICAL), getItemOffsets
 * adds the divider's intrinsic height below the item and onDraw draws horizontal lines. With any
 * other value, it adds the intrinsic width on the right and draws vertical lines. The divider
 * comes from the theme's listDivider and can be replaced with setDivider. While it is null, no
 * space is reserved and nothing is drawn.
 */
package app.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class DividerItemDecoration extends RecyclerView.ItemDecoration {

  public static final int[] ATTRS = new int[]{android.R.attr.listDivider};
  public Drawable divider;

  public int orientation;

  /**
   * Scratch rect reused during drawing: it is filled with each child's decorated bounds, which
   * avoids an allocation per child.
   */
  public final Rect bounds;

  // 过滤条件判断
  public final Function1<Integer, Boolean> itemDividerFilter;

  /**
   * Draws a vertical line at the right edge of each accepted child. The line spans the list's
   * height inside the padding when clipToPadding is set, and the full height otherwise.
   */
  public final void drawVerticalDivider(Canvas canvas, RecyclerView parent) {
    // save and restore undo the padding clip, so later drawing on the same canvas is not clipped.
    canvas.save();

    int top;
    int bottom;

    if (parent.getClipToPadding()) {
      top = parent.getPaddingTop();
      bottom = parent.getHeight() - parent.getPaddingBottom();
      canvas.clipRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), bottom);
    } else {
      top  = 0;
      bottom = parent.getHeight();
    }

    int childCount = parent.getChildCount();

    for(int idx = 0; idx < childCount; ++idx) {
      View child = parent.getChildAt(idx);
      // getChildAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a view no longer bound
      // to an adapter item, and the filter receives that value as it is.
      if (itemDividerFilter.invoke(parent.getChildAdapterPosition(child))) {
        Drawable drawable = this.divider;
        if (drawable != null) {
          RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
          if (layoutManager != null) {
            // A null layout manager would leave bounds holding the previous child's values, but
            // onDraw returns before calling this method in that case.
            layoutManager.getDecoratedBoundsWithMargins(child, this.bounds);
          }
          Intrinsics.checkNotNullExpressionValue(child, "child");
          // Translation is added so the divider moves with an animating child. Example:
          // bounds.right 200, translationX 0 and an intrinsic width of 2 place the divider from x
          // 198 to 200, inside the offset that getItemOffsets reserved.
          int right = this.bounds.right + Math.round(child.getTranslationX());

          int divWidth = drawable.getIntrinsicWidth();
          drawable.setBounds(right - divWidth, top, right, bottom);
          drawable.draw(canvas);
        }
      }
    }
    canvas.restore();
  }

  /**
   * Same as drawVerticalDivider with the axes swapped: a line at each accepted child's bottom
   * edge, across the list's width.
   */
  public final void drawHorizontalDivider(Canvas canvas, RecyclerView parent) {
    canvas.save();
    int left;
    int right;
    if (parent.getClipToPadding()) {
        left = parent.getPaddingLeft();
        right = parent.getWidth() - parent.getPaddingRight();
        canvas.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
    } else {
        left = 0;
        right = parent.getWidth();
    }

    int childCount = parent.getChildCount();

    int position;
    for(int i = 0; i < childCount; ++i) {
      View child = parent.getChildAt(i);

      position = parent.getChildAdapterPosition(child);
      if (itemDividerFilter.invoke(position)) {
        parent.getDecoratedBoundsWithMargins(child, this.bounds);

        Drawable drawable = divider;
        if (drawable != null) {
            Intrinsics.checkNotNullExpressionValue(child, "child");
            // Example: bounds.bottom 500 and an intrinsic height of 1 draw the line from y 499 to
            // 500.
            int bottom = bounds.bottom + Math.round(child.getTranslationY());
            int divHeight = drawable.getIntrinsicHeight();
            drawable.setBounds(left, bottom - divHeight, right, bottom);
            drawable.draw(canvas);
        }
      }
    }
    canvas.restore();
  }

  /**
   * Replaces the theme divider. Offsets use the new size once getItemOffsets runs again.
   */
  public final void setDivider(Drawable drawable) {
    Intrinsics.checkNotNullParameter(drawable, "drawable");
    divider = drawable;
  }

  @Override
  public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(outRect, "outRect");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    int position = parent.getChildAdapterPosition(view);

    // The divider is checked first, so with no divider the filter is not called and the item gets
    // a zero inset.
    if (divider != null && itemDividerFilter.invoke(position)) {
      if (orientation == 1) {
        Drawable drawable = divider;
        outRect.set(0, 0, 0, drawable != null ? drawable.getIntrinsicHeight() : 0);
      } else {
        Drawable drawable = divider;
        outRect.set(0, 0, drawable != null ? drawable.getIntrinsicWidth() : 0, 0);
      }
    } else {
        outRect.set(0, 0, 0, 0);
    }
  }

  @Override
  public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(c, "c");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");

    // Without a layout manager, there are no laid-out children to measure.
    if (parent.getLayoutManager() == null || divider == null) {
      return;
    }

    if (orientation == 1) {
        drawHorizontalDivider(c, parent);
    } else {
        drawVerticalDivider(c, parent);
    }
  }

  public DividerItemDecoration(Context context, int orientation, Function1<? super Integer, Boolean> isShowItemDivider) {
    super();

    Intrinsics.checkNotNullParameter(context, "context");
    Intrinsics.checkNotNullParameter(isShowItemDivider, "isShowItemDivider");

    this.bounds = new Rect();
    this.orientation = orientation;
    itemDividerFilter = (Function1<Integer, Boolean>) isShowItemDivider;

    // The TypedArray must be recycled after reading, as done below.
    TypedArray a = context.obtainStyledAttributes(ATTRS);

    // Null when the theme sets no listDivider. The warning below is the only signal of this.
    this.divider = a.getDrawable(0);
    if (divider == null) {
      Log.w("DividerItem", "@android:attr/listDivider was not set in the theme used for this DividerItemDecoration. Please set that attribute all call setDrawable()");
    }

    a.recycle();
  }
}
