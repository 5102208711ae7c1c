package app.di3;

import android.content.SharedPreferences;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class SharedPreferencesFactory implements javax.inject.Provider {
    private final AppModule module;

    public SharedPreferencesFactory(final AppModule module) {
        this.module = module;
    }

    public static SharedPreferencesFactory create(final AppModule module) {
        return new SharedPreferencesFactory(module);
    }

    // The module builds this with PreferenceManager.getDefaultSharedPreferences and the application as argument. This factory only
    // forwards the result and adds nothing.
    public static SharedPreferences provideSharedPreferences(final AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideSharedPreferences()
        );
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(this.module);
    }
}
