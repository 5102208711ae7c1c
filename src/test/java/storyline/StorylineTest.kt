/*
 * Tests the home screen's days tab against seeded stories: the list rows, day totals, picking days
 * in the calendar, stepping between days, selecting stories and confirming a day. A fixed screen
 * size is configured, so tapDay can compute the calendar's cell positions in pixels. Server calls
 * complete on other threads, so assertions go through eventually, which waits via rule.waitUntil
 * and then runs the check once more. Confirmation is read directly from the backend per day. The
 * badge, the calendar mark's colour and the new-track indicator show the same state on screen.
 */
package storyline

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gfk.mobilitytracker.R
import com.github.sundeepk.compactcalendarview.CompactCalendarView
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.solvaren.solvaren.ui.home.HomeActivity
import java.time.LocalDate
import java.time.YearMonth
import java.time.ZoneId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import testing.AppRule

/** The days tab: a day's stories in the list, picking and stepping days, selecting stories, confirming a day. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class StorylineTest {
    @get:Rule
    val rule = AppRule()

    private val email = "anna@example.org"
    /**
     * Both days are computed once from today's date when the test instance is created.
     */
    private val yesterday = LocalDate.now().minusDays(1)
    private val dayBefore = LocalDate.now().minusDays(2)
    private lateinit var home: HomeActivity

    // Yesterday as seeded: home, walk, bus 42, work, a gap (no track), bicycle; the day before: confirmed,
    // with a gap note whose mode is walk.
    private val yesterdayRows = listOf("Home", "Walk", "42", "Work", "No track", "Bicycle")
    /**
     * Texts are the mode_name labels that rows() reads, one per laid-out row.
     */
    private val dayBeforeRows = listOf("Home", "Car", "Work", "Walk", "Car", "Car")

    @Before
    fun openHome() {
        rule.signIn(email, "anna-secret")
        home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    }

    private fun <T : View> view(id: Int): T = home.findViewById(id)

    private fun text(id: Int) = view<TextView>(id).text.toString()

    /**
     * Reads only attached children, so it lists the rows currently laid out, not the adapter's
     * item count.
     */
    private fun rows(): List<String> = view<RecyclerView>(R.id.recycler_view).let { list ->
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.mode_name).text.toString() }
    }

    /** Checks once the app has caught up: its server calls answer on other threads. */
    private fun eventually(check: () -> Unit) {
        // Retries until the check passes. The outer runCatching swallows a waitUntil timeout, so
        // the final check() throws the real assertion error.
        runCatching { rule.waitUntil { runCatching(check).isSuccess } }
        check()
    }

    private fun assertRows(expected: List<String>) = eventually { assertEquals(expected, rows()) }

    /**
     * One flag per stored story, in the order the backend returns them.
     */
    private fun confirmed(day: LocalDate) = rule.backend.stories(email, day.toString()).map { it["confirmed"].asBoolean }

    private fun color(id: Int) = rule.app.getColor(id)

    /** The colour of the day's mark in the calendar. */
    private fun marker(day: LocalDate) = view<CompactCalendarView>(R.id.calendar_view)
        .getEvents(day.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()).single().color

    /**
     * isShown is false if the indicator or any of its parents is not visible.
     */
    private fun newTrackMarkShown(row: Int) =
        view<RecyclerView>(R.id.recycler_view).getChildAt(row).findViewById<View>(R.id.new_track_indicator).isShown

    /**
     * The badge can be null where none was created; callers use !!.
     */
    private fun badge() = view<BottomNavigationView>(R.id.bottom_navigation).getBadge(R.id.nav_days)

    /** Taps a day in the calendar (weeks from Monday under a header row), as a finger would. */
    private fun tapDay(day: LocalDate) {
        val calendar = view<CompactCalendarView>(R.id.calendar_view)
        // The shown month is taken from the calendar's first day. It scrolls at most one month:
        // left if the day is earlier, right if it is later.
        val shown = YearMonth.from(calendar.firstDayOfCurrentMonth.toInstant().atZone(ZoneId.systemDefault()))
        when { // the day may lie in the month before or after the one shown
            shown > YearMonth.from(day) -> calendar.scrollLeft()
            shown < YearMonth.from(day) -> calendar.scrollRight()
        }
        // Counts cells from the first Monday cell. Example: if the month starts on a Wednesday
        // (value 3), day 10 is at cell 2 + 9 = 11.
        val cell = day.withDayOfMonth(1).dayOfWeek.value - 1 + day.dayOfMonth - 1
        // Aims at the middle of the column: for cell 11, that is column 4, at 4.5/7 of the width.
        val x = (cell % 7 + 0.5f) * calendar.width / 7
        // The height is split into seven bands with the header in band 0, so week row r is centred
        // at r + 1.5. For cell 11, row 1 sits at 2.5/7 of the height.
        val y = (cell / 7 + 1.5f) * calendar.height / 7
        // A down followed by an up at the same point makes the calendar register a tap on that
        // cell.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            calendar.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
    }

    @Test
    fun showsTheLastDaysStories() {
        assertRows(yesterdayRows)
        assertEquals("Yesterday", text(R.id.toolbar_title))
        // The total and the trip count cover the walk, bus and bicycle (950 + 6200 + 5400 m). The
        // gap adds no trip.
        assertEquals("12.6 km", text(R.id.length))
        assertEquals("3 trips", text(R.id.tracks_count))
    }

    @Test
    fun pickingAnotherDayInTheCalendarLoadsIt() {
        assertRows(yesterdayRows)
        tapDay(dayBefore)
        assertRows(dayBeforeRows)
        assertEquals("27.3 km", text(R.id.length)) // the car trip merged into the one before counts once
        // A day without stories says so.
        tapDay(LocalDate.now())
        // Today has no stories, so the list is empty and the message view takes its place.
        assertRows(emptyList())
        assertEquals("Today", text(R.id.toolbar_title))
        assertEquals("No stories yet today.", text(R.id.message))
    }

    @Test
    fun confirmingTheDayReachesTheServerAndClearsTheUnconfirmedState() {
        assertRows(yesterdayRows)
        // An unconfirmed yesterday shows as a badge of 1, the accent mark in the calendar, and the
        // new-track indicator on the walk row.
        assertEquals(1, badge()!!.number)
        assertTrue(badge()!!.isVisible)
        assertEquals(color(R.color.palette_accent), marker(yesterday))
        assertTrue(newTrackMarkShown(1))
        view<View>(R.id.confirm_fab).performClick()
        // button1 is the positive button of the confirmation dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        // All six of yesterday's stories must be confirmed at the server. After that, the badge,
        // the button, the accent mark and the indicator all change.
        eventually { assertEquals(List(6) { true }, confirmed(yesterday)) }
        eventually { assertFalse(badge()!!.isVisible) }
        eventually { assertFalse(view<View>(R.id.confirm_fab).isShown) }
        eventually { assertEquals(color(R.color.palette_gray_4), marker(yesterday)) }
        eventually { assertFalse(newTrackMarkShown(1)) }
    }

    @Test
    fun aFailedConfirmationShowsTheErrorAndKeepsTheDayUnconfirmed() {
        assertRows(yesterdayRows)
        // With the backend stopped, the confirmation call fails. The snackbar shows the error and
        // the confirm button stays.
        rule.backend.stop()
        view<View>(R.id.confirm_fab).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        eventually { assertEquals("Something went wrong. Please try again.", text(com.google.android.material.R.id.snackbar_text)) }
        assertTrue(view<View>(R.id.confirm_fab).isShown)
    }

    @Test
    fun theTrackingOffBannerTurnsTrackingOn() {
        assertEquals("Tracking is off. Tap to turn it on.", text(R.id.tracking_off_text_view))
        // The permissions are granted only after the banner check, so the banner tap can start the
        // tracker.
        shadowOf(rule.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION)
        view<View>(R.id.tracking_off_layout).performClick()
        // Checked without waiting: the tap starts the tracker at once, while hiding the banner is
        // awaited.
        assertTrue(rule.app.trackerManager.isSolvaRenRunning())
        eventually { assertFalse(view<View>(R.id.tracking_off_layout).isShown) }
    }

    @Test
    fun stepsToTheOlderAndNewerDay() {
        assertRows(yesterdayRows)
        // On yesterday, only the previous-day control is visible. On the day before, only the
        // next-day control is, and the two steps return to yesterday.
        assertEquals(View.VISIBLE, view<View>(R.id.peek_previous).visibility)
        assertEquals(View.INVISIBLE, view<View>(R.id.peek_next).visibility)
        view<View>(R.id.peek_previous).performClick()
        assertRows(dayBeforeRows)
        assertEquals(View.INVISIBLE, view<View>(R.id.peek_previous).visibility)
        assertEquals(View.VISIBLE, view<View>(R.id.peek_next).visibility)
        view<View>(R.id.peek_next).performClick()
        assertRows(yesterdayRows)
        assertEquals("Yesterday", text(R.id.toolbar_title))
    }

    @Test
    fun selectingAStoryConfirmsItAndStepsThroughTheStories() {
        assertRows(yesterdayRows)
        // Selecting the walk row confirms that story alone at the server and shows Walk in the
        // header.
        view<RecyclerView>(R.id.recycler_view).getChildAt(1).performClick()
        eventually { assertEquals(listOf(false, true, false, false, false, false), confirmed(yesterday)) }
        eventually { assertEquals("Walk", text(R.id.mode_name)) }
        // The walk has no comment: its feedback icon is the plain one.
        assertEquals(R.drawable.ic_feedback, shadowOf(view<ImageView>(R.id.feedback_icon).drawable).createdFromResId)
        // With a story selected, peek_next moves to the next story, the bus, and confirms it as
        // well; the others stay unconfirmed.
        view<View>(R.id.peek_next).performClick()
        eventually { assertEquals(listOf(false, true, true, false, false, false), confirmed(yesterday)) }
        eventually { assertEquals("Bus", text(R.id.mode_name)) }
    }
}
