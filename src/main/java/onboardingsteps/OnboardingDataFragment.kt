/*
 * Plugs the location label and location check of the shared OnboardingViewModel into the
 * permission page; inject goes through the component's overload for this class.
 */
package onboardingsteps

import di.AppComponentHolder

/**
 * Onboarding page of the Location step: its button asks for the location permissions and moves on
 * once they are granted.
 */
class OnboardingDataFragment : OnboardingPermissionFragment() {
    override fun inject() = AppComponentHolder.getComponent().inject(this)

    override val buttonLabel: Int
        get() = viewModel.locationButtonLabel

    override fun onAction() = viewModel.checkLocationPermissions(requireActivity())
}
