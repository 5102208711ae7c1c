/*
 * Provider that builds a fresh NotificationHelper from three other Providers. create wraps the
 * providers, and newInstance constructs the helper directly. get reads each provider only at call
 * time and does not cache the result.
 */
package app.alerts;

import android.app.Application;
import android.app.NotificationManager;

public final class NotificationHelperFactory implements javax.inject.Provider<NotificationHelper> {
	public NotificationHelperFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<NotificationManager> notificationManagerProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider) {
		this.applicationProvider = applicationProvider;
		this.notificationManagerProvider = notificationManagerProvider;
		this.buildManagerProvider = buildManagerProvider;
	}

	public static NotificationHelperFactory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<NotificationManager> notificationManagerProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider) {
		return new NotificationHelperFactory(applicationProvider, notificationManagerProvider, buildManagerProvider);
	}

	public static NotificationHelper newInstance(Application app, NotificationManager notificationManager, DeviceInfoProvider buildManager) {
		return new NotificationHelper(app, notificationManager, buildManager);
	}
	@Override
	public NotificationHelper get() {
		return newInstance(this.applicationProvider.get(), this.notificationManagerProvider.get(), this.buildManagerProvider.get());
	}

	private final javax.inject.Provider<Application> applicationProvider;

	private final javax.inject.Provider<NotificationManager> notificationManagerProvider;

	private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;
}
