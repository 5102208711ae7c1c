/*
 * Writes the factory directly into HomeActivity.viewModelFactory, so that field must be accessible
 * as a public field from this package.
 */
package home;

import androidx.lifecycle.ViewModelProvider;

import de.solvaren.solvaren.ui.home.HomeActivity;

/**
 * Static setter that writes the view-model factory into HomeActivity's field.
 */
public final class HomeActivity_MembersInjector {
    public static void injectViewModelFactory(HomeActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
