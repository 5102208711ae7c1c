/*
 * Supplies a ConnectivityManager by taking a Context from the context provider and passing it to
 * SystemServicesModule.provideConnectivityManager. The static provideConnectivityManager does the
 * same for a Context the caller already holds, and get() fetches the Context anew on each call
 * before delegating, caching nothing.
 */
package app.di3;

import android.content.Context;
import android.net.ConnectivityManager;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class ConnectivityManagerFactory implements javax.inject.Provider {
    private final SystemServicesModule systemServices;

    private final javax.inject.Provider<Context> contextProvider;

    public ConnectivityManagerFactory(
            final SystemServicesModule systemServices,
            final javax.inject.Provider<Context> contextProvider
    ) {
        this.systemServices = systemServices;
        this.contextProvider = contextProvider;
    }

    public static ConnectivityManager provideConnectivityManager(
            final SystemServicesModule instance,
            final Context context
    ) {
        // The module's result is checked here; a null from it ends in a NullPointerException
        // instead of reaching the caller.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideConnectivityManager(context)
        );
    }

    public static ConnectivityManagerFactory create(
            final SystemServicesModule systemServices,
            final javax.inject.Provider<Context> contextProvider
    ) {
        return new ConnectivityManagerFactory(systemServices, contextProvider);
    }

    @Override
    public ConnectivityManager get() {
        return provideConnectivityManager(this.systemServices, this.contextProvider.get());
    }
}
