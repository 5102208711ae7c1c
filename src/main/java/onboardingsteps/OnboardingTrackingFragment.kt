/*
 * Plugs the background-location label and check of the shared OnboardingViewModel into the
 * permission page; inject goes through the component's overload for this class.
 */
package onboardingsteps

import di.AppComponentHolder

/**
 * Onboarding page of the BackgroundLocation step: its button asks for location access in the
 * background and moves on once it is granted.
 */
class OnboardingTrackingFragment : OnboardingPermissionFragment() {
    override fun inject() = AppComponentHolder.getComponent().inject(this)

    override val buttonLabel: Int
        get() = viewModel.backgroundLocationLabel

    override fun onAction() = viewModel.checkBackgroundLocation(requireActivity())
}
