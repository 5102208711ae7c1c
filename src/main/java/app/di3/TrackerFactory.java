package app.di3;

import tracking.TrackerProxy;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class TrackerFactory implements od.a_2 {
    private final AppModule module;

    public TrackerFactory(final AppModule module) {
        this.module = module;
    }

    public static TrackerFactory create(final AppModule module) {
        return new TrackerFactory(module);
    }

    // A new TrackerProxy comes back from every call, since neither this factory nor the module
    // keeps one.
    public static TrackerProxy provideTracker(final AppModule instance) {
        return db.f_2.d(
                instance.provideTracker()
        );
    }

    @Override
    public TrackerProxy get() {
        return provideTracker(this.module);
    }
}
