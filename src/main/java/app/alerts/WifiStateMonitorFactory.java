/*
 * Provider that builds a new WifiStateMonitor on each get call. Each instance tracks its own
 * receiver, so monitors from separate calls do not know about each other.
 */
package app.alerts;

import android.app.Application;

public final class WifiStateMonitorFactory implements javax.inject.Provider<WifiStateMonitor> {
	public WifiStateMonitorFactory(javax.inject.Provider<Application> applicationProvider) {
		this.applicationProvider = applicationProvider;
	}

	public static WifiStateMonitorFactory create(javax.inject.Provider<Application> applicationProvider) {
		return new WifiStateMonitorFactory(applicationProvider);
	}

	public static WifiStateMonitor newInstance(Application application) {
		return new WifiStateMonitor(application);
	}
	@Override
	public WifiStateMonitor get() {
		return newInstance(this.applicationProvider.get());
	}

	private final javax.inject.Provider<Application> applicationProvider;
}
