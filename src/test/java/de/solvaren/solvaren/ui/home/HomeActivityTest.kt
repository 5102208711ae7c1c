/*
 * Tests how home sets up its tabs against the rule's backend. It covers which tab opens first,
 * which bottom-navigation items the stored app configuration leaves visible, back handling in the
 * survey web view, and the date range handed to the statistics tab. It also checks that tracking
 * starts after the location-settings result. open builds and sets up a new HomeActivity each time,
 * and tab reads the fragment in the content container. configuration builds a stored configuration
 * through the app's Gson, and texts and visibleTabs read only what is visible.
 */
package de.solvaren.solvaren.ui.home

import android.Manifest.permission.ACCESS_BACKGROUND_LOCATION
import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.statistics2.StatisticsFragment
import app.util.GsonHolder
import com.google.android.material.tabs.TabLayout
import de.solvaren.solvaren.ui.settings.SettingsActivity
import com.gfk.mobilitytracker.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import storyline.StorylineFragment
import survey.SurveyFragment
import testing.AppRule
import java.time.Duration

/** Home: the first tab, the tabs the server's configuration enables, switching tabs, back, the settings request (300). */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {
    @get:Rule
    val rule = AppRule()

    /**
     * Each call builds a new activity from scratch, so a test can watch successive starts.
     */
    private fun open() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun HomeActivity.tab() = supportFragmentManager.findFragmentById(R.id.content)

    /** An app configuration as the server sends it, kept from an earlier start. */
    private fun configuration(survey: Boolean) = GsonHolder.getGson().fromJson(
        """{"data":{"id":"1","type":"app_configuration","attributes":{"project":"demo","screens":{"days_enabled":true,
        "statistics_enabled":false,"community_enabled":false,"survey_enabled":$survey}}}}""",
        AppConfigurationsResponse::class.java)

    /**
     * Stops at any view that is not shown, and isShown also checks the ancestors, so only texts on
     * screen count.
     */
    private fun texts(v: View): List<String> = when {
        !v.isShown -> emptyList()
        v is TextView -> listOf(v.text.toString())
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Titles of the still-visible menu items, in menu order.
     */
    private fun HomeActivity.visibleTabs() = findViewById<BottomNavigationView>(R.id.bottom_navigation).menu
        .let { menu -> (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() } }

    @Test
    fun opensOnTheDaysTabThenTheSurveyOnceWithTheServersTabs() {
        rule.signIn("anna@example.org", "anna-secret")
        // No configuration is stored yet on a first start, and home opens on the days tab.
        assertTrue(open().tab() is StorylineFragment)
        // The configuration fetched on this start decides the tabs of the next.
        rule.waitUntil { rule.app.session.getAppConfigurations() != null }
        val second = open()
        assertTrue(second.tab() is SurveyFragment)
        assertEquals(listOf("Days", "Statistics", "Community", "Survey"), second.visibleTabs())
        // A third start opens on days again: the survey tab leads only once.
        val third = open()
        assertTrue(third.tab() is StorylineFragment)
        shadowOf(third).clickMenuItem(R.id.menu_settings)
        assertEquals(SettingsActivity::class.java.name, shadowOf(third).nextStartedActivity.component!!.className)
    }

    @Test
    fun backGoesBackInsideTheSurveyTabBeforeClosingHome() {
        rule.signIn("anna@example.org", "anna-secret")
        // Stored before home opens, so its setup reads survey as enabled.
        rule.app.session.putObject(R.string.pref_app_configurations, configuration(survey = true),
            AppConfigurationsResponse::class.java, true)
        val home = open()
        assertTrue(home.tab() is SurveyFragment)
        val web = shadowOf(home.findViewById<WebView>(R.id.web_view))
        web.pushEntryToHistory("https://survey.example.org/mobility/1")
        // Two history entries let the web view go back once.
        web.pushEntryToHistory("https://survey.example.org/mobility/1/page-2") // the user followed a link
        home.onBackPressed()
        // The first back goes back inside the web view and leaves home open; with one entry left,
        // the second back closes home.
        assertEquals(1, web.goBackInvocations)
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun hidesTheTabsThatTheConfigurationDisables() {
        rule.signIn("anna@example.org", "anna-secret")
        rule.app.session.putObject(R.string.pref_app_configurations, configuration(survey = false),
            AppConfigurationsResponse::class.java, true)
        val home = open()
        assertEquals(listOf("Days"), home.visibleTabs())
        // With a single tab left, the bottom bar is not shown at all.
        assertFalse(home.findViewById<BottomNavigationView>(R.id.bottom_navigation).isShown)
        assertTrue(home.tab() is StorylineFragment)
    }

    @Test
    fun leavingTheDaysTabForStatisticsHandsItTheRangePickedThere() {
        rule.signIn("anna@example.org", "anna-secret")
        val controller = Robolectric.buildActivity(HomeActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.nav_statistics).performClick()
        // Idling runs the fragment switch started by the tap.
        shadowOf(Looper.getMainLooper()).idle()
        // Turning the phone recreates home, which keeps the tab shown and marked in the bar.
        val home = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(home.tab() is StatisticsFragment)
        assertEquals(R.id.nav_statistics, home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId)
        // The picker inside the tab hands each range to home, which passes it on to the tab.
        home.findViewById<TabLayout>(R.id.date_range_tabs).getTabAt(0)!!.view.performClick() // days
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame lays out the new dates
        val dates = home.findViewById<RecyclerView>(R.id.date_range_list)
        dates.getChildAt(dates.childCount - 2).performClick() // yesterday: 3 trips, 12.6 km
        // Polls until the tab's visible texts include the figures and their units, which arrive
        // after the server answers.
        rule.waitUntil { texts(home.tab()!!.requireView()).containsAll(listOf("3", "trips", "12.6", "km")) }
    }

    @Test
    fun trackingStartsWhenTheLocationSettingsRequestComesBackResolved() {
        rule.signIn("anna@example.org", "anna-secret")
        shadowOf(rule.app).grantPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, ACCESS_BACKGROUND_LOCATION)
        val home = open()
        val request = Intent("resolve-location-settings")
        // 300 is the request code home acts on; the intent's action only labels the request so the
        // shadow can pair it with its result.
        home.startActivityForResult(request, 300)
        // A cancelled result leaves tracking off.
        shadowOf(home).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertFalse(rule.app.trackerManager.isSolvaRenRunning())
        home.startActivityForResult(request, 300)
        // RESULT_OK, with the location permissions granted above, starts tracking.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, null)
        assertTrue(rule.app.trackerManager.isSolvaRenRunning())
    }
}
