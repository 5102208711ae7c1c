package app.alerts;

import android.net.ConnectivityManager;

/**
 * Resolves the provider on every get(), creating a new checker each time.
 */
public final class NetworkStateCheckerFactory implements od.a_2 {
    private final od.a_2<ConnectivityManager> connectivityManagerProvider;

    public NetworkStateCheckerFactory(od.a_2<ConnectivityManager> connectivityManagerProvider) {
        this.connectivityManagerProvider = connectivityManagerProvider;
    }

    public static NetworkStateCheckerFactory create(od.a_2<ConnectivityManager> connectivityManagerProvider) {
        return new NetworkStateCheckerFactory(connectivityManagerProvider);
    }

    public static NetworkStateChecker newInstance(ConnectivityManager connectivityManager) {
        return new NetworkStateChecker(connectivityManager);
    }

    @Override
    public NetworkStateChecker get() {
        return newInstance(this.connectivityManagerProvider.get());
    }
}
