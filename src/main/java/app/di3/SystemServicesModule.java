/*
 * Fetches the connectivity and notification managers from the given context on every call and
 * casts them to their manager types; the module keeps no state, so repeated calls repeat the
 * lookup.
 */
package app.di3;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Hands out the system services that the graph needs.
 */
public final class SystemServicesModule {
    public final ConnectivityManager provideConnectivityManager(final Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public final NotificationManager provideNotificationManager(final Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
