package app.alerts;

import android.app.Application;

/**
 * Each get() creates a separate monitor with its own receiver. Receivers registered by different
 * monitors are tracked independently.
 */
public final class WifiStateMonitorFactory implements od.a_2<WifiStateMonitor> {
	public WifiStateMonitorFactory(od.a_2<Application> applicationProvider) {
		this.applicationProvider = applicationProvider;
	}

	public static WifiStateMonitorFactory create(od.a_2<Application> applicationProvider) {
		return new WifiStateMonitorFactory(applicationProvider);
	}

	public static WifiStateMonitor newInstance(Application application) {
		return new WifiStateMonitor(application);
	}
	@Override
	public WifiStateMonitor get() {
		return newInstance(this.applicationProvider.get());
	}

	private final od.a_2<Application> applicationProvider;
}
