/*
 * Puts the given factory into an OnboardingAllSetFragment's public viewModelFactory field,
 * unchecked.
 */
package onboarding2;

import androidx.lifecycle.ViewModelProvider;

public final class AllSetFragmentInjector {
    public static void injectViewModelFactory(
            OnboardingAllSetFragment instance, ViewModelProvider.Factory factory) {
        instance.viewModelFactory = factory;
    }
}
