/*
 * Drives home's statistics, community and survey tabs under Robolectric against the rule's local
 * backend. openHome must run first: it signs in, fetches the app configuration over HTTP and
 * stores it in the session before building HomeActivity, so home starts from a kept configuration.
 * openTab, pickDay and loaded then work the UI, idling the main looper so each click takes effect.
 * texts collects the strings of every TextView with a given id across the whole window, in layout
 * order. The shared controller holds the activity between these helpers and is recreated in place
 * by the rotation step.
 */
package app.statistics2

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.statistics.ui.BarChartView
import app.statistics.ui.SpeedChartView
import app.util.GsonHolder
import com.gfk.mobilitytracker.R
import com.google.android.material.tabs.TabLayout
import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsResponse
import de.solvaren.solvaren.ui.home.HomeActivity
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import testing.AppRule

/**
 * The statistics, community and survey tabs of home, against the backend stand-in. Anna's seeded
 * stories lie on yesterday and the day before; Ben's on yesterday.
 */
@RunWith(RobolectricTestRunner::class)
class StatisticsTabsTest {
    /**
     * AppRule supplies the app, session, backend, signIn and waitUntil used throughout; the
     * annotation goes on the getter because JUnit looks for a public rule on a field or method.
     */
    @get:Rule
    val rule = AppRule()

    /**
     * Set by openHome, which every test calls before touching home; recreate() later swaps the
     * activity inside this same controller.
     */
    private lateinit var controller: ActivityController<HomeActivity>
    /**
     * A getter rather than a stored value, so after controller.recreate() it returns the new
     * activity instead of the destroyed one.
     */
    private val home get() = controller.get()

    /** Home as a second start finds it: the server's configuration kept, so the survey tab opens first. */
    private fun openHome() {
        rule.signIn("anna@example.org", "anna-secret")
        // The stored access token goes into the Authorization header; the !! fails the test if
        // signIn left no token.
        val request = Request.Builder().url("http://127.0.0.1:18080/json_api/app_configuration")
            .header("Authorization", rule.app.session.getAccessToken()!!.auth).build()
        // Runs synchronously on the test thread; use closes the response so its connection is
        // released.
        val json = OkHttpClient().newCall(request).execute().use { it.body()!!.string() }
        rule.app.session.putObject(R.string.pref_app_configurations,
            GsonHolder.getGson().fromJson(json, AppConfigurationsResponse::class.java), AppConfigurationsResponse::class.java)
        // setup() drives create, start, resume and visible, so the views exist when the helpers
        // look them up.
        controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
    }

    private fun openTab(id: Int) {
        view<View>(id).performClick()
        // Idling runs the posted fragment switch, so the new tab's views are in place when the
        // caller reads them.
        ShadowLooper.idleMainLooper()
    }

    private fun <T : View> view(id: Int): T = home.findViewById(id)

    /**
     * Depth-first walk from the decor view: a TextView with the id gives its text, a ViewGroup
     * contributes its children's matches in child order, anything else gives nothing. Visibility
     * is not checked, so hidden matches count too.
     */
    private fun texts(id: Int, root: View = home.window.decorView): List<String> =
        if (root.id == id && root is TextView) listOf(root.text.toString())
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(id, g.getChildAt(it)) } } ?: emptyList()

    /**
     * The refresh spinner stopping is taken as the sign that the picked range's figures have
     * arrived.
     */
    private fun loaded() = rule.waitUntil { !view<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing }

    /** Picks the day `daysAgo` in the tab's date-range picker and, unless told not to, waits for its figures. */
    private fun pickDay(daysAgo: Int, wait: Boolean = true) {
        // Tab 0 switches the picker to single days before a date is chosen.
        view<TabLayout>(R.id.date_range_tabs).getTabAt(0)!!.view.performClick()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS) // a frame lays out the new dates
        val dates = view<RecyclerView>(R.id.date_range_list)
        // The newest day is at the adapter's last position, so daysAgo counts back from the end:
        // with 10 items, daysAgo 1 picks position 8. The holder must already be laid out, which
        // the 100 ms idle provides; otherwise the !! fails.
        dates.findViewHolderForAdapterPosition(dates.adapter!!.itemCount - 1 - daysAgo)!!.itemView.performClick()
        if (wait) loaded()
    }

    /**
     * Checks only the view's own visibility flag, not its parents'.
     */
    private fun shown(id: Int) = view<View>(id).visibility == View.VISIBLE

    @Test
    fun statisticsShowTheServersFiguresOfEachPickedRange() {
        openHome()
        openTab(R.id.nav_statistics)

        // The day before yesterday, picked first, answers late: yesterday's figures stay, with no error.
        rule.backend.hold(LocalDate.now().minusDays(2).toString())
        // Not waited for, since its answer is held until release() below.
        pickDay(2, wait = false)
        pickDay(1)
        rule.backend.release()
        repeat(50) { Thread.sleep(10); ShadowLooper.idleMainLooper() } // time for the late answer to land
        // An empty list means no snackbar text appeared anywhere in the window.
        assertEquals(emptyList<String>(), texts(com.google.android.material.R.id.snackbar_text))
        // Walk 0.95 km in 15 min, bus 6.2 km in 25 min, bicycle 5.4 km in 30 min; the bus at 80 g/km.
        // The speed is the whole way over the whole time.
        assertEquals(listOf("3", "12.6", "01:10", "10.8", "0.5"), texts(R.id.statisticsTotalValue))
        // The bus comes first with all 0.5 kg; walking and cycling emit nothing and show 0.0.
        assertEquals(listOf("Bus", "Bicycle", "Walk"), texts(R.id.comparison_name))
        assertEquals(listOf("0.5", "0.0", "0.0"), texts(R.id.comparison_value))
        assertEquals(listOf("kg CO2", "kg CO2", "kg CO2"), texts(R.id.comparison_unit))
        // Each total, tapped, shows its subtitle and its chart, a row for each of the day's three modes.
        val totals = view<ViewGroup>(R.id.summary_overview_content)
        // Each total's tag is its index, so the loop taps them 0 to 4 and pairs each with its
        // subtitle.
        listOf("Trips in total", "Distance in total", "Time in total", "Average speed", "CO2 in total").forEachIndexed { i, subtitle ->
            totals.findViewWithTag<View>(i).performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(listOf(subtitle), texts(R.id.totalOverviewSubtitle))
            val chart = view<ViewGroup>(R.id.totalOverviewGraphsLayout).getChildAt(0)
            // Index 3, the average speed, is the only total drawn as a SpeedChartView.
            assertEquals(if (i == 3) SpeedChartView::class.java else BarChartView::class.java, chart.javaClass)
            assertEquals(true, chart.isShown)
            assertEquals(3 * 24, chart.height) // three rows of 24 dp at density 1
        }
        assertEquals(listOf("Most trips"), texts(R.id.statisticsRecordSubtitle))
        assertEquals(listOf("Bicycle", "Bus", "Walk"), texts(R.id.statisticsRecordItemName))

        // Two car trips (one with a merged leg) and an annotated walk.
        pickDay(2)
        // Only trips, km, time and speed are checked here: 29.4 km over 93 min is 18.97 km/h,
        // shown as 19.0.
        assertEquals(listOf("3", "29.4", "01:33", "19.0"), texts(R.id.statisticsTotalValue).take(4))
        // Turned, this tab stays and shows the day its model holds before the first layout: each
        // record still takes a quarter of the banner. The server answers after.
        rule.backend.hold("/json_api/")
        controller.recreate()
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        val records = view<RecyclerView>(R.id.record_recycler)
        // Two record items are expected, each (banner width − 5) / 4 wide: a 405 px banner gives
        // 100 px each.
        assertEquals(List(2) { (view<View>(R.id.banner).width - 5) / 4 },
            (0 until records.childCount).map { records.getChildAt(it).findViewById<View>(R.id.statisticsRecordItemLayout).width })
        rule.backend.release()

        // Today has no seeded stories, so the empty layout replaces the content.
        pickDay(0)
        assertEquals(true, shown(R.id.no_data_layout))
        assertEquals(false, shown(R.id.content_container))
    }

    @Test
    fun communityShowsTheComparisonAndItsEmptyState() {
        openHome()
        openTab(R.id.nav_community)

        // Anna and Ben walked 2.75 km and cycled 14.4 km yesterday: per person, and saved against the car.
        pickDay(1)
        assertEquals(false, shown(R.id.no_data_layout))
        // Per person: 2.75 km / 2 = 1.375, shown as 1.4; 14.4 km / 2 = 7.2.
        assertEquals(listOf("1.4", "7.2"), texts(R.id.walk_kilometers_text) + texts(R.id.cycle_kilometers_text))
        assertEquals(listOf("0.2", "1.0"), texts(R.id.walk_saved_emissions_text) + texts(R.id.cycle_saved_emissions_text))
        assertEquals(listOf("0.0", "0.1"), texts(R.id.car_emissions_text) + texts(R.id.bike_emissions_text))
        assertEquals(listOf("4"), texts(R.id.walking_speed_text))

        pickDay(0)
        assertEquals(true, shown(R.id.no_data_layout))
        assertEquals(false, shown(R.id.content_container))
    }

    @Test
    fun surveyTabOpensTheServersSurveyAndKeepsItForWhenTheServerIsAway() {
        openHome()
        // The WebView shadow records the last URL passed to it; null means nothing has loaded yet.
        rule.waitUntil { shadowOf(view<WebView>(R.id.web_view)).lastLoadedUrl != null }
        assertEquals("https://survey.example.org/mobility/1", shadowOf(view<WebView>(R.id.web_view)).lastLoadedUrl)

        openTab(R.id.nav_community)
        // With the backend stopped, the survey tab must still load the same URL, so it comes from
        // what the app kept rather than from a fresh request.
        rule.backend.stop()
        openTab(R.id.nav_survey)
        rule.waitUntil { shadowOf(view<WebView>(R.id.web_view)).lastLoadedUrl != null }
        assertEquals("https://survey.example.org/mobility/1", shadowOf(view<WebView>(R.id.web_view)).lastLoadedUrl)
    }
}
