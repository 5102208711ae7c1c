/*
 * Provider that returns the AppModule's IO dispatcher on each get. It goes through the static
 * provideIoDispatcher, so the same call works without a factory instance. A null from the module
 * becomes a NullPointerException before it reaches the caller.
 */
package app.di3;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Unlike the other factories here, this one has no create method.
 */
@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class IoDispatcherFactory implements javax.inject.Provider {
    private final AppModule module;

    public IoDispatcherFactory(final AppModule module) {
        this.module = module;
    }

    public static CoroutineDispatcher provideIoDispatcher(final AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideIoDispatcher()
        );
    }

    @Override
    public CoroutineDispatcher get() {
        return provideIoDispatcher(module);
    }
}
