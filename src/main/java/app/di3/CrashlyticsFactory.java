/*
 * Supplies the FirebaseCrashlytics instance that AppModule.provideCrashlytics fetches with
 * getInstance; get() and the static provideCrashlytics both ask the module again on every call and
 * throw NullPointerException through checkNotNullFromProvides if it returns null.
 */
package app.di3;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class CrashlyticsFactory implements javax.inject.Provider {
    private final AppModule module;

    public CrashlyticsFactory(final AppModule module) {
        this.module = module;
    }

    public static CrashlyticsFactory create(final AppModule module) {
        return new CrashlyticsFactory(module);
    }

    public static com.google.firebase.crashlytics.FirebaseCrashlytics provideCrashlytics(
            final AppModule instance
    ) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideCrashlytics()
        );
    }

    @Override
    public com.google.firebase.crashlytics.FirebaseCrashlytics get() {
        return provideCrashlytics(this.module);
    }
}
