/*
 * Plainly assigns the fragment's public lateinit field; a second call replaces the factory, and
 * the field stays unset until this runs.
 */
package onboardingsteps;

import androidx.lifecycle.ViewModelProvider;

/**
 * Sets the fragment's view-model factory. This must happen before the fragment first reads its
 * view model.
 */
public final class OnboardingDataFragment_MembersInjector {
    public static void injectViewModelFactory(
            OnboardingDataFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
