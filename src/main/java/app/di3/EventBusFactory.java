/*
 * Provider that asks the given AppModule for an EventBus on every get, through the static
 * provideEventBus. The result passes through checkNotNullFromProvides, which throws a
 * NullPointerException when the module returns null, so get never yields null.
 */
package app.di3;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class EventBusFactory implements javax.inject.Provider {
    private final AppModule module;

    public EventBusFactory(final AppModule module) {
        this.module = module;
    }

    public static EventBusFactory create(final AppModule module) {
        return new EventBusFactory(module);
    }

    // Each call runs the module's builder chain again, so every caller receives its own event
    // bus.
    public static org.greenrobot.eventbus.EventBus provideEventBus(final AppModule instance) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideEventBus()
        );
    }

    @Override
    public org.greenrobot.eventbus.EventBus get() {
        return provideEventBus(this.module);
    }
}
