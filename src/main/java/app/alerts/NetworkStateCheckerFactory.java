/*
 * A javax.inject Provider that wraps a ConnectivityManager provider and builds a new
 * NetworkStateChecker on each get().
 */
package app.alerts;

import android.net.ConnectivityManager;

public final class NetworkStateCheckerFactory implements javax.inject.Provider {
    private final javax.inject.Provider<ConnectivityManager> connectivityManagerProvider;

    public NetworkStateCheckerFactory(javax.inject.Provider<ConnectivityManager> connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static NetworkStateCheckerFactory create(javax.inject.Provider<ConnectivityManager> connectivityManagerProvider) {
        return new NetworkStateCheckerFactory(connectivityManagerProvider);
    }

    /**
     * Builds a checker from a ready ConnectivityManager, without going through a provider.
     */
    public static NetworkStateChecker newInstance(ConnectivityManager connectivityManager) {
        return new NetworkStateChecker(connectivityManager);
    }

    @Override
    public NetworkStateChecker get() {
        return newInstance(this.connectivityManagerProvider.get());
    }
}
