/*
 * Wraps AppModule.getApplication as a provider: get() and the static provideApplication both
 * return the Application the module was built with, and checkNotNullFromProvides throws
 * NullPointerException if that Application is null.
 */
package app.di3;

import android.app.Application;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class ApplicationFactory implements javax.inject.Provider {
    private final AppModule module;

    public ApplicationFactory(final AppModule module) {
        this.module = module;
    }

    public static Application provideApplication(final AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.getApplication()
        );
    }

    public static ApplicationFactory create(final AppModule module) {
        return new ApplicationFactory(module);
    }

    @Override
    public Application get() {
        return provideApplication(this.module);
    }
}
