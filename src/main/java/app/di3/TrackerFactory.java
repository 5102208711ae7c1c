package app.di3;

import solvaren.SolvaRenProxy;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class TrackerFactory implements javax.inject.Provider {
    private final AppModule module;

    public TrackerFactory(final AppModule module) {
        this.module = module;
    }

    public static TrackerFactory create(final AppModule module) {
        return new TrackerFactory(module);
    }

    // A new SolvaRenProxy comes back from every call, since neither this factory nor the module
    // keeps one.
    public static SolvaRenProxy provideTracker(final AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideTracker()
        );
    }

    @Override
    public SolvaRenProxy get() {
        return provideTracker(this.module);
    }
}
