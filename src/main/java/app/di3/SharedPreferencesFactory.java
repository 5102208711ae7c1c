package app.di3;

import android.content.SharedPreferences;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class SharedPreferencesFactory implements od.a_2 {
    private final AppModule module;

    public SharedPreferencesFactory(final AppModule module) {
        this.module = module;
    }

    public static SharedPreferencesFactory create(final AppModule module) {
        return new SharedPreferencesFactory(module);
    }

    // The module builds this with r3.b_2.a and the application as argument. This factory only
    // forwards the result and adds nothing.
    public static SharedPreferences provideSharedPreferences(final AppModule instance) {
        return db.f_2.d(
                instance.provideSharedPreferences()
        );
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(this.module);
    }
}
