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
public final class RemoteConfigFactory implements javax.inject.Provider {
    private final AppModule module;

    public RemoteConfigFactory(final AppModule module) {
        this.module = module;
    }

    public static CoroutineDispatcher provideRemoteConfig(final AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideRemoteConfig()
        );
    }

    @Override
    public CoroutineDispatcher get() {
        return provideRemoteConfig(module);
    }
}
