/*
 * Lists every onboarding page as a closed set of singleton steps. The view model picks and orders
 * them, showing some only on particular devices or account states.
 */
package onboarding

sealed class OnboardingStep {
    object Welcome : OnboardingStep()
    object Location : OnboardingStep()
    object BackgroundLocation : OnboardingStep()
    object UsageAccess : OnboardingStep()
    object ActivityRecognition : OnboardingStep()
    object Notifications : OnboardingStep()
    object BatteryOptimization : OnboardingStep()
    object PowerSaveMode : OnboardingStep()
    object Account : OnboardingStep()
    object Finish : OnboardingStep()
}
