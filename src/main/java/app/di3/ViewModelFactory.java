/*
 * Maps each requested view model class to its provider and returns the instance that provider
 * gives. ViewModelProvider calls create only when no instance is cached for that class.
 */
package app.di3;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

/**
 * Creates each screen's view model through the graph's provider for that class.
 */
public final class ViewModelFactory implements ViewModelProvider.Factory {
    private final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> providers;

    public ViewModelFactory(final Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>> providers) {
        this.providers = providers;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(final Class<T> modelClass) {
        final javax.inject.Provider<ViewModel> provider = providers.get(modelClass);
        // The lookup is by exact class, so a subclass, or any class absent from the map, fails
        // here.
        if (provider == null) {
            throw new IllegalArgumentException("Unknown view model " + modelClass);
        }
        return (T) provider.get();
    }
}
