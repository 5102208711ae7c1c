/*
 * Corrects yesterday's seeded storyline through the home screen, then waits for the result both at
 * the test backend and in the reloaded list or day totals. tapButton selects a row and presses one
 * of its buttons. latest, choices, pick and confirm then work the dialog that opens. stored reads
 * a story back from the backend by id. Every check polls with rule.waitUntil, because the app's
 * server calls complete asynchronously. Rows are addressed by adapter position 0 to 5, which map
 * to stories 101 to 106.
 */
package dialogs

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.util.DistanceFormats
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.gfk.mobilitytracker.R
import com.google.gson.JsonObject
import de.solvaren.solvaren.ui.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.AppRule
import java.time.LocalDate

/**
 * Corrections of yesterday's storyline in the home screen's storyline tab (seed: 101 stay, 102 walk,
 * 103 bus, 104 work stay, 105 gap, 106 bicycle), each through the selected row's buttons and the
 * dialog it opens, checked at the server and in the reloaded list.
 */
@RunWith(RobolectricTestRunner::class)
class StoryCorrectionsTest {
    @get:Rule
    val rule = AppRule()

    private val anna = "anna@example.org"
    /**
     * LocalDate.toString gives the ISO form, the same day string the backend is queried with.
     */
    private val yesterday = LocalDate.now().minusDays(1).toString()
    private lateinit var activity: HomeActivity
    private lateinit var list: RecyclerView

    @Before
    fun openStoryline() {
        rule.signIn(anna, "anna-secret")
        activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        list = activity.findViewById(R.id.recycler_view)
        // Waits until all six seeded stories are in the adapter, so positions 0 to 5 exist before
        // any test taps a row.
        rule.waitUntil { (list.adapter?.itemCount ?: 0) == 6 }
    }

    /**
     * Returns null when the backend day has no story with that id.
     */
    private fun stored(id: Long): JsonObject? = rule.backend.stories(anna, yesterday).find { it["id"].asLong == id }

    private fun row(position: Int): View {
        // Measures and lays out on every call, at a height of 5000 px, so all six rows get view
        // holders. findViewHolderForAdapterPosition returns null for an unbound row, which the !!
        // turns into a failure.
        list.measure(1000, 5000)
        list.layout(0, 0, 1000, 5000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Uses ?. because a row may have no mode name view.
     */
    private fun shownName(position: Int): CharSequence? = row(position).findViewById<TextView>(R.id.mode_name)?.text

    /**
     * Uses the app's own formatter, so totals compare as the exact text shown; for example,
     * km(950) is the total after both corrections.
     */
    private fun km(metres: Int) = DistanceFormats.formatKilometers(metres.toFloat())

    private fun peek(id: Int): CharSequence = activity.findViewById<TextView>(id).text

    /** Taps a row (an unconfirmed story is confirmed first), then one of the selected row's buttons. */
    private fun tapButton(position: Int, button: Int) {
        // The first click selects the row, and its buttons appear afterwards, so waitUntil polls
        // for them. row() is called again each time because laying out can rebind the holder.
        row(position).performClick()
        rule.waitUntil { row(position).findViewById<View>(button) != null }
        row(position).findViewById<View>(button).performClick()
    }

    /**
     * Polls until the newest dialog has type T, is showing and passes test, then returns it.
     * reified is what makes the is T check possible.
     */
    private inline fun <reified T : Dialog> latest(crossinline test: (T) -> Boolean = { true }): T {
        rule.waitUntil { ShadowDialog.getLatestDialog().let { it is T && it.isShowing && test(it) } }
        return ShadowDialog.getLatestDialog() as T
    }

    /** The rows of the shown mode or purpose list, as its adapter writes them. */
    private fun choices(): List<String> {
        // Only a dialog with a list view qualifies. getView with a null convertView inflates every
        // row fresh, so its text can be read even if the ListView has not laid it out.
        val listView = latest<AlertDialog> { it.listView != null }.listView
        return (0 until listView.adapter.count).map {
            listView.adapter.getView(it, null, listView).findViewById<TextView>(R.id.storySpinnerText).text.toString()
        }
    }

    /**
     * Clicks the row whose text equals the given text, at the index reported by choices().
     */
    private fun pick(text: String) = latest<AlertDialog> { it.listView != null }.listView.performItemClick(null, choices().indexOf(text), 0)

    /**
     * Presses the positive button of the newest dialog, whatever kind it is.
     */
    private fun confirm() = latest<AlertDialog>().getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun changedModeAndPurposeReachTheServerAndTheList() {
        // The walk's mode list starts with the recognised mode, marked as such. Choosing Car is
        // stored as "Mode::Car", and the row then shows Car.
        tapButton(1, R.id.edit_button_container)
        assertEquals(listOf("Walk (recognized)", "Bicycle", "E-bike", "Car", "Bus"), choices())
        pick("Car")
        rule.waitUntil { stored(102)!!["mode"]?.asString == "Mode::Car" }
        rule.waitUntil { shownName(1) == "Car" }

        // Row 3 is the work stay. Its list offers purposes, and Shopping is stored as
        // "Purpose::Shopping".
        tapButton(3, R.id.edit_button_container)
        pick("Shopping")
        rule.waitUntil { stored(104)!!["purpose"]?.asString == "Purpose::Shopping" }
        rule.waitUntil { shownName(3) == "Shopping" }
    }

    @Test
    fun mergedAndRemovedTracksLeaveTheDayTotals() {
        // The day total starts as the three tracks: 950 m walk, 6200 m bus and 5400 m bicycle. The
        // gap and the stays add nothing.
        assertEquals(km(950 + 6200 + 5400), peek(R.id.length))
        tapButton(2, R.id.merge_button_container)
        confirm()
        rule.waitUntil { stored(103)!!["belongs_to_previous"]?.asBoolean == true }
        // Merging the bus into the story before it drops its 6200 m, leaving 950 + 5400.
        rule.waitUntil { peek(R.id.length) == km(950 + 5400) }

        tapButton(5, R.id.remove_button_container)
        confirm()
        rule.waitUntil { stored(106)!!["misdetected_completely"]?.asBoolean == true }
        // Marking the bicycle as wholly misdetected removes its 5400 m, leaving the walk's 950.
        rule.waitUntil { peek(R.id.length) == km(950) }
    }

    @Test
    fun aGapNoteIsCreatedAndDeleted() {
        assertEquals("3 trips", peek(R.id.tracks_count))
        tapButton(4, R.id.edit_button_container)
        val note = latest<AlertDialog>()
        // The note dialog's mode selector opens a list dialog of its own, which pick then answers.
        note.findViewById<View>(R.id.mode_of_transport_selector)!!.performClick()
        pick("Walk")
        // The second reason is stored as reason "2".
        note.findViewById<View>(R.id.reason_two)!!.performClick()
        note.findViewById<EditText>(R.id.user_gap_annotation_start_station)!!.setText("Harbour Gate")
        note.findViewById<EditText>(R.id.user_gap_annotation_end_station)!!.setText("Market Square")
        // The gap runs 16:30-17:10: a departure picked before it is moved to its start.
        for ((layout, hour, minute) in listOf(Triple(R.id.user_gap_annotation_departure_time_layout, 16, 0),
                                              Triple(R.id.user_gap_annotation_arrival_time_layout, 17, 0))) {
            note.findViewById<View>(layout)!!.performClick()
            // Each time layout opens a TimePickerDialog. Waiting for its positive button means the
            // picker is on screen before its time is set.
            val picker = latest<TimePickerDialog> { it.getButton(DialogInterface.BUTTON_POSITIVE) != null }
            picker.updateTime(hour, minute)
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The 16:00 departure lies before the gap's 16:30 start and is moved to 16:30. The 17:00
        // arrival lies inside the gap and is kept, as the stored times show.
        assertEquals("16:30", note.findViewById<TextView>(R.id.user_gap_annotation_departure_time_picker)!!.text.toString())
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The note is stored as a separate story of type UserGapAnnotation, alongside the gap.
        rule.waitUntil { rule.backend.stories(anna, yesterday).any { it["type"].asString == "UserGapAnnotation" } }
        val created = rule.backend.stories(anna, yesterday).first { it["type"].asString == "UserGapAnnotation" }
        assertEquals(listOf("Mode::Walk", "2", "Harbour Gate", "Market Square"),
            listOf("mode", "reason", "start_station_name", "end_station_name").map { created[it].asString })
        assertTrue(created["started_at"].asString.contains("T16:30") && created["finished_at"].asString.contains("T17:00"))
        // The note counts as a trip, so the count goes from 3 to 4, and back to 3 after it is
        // removed.
        rule.waitUntil { peek(R.id.tracks_count) == "4 trips" }
        // The note's row carries the mode it was given, no longer the gap's label.
        assertEquals("Walk", shownName(4))

        tapButton(4, R.id.remove_button_container)
        confirm()
        rule.waitUntil { rule.backend.stories(anna, yesterday).none { it["type"].asString == "UserGapAnnotation" } }
        rule.waitUntil { peek(R.id.tracks_count) == "3 trips" }
    }
}
