/*
 * Runs the Compose account-deletion screen against the rule's backend, once succeeding and once
 * refused. swipeToDelete launches the activity, passes the explanation with Continue, drags the
 * swipe control far to the right and returns the screen's view model so the tests can read its
 * state. waitForText advances the main looper in small steps until a text appears. After a
 * success, the test follows the chain of started screens from AfterDeletionActivity to
 * AuthActivity and checks that each one clears the task.
 */
package de.solvaren.solvaren.ui.accountdeletion

import account.deletion.layout.DeletionState
import accountdeletion.AccountDeletionViewModel
import android.content.Intent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import backend.BackendStub
import de.solvaren.solvaren.ui.auth.AuthActivity
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import testing.AppRule

/** Deleting the account: explanation, swipe to confirm, the server's answer, back to sign-in. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {
    @get:Rule
    val rule = AppRule()

    /**
     * An empty compose rule, because the activity is launched by ActivityScenario and not by the
     * rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Together the two flags start a screen in a fresh task with the old ones cleared; tests mask
     * with this value so other flags do not matter.
     */
    private val newTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

    /**
     * Opens the deletion screen, leads on from the explanation and swipes the switch to the end;
     * returns the screen's view model.
     */
    private fun swipeToDelete(): AccountDeletionViewModel {
        val scenario = ActivityScenario.launch(AccountDeletionActivity::class.java)
        compose.onNodeWithText("Continue").performClick()
        compose.onNodeWithContentDescription("Deletion picture").performTouchInput {
            down(center)
            // 2000 px to the right carries the thumb to the end of the track.
            moveBy(Offset(2000f, 0f))
            up()
        }
        compose.waitForIdle()
        lateinit var viewModel: AccountDeletionViewModel
        // Uses the activity's own factory and store, so the provider returns the instance the
        // screen already holds, not a new one.
        scenario.onActivity { viewModel = ViewModelProvider(it, it.viewModelFactory)[AccountDeletionViewModel::class.java] }
        return viewModel
    }

    /** Waits until the text shows, moving the clock on: deleteUser takes at least 2 s. */
    private fun waitForText(text: String) = rule.waitUntil {
        // Each round moves the looper clock 100 ms, so a delayed result can come through.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun swipingDeletesTheUserAndLeadsToTheSignIn() {
        rule.signIn("anna@example.org", "anna-secret")
        // While the server has not answered, the deletion is loading.
        rule.backend.hold("/json_api/user")
        val viewModel = swipeToDelete()
        assertEquals(DeletionState.Loading, viewModel.state.value)
        rule.backend.release()
        waitForText("Account deleted")
        // The server removed the user and the app dropped its token.
        assertFalse(rule.backend.userExists("anna@example.org"))
        assertNull(rule.app.session.getAccessToken())

        compose.onNodeWithText("OK").performClick()
        val afterDeletion = shadowOf(rule.app).nextStartedActivity
        assertEquals(AfterDeletionActivity::class.java.name, afterDeletion.component!!.className)
        assertEquals(newTask, afterDeletion.flags and newTask)

        // Built with the received intent, as it would be after that start; it hands over to
        // sign-in at once and finishes itself.
        val after = Robolectric.buildActivity(AfterDeletionActivity::class.java, afterDeletion).setup().get()
        ShadowLooper.idleMainLooper()
        val signIn = shadowOf(after).nextStartedActivity
        assertEquals(AuthActivity::class.java.name, signIn.component!!.className)
        assertEquals(newTask, signIn.flags and newTask)
        assertTrue(after.isFinishing)
    }

    @Test
    fun aRefusedDeletionShowsTheErrorAndKeepsTheUser() {
        rule.signIn("anna@example.org", "anna-secret")
        // A fresh server no longer knows the token.
        rule.backend.stop()
        // Restarted on the same port from the same seed, the backend still has the user but not
        // the token issued earlier.
        rule.backend = BackendStub.start(18080, Paths.get("stubs/seed.json"))
        swipeToDelete()
        waitForText("Please sign in again.")
        assertTrue(rule.backend.userExists("anna@example.org"))
        assertNotNull(rule.app.session.getAccessToken())
        // No screen is started after the refusal.
        assertNull(shadowOf(rule.app).nextStartedActivity)
    }
}
