/*
 * Provides the application Context from AppModule.provideContext; get() asks the module again on
 * each call, and checkNotNullFromProvides throws NullPointerException rather than pass on a null
 * context.
 */
package app.di3;

import android.content.Context;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class ContextFactory implements javax.inject.Provider {
    private final AppModule module;

    public ContextFactory(final AppModule module) {
        this.module = module;
    }

    public static Context provideContext(final AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideContext()
        );
    }

    public static ContextFactory create(final AppModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }
}
