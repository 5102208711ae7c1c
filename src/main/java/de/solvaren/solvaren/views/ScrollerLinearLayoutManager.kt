/*
 * Makes smooth scrolling to an adapter position run through a custom LinearSmoothScroller. The
 * target row ends at the start edge when scrolling horizontally, and is brought just into view
 * when scrolling vertically.
 */
package de.solvaren.solvaren.views

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class ScrollerLinearLayoutManager : LinearLayoutManager {

    /**
     * Defaults to a layout that is not reversed.
     */
    constructor(context: Context, @RecyclerView.Orientation orientation: Int) : this(context, orientation, false)

    constructor(context: Context, @RecyclerView.Orientation orientation: Int, reverseLayout: Boolean) : super(context, orientation, reverseLayout)


    override fun smoothScrollToPosition(recyclerView: RecyclerView?, state: RecyclerView.State?, position: Int) {
        super.smoothScrollToPosition(recyclerView, state, position)
        val smoothScroller = PositionSmoothScroller(
            recyclerView?.context,
            orientation
        )
        // The target is set before startSmoothScroll, which stops any scroller still running,
        // including the one begun by the call to super.
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private class PositionSmoothScroller internal constructor(
        private val context: Context?,
        @RecyclerView.Orientation private val orientation: Int
    ) :
        LinearSmoothScroller(context) {
        /**
         * Vectors come from the manager this scroller runs on, which holds the laid-out rows; a
         * manager without rows gives none, and the scroller then jumps to the target.
         */
        override fun computeScrollVectorForPosition(targetPosition: Int) =
            (layoutManager as? LinearLayoutManager)?.computeScrollVectorForPosition(targetPosition)

        /**
         * SNAP_TO_ANY scrolls only as far as needed to show the target fully.
         */
        override fun getVerticalSnapPreference() = SNAP_TO_ANY

        /**
         * SNAP_TO_START lines up the target's start edge with the list's start edge.
         */
        override fun getHorizontalSnapPreference() = SNAP_TO_START
    }
}
