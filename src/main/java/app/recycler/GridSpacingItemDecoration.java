/*
 * Spacing decoration for a GridLayoutManager that splits the gap between cells so every cell in a
 * line gets the same total inset. Across the span axis, each side gets a share of the spacing
 * based on the item's column. Along the other axis, depending on the include flags, the first
 * line, later lines or every item get the full spacing.
 */
package app.recycler;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
  public int horizontalSpacing;
  public int verticalSpacing;
  public boolean includeTopBottom;
  public boolean includeLeftRight;

  @Override
  public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    Intrinsics.checkNotNullParameter(outRect, "outRect");
    Intrinsics.checkNotNullParameter(view, "view");
    Intrinsics.checkNotNullParameter(parent, "parent");
    Intrinsics.checkNotNullParameter(state, "state");
    // The cast fails for other layout managers, and checkNotNull throws when there is no layout
    // manager.
    GridLayoutManager layoutManager = (GridLayoutManager)parent.getLayoutManager();

    Intrinsics.checkNotNull(layoutManager);
    int spanCount = layoutManager.getSpanCount();
    int position = parent.getChildAdapterPosition(view);
    // The column is position % spanCount, which treats each item as taking exactly one span.
    int column = position % spanCount;

    if (layoutManager.getOrientation() == 1) {
      if (includeLeftRight) {
        // Edges included: with spacing 30 and 3 spans, columns 0, 1 and 2 get left insets of 30,
        // 20 and 10 and right insets of 10, 20 and 30. Each cell totals 40, and each inner gap is
        // 30.
        outRect.left = this.horizontalSpacing - column * this.horizontalSpacing / spanCount;
        outRect.right = (column + 1) * this.horizontalSpacing / spanCount;
      } else {
        // Edges excluded: the same numbers give left insets of 0, 10 and 20 and right insets of
        // 20, 10 and 0. Each cell totals 20, the outer edges get 0, and each inner gap is still
        // 30.
        outRect.left = column * this.horizontalSpacing / spanCount;
        outRect.right = this.horizontalSpacing - (column + 1) * this.horizontalSpacing / spanCount;
      }
      if (this.includeTopBottom) {
        // Only the first row gets top spacing. Because every item also adds bottom spacing, the
        // rows stay evenly spaced.
        if (position < spanCount) {
          outRect.top = this.verticalSpacing;
        }

        outRect.bottom = this.verticalSpacing;
      } else if (position >= spanCount) {
          outRect.top = this.verticalSpacing;
      }
    } else {
      // Horizontal grids apply the same split to verticalSpacing; here the column is the item's
      // row within its span line.
      if (this.includeTopBottom) {
        outRect.top = this.verticalSpacing - column * this.verticalSpacing / spanCount;
        outRect.bottom = (column + 1) * this.verticalSpacing / spanCount;
      } else {
        outRect.top = column * this.verticalSpacing / spanCount;
        outRect.bottom = this.verticalSpacing - (column + 1) * this.verticalSpacing / spanCount;
      }

      if (includeLeftRight) {

          if (position < spanCount) {
              outRect.left = this.horizontalSpacing;
          }

          outRect.right = this.horizontalSpacing;
      } else if (position >= spanCount) {
        outRect.left = this.horizontalSpacing;
      }
    }

  }

  public GridSpacingItemDecoration(int horizontalSpacing, int verticalSpacing, boolean includeLeftRight, boolean includeTopBottom) {
    this.horizontalSpacing = horizontalSpacing;
    this.verticalSpacing = verticalSpacing;
    this.includeTopBottom = includeTopBottom;
    this.includeLeftRight = includeLeftRight;
  }

  /**
   * Uses one value for both spacings and one flag for both include options.
   */
  public GridSpacingItemDecoration(int horizontal, boolean includeLeftRight) {
    this(horizontal, horizontal, includeLeftRight, includeLeftRight);
  }
}
