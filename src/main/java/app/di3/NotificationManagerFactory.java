package app.di3;

import android.app.NotificationManager;
import android.content.Context;

/**
 * Builds the notification service through SystemServicesModule, with a context taken from a
 * separate provider rather than from a module.
 */
@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class NotificationManagerFactory implements od.a_2 {
    private final SystemServicesModule systemServices;

    private final od.a_2<Context> contextProvider;

    public NotificationManagerFactory(
            final SystemServicesModule systemServices,
            final od.a_2<Context> contextProvider
    ) {
        this.systemServices = systemServices;
        this.contextProvider = contextProvider;
    }

    public static NotificationManagerFactory create(
            final SystemServicesModule systemServices,
            final od.a_2<Context> contextProvider
    ) {
        return new NotificationManagerFactory(systemServices, contextProvider);
    }

    public static NotificationManager provideNotificationManager(
            final SystemServicesModule instance,
            final Context context
    ) {
        return db.f_2.d(
                instance.provideNotificationManager(context)
        );
    }

    @Override
    public NotificationManager get() {
        // The context provider is asked on every get(). Each call therefore uses whatever context
        // the provider returns at that moment.
        return provideNotificationManager(this.systemServices, this.contextProvider.get());
    }
}
