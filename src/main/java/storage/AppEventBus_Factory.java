/*
 * Supplies AppEventBus wrappers, each built around the EventBus its provider returns.
 */
package storage;

import org.greenrobot.eventbus.EventBus;

/**
 * Builds a new instance from the providers on every get().
 */
public final class AppEventBus_Factory implements javax.inject.Provider<AppEventBus> {
    private final javax.inject.Provider<EventBus> eventBusProvider;

    public AppEventBus_Factory(javax.inject.Provider<EventBus> eventBusProvider) {
        this.eventBusProvider = eventBusProvider;
    }

    public static AppEventBus_Factory create(javax.inject.Provider<EventBus> eventBusProvider) {
        return new AppEventBus_Factory(eventBusProvider);
    }

    public static AppEventBus newInstance(EventBus eventBus) {
        return new AppEventBus(eventBus);
    }

    @Override
    public AppEventBus get() {
        // A new wrapper per call. Posts reach subscribers registered through another wrapper only
        // when both wrap the same EventBus.
        return newInstance(this.eventBusProvider.get());
    }
}
