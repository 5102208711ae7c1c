/*
 * Writes a ViewModelProvider.Factory into an OnboardingLocationSettingsFragment's public
 * viewModelFactory field, with no null check.
 */
package onboarding2;

import androidx.lifecycle.ViewModelProvider;

public final class LocationSettingsFragmentInjector {
    public static void injectViewModelFactory(
            OnboardingLocationSettingsFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
