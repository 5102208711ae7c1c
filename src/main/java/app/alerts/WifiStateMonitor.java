/*
 * Keeps at most one WifiStateReceiver registered on the Application for Wi-Fi state change
 * broadcasts.
 */
package app.alerts;

import android.app.Application;
import android.content.IntentFilter;

import app.wifi.WifiStateReceiver;

import kotlin.jvm.internal.Intrinsics;

public final class WifiStateMonitor {
	public WifiStateMonitor(Application application) {
		Intrinsics.checkNotNullParameter(application, "application");
		this.application = application;
	}

	public void register() {
		// Re-registering first drops the previous receiver, so broadcasts are never delivered
		// twice.
		if (this.wifiReceiver != null) {
			this.unregister();
		}
		IntentFilter filter = new IntentFilter("android.net.wifi.WIFI_STATE_CHANGED");
		WifiStateReceiver receiver = new WifiStateReceiver();
		this.wifiReceiver = receiver;
		this.application.registerReceiver(receiver, filter);
	}
	public void unregister() {
		WifiStateReceiver receiver = this.wifiReceiver;
		if (receiver == null) {
			return;
		}
		this.application.unregisterReceiver(receiver);
		// Clearing the field makes a second call return early; unregistering the same receiver
		// again would throw IllegalArgumentException.
		this.wifiReceiver = null;
	}

	private final Application application;

	private WifiStateReceiver wifiReceiver;
}
