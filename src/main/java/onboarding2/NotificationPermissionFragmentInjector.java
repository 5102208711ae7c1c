/*
 * Assigns a ViewModelProvider.Factory to an OnboardingNotificationPermissionFragment's public
 * viewModelFactory field, without checking either argument for null.
 */
package onboarding2;

import androidx.lifecycle.ViewModelProvider;

public final class NotificationPermissionFragmentInjector {
    public static void injectViewModelFactory(
            OnboardingNotificationPermissionFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
