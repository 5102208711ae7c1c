/*
 * Stores a ViewModelProvider.Factory in an OnboardingActivityPermissionFragment's public
 * viewModelFactory field, with no null check.
 */
package onboarding2;

import androidx.lifecycle.ViewModelProvider;

public final class ActivityPermissionFragmentInjector {
    public static void injectViewModelFactory(
            OnboardingActivityPermissionFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
