/*
 * Supplies a NotificationManager by pulling a Context from the context provider and passing it to
 * SystemServicesModule.provideNotificationManager. The static provideNotificationManager does the
 * same for a Context the caller already has; get() fetches the Context again on every call and
 * caches nothing.
 */
package app.di3;

import android.app.NotificationManager;
import android.content.Context;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class NotificationManagerFactory implements javax.inject.Provider {
    private final SystemServicesModule systemServices;

    private final javax.inject.Provider<Context> contextProvider;

    public NotificationManagerFactory(
            final SystemServicesModule systemServices,
            final javax.inject.Provider<Context> contextProvider
    ) {
        this.systemServices = systemServices;
        this.contextProvider = contextProvider;
    }

    public static NotificationManagerFactory create(
            final SystemServicesModule systemServices,
            final javax.inject.Provider<Context> contextProvider
    ) {
        return new NotificationManagerFactory(systemServices, contextProvider);
    }

    public static NotificationManager provideNotificationManager(
            final SystemServicesModule instance,
            final Context context
    ) {
        // A null from the module is not passed on: checkNotNullFromProvides throws
        // NullPointerException instead.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideNotificationManager(context)
        );
    }

    @Override
    public NotificationManager get() {
        return provideNotificationManager(this.systemServices, this.contextProvider.get());
    }
}
