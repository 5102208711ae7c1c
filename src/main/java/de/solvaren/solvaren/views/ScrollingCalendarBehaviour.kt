/*
 * One flag gates both ways the app bar can move: the drag callback and each nested scroll start
 * read scrollEnabled at the moment the gesture begins.
 */
package de.solvaren.solvaren.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout

/**
 * The app bar's behaviour in the storyline: while scrolling is off, neither a nested scroll nor a
 * drag moves the app bar, so the calendar opens and closes only through the controller.
 */
class ScrollingCalendarBehaviour(context: Context, attrs: AttributeSet?) : AppBarLayout.Behavior(context, attrs) {

    /**
     * Starts false, so the app bar stays still until setScrollEnabled(true) is called.
     */
    private var scrollEnabled = false

    init {
        setDragCallback(object : DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = scrollEnabled
        })
    }

    fun setScrollEnabled(enabled: Boolean) {
        scrollEnabled = enabled
    }

    /**
     * Returning false here means the coordinator does not route this scroll to the behaviour, so
     * turning the flag on during a scroll only takes effect from the next one.
     */
    override fun onStartNestedScroll(
        parent: CoordinatorLayout,
        child: AppBarLayout,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean = scrollEnabled && super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type)
}
