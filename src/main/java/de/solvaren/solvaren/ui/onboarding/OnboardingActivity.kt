/*
 * Injects its dependencies, then follows two LiveData values of the shared view model. Each page
 * number swaps the matching step's fragment into the content view, and a true finished value opens
 * home and closes onboarding. Fragments are tagged with their step index, so a page already on
 * screen is not added again.
 */
package de.solvaren.solvaren.ui.onboarding

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import de.solvaren.solvaren.ui.home.HomeActivity
import di.AppComponentHolder
import onboarding.OnboardingStep
import onboarding.OnboardingViewModel
import onboarding2.OnboardingActivityPermissionFragment
import onboarding2.OnboardingAllSetFragment
import onboarding2.OnboardingBatteryOptimizationFragment
import onboarding2.OnboardingLocationSettingsFragment
import onboarding2.OnboardingNotificationPermissionFragment
import onboarding2.OnboardingPowerSaveModeFragment
import onboarding2.OnboardingWelcomeFragment
import onboardingsteps.OnboardingDataFragment
import onboardingsteps.OnboardingTrackingFragment
import session.Session
import javax.inject.Inject

/**
 * Shows the page of the view model's current step, and opens home once onboarding is finished.
 * The pages share this activity's view model.
 */
class OnboardingActivity : AppCompatActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var session: Session

    /**
     * Lazy, so the factory is read only on first access, which has to come after injection; before
     * that, reading the lateinit factory throws UninitializedPropertyAccessException.
     */
    private val viewModel: OnboardingViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OnboardingViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must stay before the observe calls, because they read viewModel and with it the injected
        // factory.
        AppComponentHolder.getComponent().inject(this)

        // LiveData delivers its current value when observing starts, so after recreation the page
        // arrives again and showPage finds its tag and skips it.
        viewModel.currentPage.observe(this) { showPage(it) }
        viewModel.onboardingFinished.observe(this) { finished ->
            if (finished) openHome()
        }
    }

    /**
     * The view model does not cap the page, so the last step is shown for any page beyond it. A
     * page that is already shown (restored after recreation) is kept.
     */
    private fun showPage(page: Int) {
        // With five steps, page 7 gives index 4, so the last step's page shows again.
        val index = minOf(page, viewModel.steps.lastIndex)
        val tag = index.toString()
        if (supportFragmentManager.findFragmentByTag(tag) != null) return
        // replace removes whatever page is in the content view, so only one page shows at a time;
        // commit applies the change later, not at once.
        supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, pageOf(viewModel.steps[index]), tag)
            .commit()
    }

    /**
     * Account has no page of its own and shows the finish page; it is listed only when account
     * setup is enabled.
     */
    private fun pageOf(step: OnboardingStep): Fragment = when (step) {
        OnboardingStep.Welcome -> OnboardingWelcomeFragment()
        OnboardingStep.Location -> OnboardingDataFragment()
        OnboardingStep.BackgroundLocation -> OnboardingTrackingFragment()
        OnboardingStep.UsageAccess -> OnboardingLocationSettingsFragment()
        OnboardingStep.ActivityRecognition -> OnboardingActivityPermissionFragment()
        OnboardingStep.Notifications -> OnboardingNotificationPermissionFragment()
        OnboardingStep.BatteryOptimization -> OnboardingBatteryOptimizationFragment()
        OnboardingStep.PowerSaveMode -> OnboardingPowerSaveModeFragment()
        OnboardingStep.Account, OnboardingStep.Finish -> OnboardingAllSetFragment()
    }

    private fun openHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // Clearing the task removes this activity and anything below it, so going back from home
        // cannot return to onboarding.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }
}
