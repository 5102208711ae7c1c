/*
 * Answers whether the active network uses cellular or Wi-Fi transport by reading its
 * NetworkCapabilities from ConnectivityManager. Both checks look only at the currently active
 * network, and both return false when no capabilities are available.
 */
package app.alerts;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class NetworkStateChecker {

	@NotNull
	private final ConnectivityManager connectivityManager;

	public NetworkStateChecker(@NotNull ConnectivityManager connectivityManager) {
		Intrinsics.checkNotNullParameter(connectivityManager, "connectivityManager");
		this.connectivityManager = connectivityManager;
	}

	/**
	 * Reads the active network afresh on each call, so the answer can change between two calls.
	 */
	public final boolean isCellularConnected() {
		Network activeNetwork = this.connectivityManager.getActiveNetwork();
		NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(activeNetwork);
		if (networkCapabilities != null) {
			// Without an active network the capabilities are null and this returns false.
			return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
		}
		return false;
	}

	/**
	 * Works the same way as isCellularConnected but tests the Wi-Fi transport. Because only one
	 * active network is considered, this can be false while Wi-Fi is connected but not active.
	 */
	public final boolean isWifiConnected() {
		Network activeNetwork = this.connectivityManager.getActiveNetwork();
		NetworkCapabilities networkCapabilities = this.connectivityManager.getNetworkCapabilities(activeNetwork);
		if (networkCapabilities != null) {
			return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
		}
		// Reached when there is no active network or its capabilities cannot be read.
		return false;
	}
}
