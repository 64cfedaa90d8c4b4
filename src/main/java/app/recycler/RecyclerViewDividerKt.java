/*
 * Adds a divider decoration to a RecyclerView from a drawable resource. One path uses AndroidX
 * DividerItemDecoration; the other uses the app's own DividerItemDecoration, which also takes an
 * isShowDivider predicate. Both paths first give a zero-height drawable a 2dp height by editing
 * its bounds.
 */
package app.recycler;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import app.compat.DipUtilsKt;

import kotlin.jvm.functions.Function1;

public final class RecyclerViewDividerKt {

    /**
     * isShowDivider is passed unchanged to the app's decoration, which decides per call whether a
     * divider shows.
     */
    public static final void addItemDividerByIndexResource(RecyclerView $this$addItemDividerByIndexResource, int dividerId, Function1<? super Integer, Boolean> isShowDivider) {
        Drawable drawable = AppCompatResources.getDrawable($this$addItemDividerByIndexResource.getContext(), dividerId);
        Rect rect = drawable != null ? drawable.getBounds() : null;
        // A drawable without height gets a 2dp divider height
        if (rect != null && rect.bottom - rect.top <= 0) {
            // Only bottom moves, so top is kept. For example, bounds 0,0,0,0 get a bottom equal to
            // 2dp converted to pixels for this view.
            rect.bottom = rect.top + DipUtilsKt.viewDipIntToPx($this$addItemDividerByIndexResource, 2);
        }

        // A null drawable leaves the RecyclerView with no decoration added.
        if (drawable != null) {
            // The app's own decoration class is used here because it accepts the predicate; 1 is
            // its orientation argument.
            app.recycler.DividerItemDecoration divider = new app.recycler.DividerItemDecoration($this$addItemDividerByIndexResource.getContext(), 1, isShowDivider);
            divider.setDivider(drawable);
            $this$addItemDividerByIndexResource.addItemDecoration(divider);
        }

    }

    public static final void addItemDividerResource(RecyclerView $this$addItemDividerResource, int dividerId) {
        Drawable drawable = AppCompatResources.getDrawable($this$addItemDividerResource.getContext(), dividerId);
        Rect rect = drawable != null ? drawable.getBounds() : null;
        // A drawable without height gets a 2dp divider height
        if (rect != null && rect.bottom - rect.top <= 0) {
            rect.bottom = rect.top + DipUtilsKt.viewDipIntToPx($this$addItemDividerResource, 2);
        }

        if (drawable != null) {
            // 1 is DividerItemDecoration.VERTICAL, which draws horizontal lines between rows of a
            // vertical list.
            DividerItemDecoration divider = new DividerItemDecoration($this$addItemDividerResource.getContext(), 1);
            divider.setDrawable(drawable);
            $this$addItemDividerResource.addItemDecoration(divider);
        }

    }


}
