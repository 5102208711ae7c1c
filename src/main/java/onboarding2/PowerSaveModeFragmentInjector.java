/*
 * Stores a ViewModelProvider.Factory in an OnboardingPowerSaveModeFragment's public
 * viewModelFactory field, with no null check.
 */
package onboarding2;

import androidx.lifecycle.ViewModelProvider;

public final class PowerSaveModeFragmentInjector {
    public static void injectViewModelFactory(
            OnboardingPowerSaveModeFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
