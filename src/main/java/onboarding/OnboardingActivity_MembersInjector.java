/*
 * Each static method writes one value into a field of the given OnboardingActivity: the view-model
 * factory or the Session. They only assign, so a later call replaces the earlier value.
 */
package onboarding;

import androidx.lifecycle.ViewModelProvider;

import de.solvaren.solvaren.ui.onboarding.OnboardingActivity;

import session.Session;

/**
 * Sets the activity's injected fields. This must happen before the activity first reads its view
 * model.
 */
public final class OnboardingActivity_MembersInjector {
    public static void injectViewModelFactory(
            OnboardingActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSession(OnboardingActivity instance, Session session) {
        instance.session = session;
    }
}
