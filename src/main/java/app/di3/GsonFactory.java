/*
 * Supplies the Gson that AppModule.provideGson takes from GsonHolder; get() and the static
 * provideGson both ask the module again on each call, and a null from it raises
 * NullPointerException via checkNotNullFromProvides.
 */
package app.di3;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class GsonFactory implements javax.inject.Provider {
    private final AppModule module;

    public GsonFactory(final AppModule module) {
        this.module = module;
    }

    public static GsonFactory create(final AppModule module) {
        return new GsonFactory(module);
    }

    public static com.google.gson.Gson provideGson(final AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideGson()
        );
    }

    @Override
    public com.google.gson.Gson get() {
        return provideGson(this.module);
    }
}
