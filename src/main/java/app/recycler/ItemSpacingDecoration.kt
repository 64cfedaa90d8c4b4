/*
 * Adds gaps between the items of a LinearLayoutManager list along its orientation: edgeSpacing
 * before the first item and after the last, and spacing after every other item.
 */
package app.recycler

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration @JvmOverloads constructor(private val spacing: Int, private val edgeSpacing: Int = 0) :
    RecyclerView.ItemDecoration() {

    /**
     * Stays -1 until the first offset request, which reads the orientation once from the layout
     * manager.
     */
    private var orientation = -1

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == -1) {
            orientation = (parent.layoutManager as LinearLayoutManager).orientation
        }
        val pos = parent.getChildLayoutPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        if (count > 0) {
            if (orientation == RecyclerView.VERTICAL) {
                // Example, vertical, spacing 8, edgeSpacing 16, three items: item 0 gets top 16
                // and bottom 8, item 1 gets bottom 8, item 2 gets bottom 16. A lone item takes
                // only this branch.
                if (pos == 0) {
                    outRect.top = edgeSpacing
                    outRect.bottom = spacing
                } else if (pos == count - 1) {
                    outRect.bottom = edgeSpacing
                } else {
                    outRect.bottom = spacing
                }
            } else {
                if (pos == 0) {
                    outRect.left = edgeSpacing
                    outRect.right = spacing
                } else if (pos == count - 1) {
                    outRect.right = edgeSpacing
                } else {
                    outRect.right = spacing
                }
            }
        }
    }
}
