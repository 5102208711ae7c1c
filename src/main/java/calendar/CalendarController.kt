/*
 * Keeps a CompactCalendarView inside a collapsible AppBarLayout in step with a toolbar title, a
 * month label and a rotating arrow, and reports expansion and date selection to a
 * CalendarDelegate. App bar offset callbacks are the only place the expanded flag changes;
 * expand() and collapse() only enable or disable scrolling and start the bar animation, and the
 * flag follows from the offsets that animation produces. Day clicks and setSelectedDate both go
 * through showDate, which moves the calendar and refreshes both labels. The title compares dates
 * against today, which setToday can replace.
 */
package calendar

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.res.ResourcesCompat
import app.util.DateRangeFormats
import app.util.DateTimeUtils
import platform.AppClock
import com.gfk.mobilitytracker.R
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.google.android.material.appbar.AppBarLayout
import de.solvaren.solvaren.network.models.days.Day
import de.solvaren.solvaren.views.ScrollingCalendarBehaviour
import com.github.sundeepk.compactcalendarview.domain.Event
import java.time.ZonedDateTime
import java.util.Date
import kotlin.math.abs

/**
 * Handles initialization and state of the calendar. Subscribes to the calendar change listener.
 */
class CalendarController(
    private val delegate: CalendarDelegate,
    private val resources: Resources,
    private val appClock: AppClock,
    private var selectedDate: ZonedDateTime,
    private val appBarLayout: AppBarLayout,
    private val toolbarContainer: View,
    private val toolbarTitle: TextView,
    private val monthView: TextView,
    private val calendarArrow: View,
    private val calendarView: CompactCalendarView
) : CompactCalendarView.CompactCalendarViewListener, AppBarLayout.OnOffsetChangedListener {

    /**
     * Starts false and is flipped only in onOffsetChanged, so expand() and collapse() guard on the
     * last observed offset state rather than on the last requested one.
     */
    private var expanded = false
    /**
     * Read once at construction; the title's today and yesterday checks use it until setToday
     * replaces it.
     */
    private var today = appClock.now()

    init {
        calendarView.shouldDrawIndicatorsBelowSelectedDays(true)
        calendarView.setUseThreeLetterAbbreviation(true)
        calendarView.setListener(this)
        // Month scrolling leaves the selected day alone, so onMonthScroll only has to refresh the
        // month label.
        calendarView.shouldSelectFirstDayOfMonthOnScroll(false)
        updateMonthLabel(selectedDate)
        updateTitle(selectedDate)
        setupClickListener()
    }

    /**
     * Each day becomes one indicator at day.timestamp, in the accent colour if it has unconfirmed
     * storyline items and gray otherwise. Passing false to addEvent skips a redraw per event, and
     * updateDays invalidates once afterwards.
     */
    private fun addDayMarkers(days: List<Day>) {
        val confirmedColor = ResourcesCompat.getColor(resources, R.color.palette_gray_4, null)
        val unconfirmedColor = ResourcesCompat.getColor(resources, R.color.palette_accent, null)

        for (day in days) {
            val marker = Event(
                if (day.hasUnconfirmedStorylineItems) unconfirmedColor else confirmedColor,
                day.timestamp
            )
            calendarView.addEvent(marker, false)
        }
    }

    /**
     * Only changes whether the bar can be scrolled; the bar's visible position moves through
     * setExpanded or the user's drag.
     */
    private fun collapseAppBar() {
        scrollBehaviour().setScrollEnabled(false)
    }

    private fun expandAppBar() {
        scrollBehaviour().setScrollEnabled(true)
    }

    private fun scrollBehaviour(): ScrollingCalendarBehaviour {
        // Throws ClassCastException unless the app bar sits in a CoordinatorLayout with a
        // ScrollingCalendarBehaviour attached.
        return (appBarLayout.layoutParams as CoordinatorLayout.LayoutParams).behavior as ScrollingCalendarBehaviour
    }

    private fun updateTitle(date: ZonedDateTime) {
        // Today takes precedence over yesterday; any other date is shown in formatted form.
        when {
            date.isToday() -> toolbarTitle.text = resources.getString(R.string.today)
            date.isYesterday() -> toolbarTitle.text = resources.getString(R.string.yesterday)
            else -> toolbarTitle.text = DateTimeUtils.formatDate(date)
        }
    }

    private fun showDate(date: ZonedDateTime) {
        calendarView.setCurrentDate(DateTimeUtils.toDate(date))
        updateTitle(date)
        updateMonthLabel(date)
    }

    /**
     * Keeps track of the state to determine if the calendar is expanded or collapsed.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, offsetFromStart: Int) {
        // The offset is 0 when fully expanded and negative as the bar scrolls up, so this gives
        // progress from 0 to totalScrollRange.
        val currentProgress = abs(offsetFromStart)

        // Example: with a range of 600, an offset of -300 gives 90 degrees and -600 gives 180
        // degrees.
        rotateArrow(180 * (currentProgress.toFloat() / appBarLayout.totalScrollRange))

        // Only a fully scrolled bar counts as collapsed; every partial offset counts as expanded.
        val isCollapsed = (currentProgress.toFloat() - appBarLayout.totalScrollRange) == 0f

        // Acting only when the flag disagrees with the offset makes each delegate callback fire
        // once per transition, not on every frame.
        when {
            expanded && isCollapsed -> {
                collapseAppBar()
                expanded = false
                delegate.onCollapsed()
            }
            !expanded && !isCollapsed -> {
                expandAppBar()
                expanded = true
                delegate.onExpanded()
            }
        }
    }

    override fun onMonthScroll(firstDayOfNewMonth: Date) {
        updateMonthLabel(DateTimeUtils.toZonedDateTime(firstDayOfNewMonth));
    }

    /**
     * Handles the date selection change and updates the day view accordingly.
     */
    override fun onDayClick(date: Date) {
        // The delegate is told before the calendar and labels are updated.
        val zonedDateTime = DateTimeUtils.toZonedDateTime(date)
        delegate.onDateSelected(zonedDateTime)
        showDate(zonedDateTime)
    }

    /**
     * Collapses the appBarLayout if the calendar is expanded.
     */
    fun collapse() {
        // When already collapsed, this does nothing. Otherwise, scrolling is disabled first and
        // the bar is animated closed; the flag and onCollapsed follow from the resulting offset
        // callbacks.
        if (!expanded) return

        collapseAppBar()
        appBarLayout.setExpanded(false, true)
    }

    /**
     * Replaces the markers of the calendar with markers for the given days.
     */
    fun updateDays(days: List<Day>) {
        // An empty list keeps the current markers instead of clearing them.
        if (days.isEmpty()) {
            return
        }

        calendarView.removeAllEvents()
        addDayMarkers(days)
        calendarView.invalidate()
    }

    /**
     * Select the given date.
     */
    fun setSelectedDate(date: ZonedDateTime) {
        // Unlike onDayClick, this does not notify the delegate.
        selectedDate = date
        showDate(date)
    }

    /**
     * Expands the appBarLayout and the calendar will be shown.
     */
    fun expand() {
        // When already expanded, this does nothing. Otherwise, scrolling is enabled before the
        // animated expansion.
        if (expanded) return

        expandAppBar()
        appBarLayout.setExpanded(true, true)
    }

    /**
     * Set current date.
     */
    fun setToday(time: ZonedDateTime) {
        today = time
        // The title is re-evaluated for the stored selectedDate, so a new day can turn today into
        // yesterday.
        updateTitle(selectedDate)
    }

    private fun ZonedDateTime.isToday(): Boolean = DateRangeFormats.isSameDay(this, today)
    private fun ZonedDateTime.isYesterday(): Boolean = DateRangeFormats.isSameDay(this, today.minusDays(1L))

    private fun updateMonthLabel(date: ZonedDateTime) {
        monthView.text = DateTimeUtils.formatMonthYear(date)
    }

    private fun setupClickListener() {
        // The container tap toggles the calendar based on the expanded flag.
        toolbarContainer.setOnClickListener {
            if (expanded) {
                collapse()
            } else {
                expand()
            }
        }
    }

    private fun rotateArrow(angle: Float) {
        calendarArrow.rotation = angle
    }

    /**
     * Responsible to hand calendar events back to the view
     */
    interface CalendarDelegate {
        /**
         * Called when the calendar has collapsed.
         */
        fun onCollapsed()

        /**
         * Called when another day was selected.
         */
        fun onDateSelected(date: ZonedDateTime)

        /**
         * Called when the calendar was expanded.
         */
        fun onExpanded()
    }

    companion object
}
