package app.alerts;

import android.app.Application;
import android.app.NotificationManager;

/**
 * Each get() builds a new NotificationHelper from the current values of the three sources. Every
 * build repeats the channel deletion and creation on API 26+.
 */
public final class NotificationHelperFactory implements od.a_2<NotificationHelper> {
	public NotificationHelperFactory(od.a_2<Application> applicationProvider, od.a_2<NotificationManager> notificationManagerProvider, od.a_2<DeviceInfoProvider> buildManagerProvider) {
		this.applicationProvider = applicationProvider;
		this.notificationManagerProvider = notificationManagerProvider;
		this.buildManagerProvider = buildManagerProvider;
	}

	public static NotificationHelperFactory create(od.a_2<Application> applicationProvider, od.a_2<NotificationManager> notificationManagerProvider, od.a_2<DeviceInfoProvider> buildManagerProvider) {
		return new NotificationHelperFactory(applicationProvider, notificationManagerProvider, buildManagerProvider);
	}

	/**
	 * Builds a helper directly, for callers that already hold the three values.
	 */
	public static NotificationHelper newInstance(Application app, NotificationManager notificationManager, DeviceInfoProvider buildManager) {
		return new NotificationHelper(app, notificationManager, buildManager);
	}
	@Override
	public NotificationHelper get() {
		return newInstance(this.applicationProvider.get(), this.notificationManagerProvider.get(), this.buildManagerProvider.get());
	}

	private final od.a_2<Application> applicationProvider;

	private final od.a_2<NotificationManager> notificationManagerProvider;

	private final od.a_2<DeviceInfoProvider> buildManagerProvider;
}
