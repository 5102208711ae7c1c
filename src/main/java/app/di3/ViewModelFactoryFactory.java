/*
 * Supplies a ViewModelFactory built from a map that links each ViewModel class to the provider
 * that creates it. get() reads the map from the injected provider and wraps it in a new
 * ViewModelFactory on every call; the static provideViewModelFactory does the wrapping for a map
 * the caller already holds.
 */
package app.di3;

import androidx.lifecycle.ViewModel;

import java.util.Map;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class ViewModelFactoryFactory implements javax.inject.Provider {
    private final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providers;

    public ViewModelFactoryFactory(
            final javax.inject.Provider<Map<Class<? extends ViewModel>, javax.inject.Provider<ViewModel>>> providers
    ) {
        this.providers = providers;
    }

    public static ViewModelFactoryFactory create(
            final javax.inject.Provider<
                    Map<
                            Class<? extends ViewModel>,
                            javax.inject.Provider<ViewModel>
                            >
                    > providers
    ) {
        return new ViewModelFactoryFactory(providers);
    }

    public static ViewModelFactory provideViewModelFactory(
            final Map<
                    Class<? extends ViewModel>,
                    javax.inject.Provider<ViewModel>
                    > providers) {
        // A constructor call never yields null, so unlike the sibling factories no
        // checkNotNullFromProvides is applied here.
        return new ViewModelFactory(providers);
    }

    @Override
    public ViewModelFactory get() {
        return provideViewModelFactory(this.providers.get());
    }
}
