/*
 * Supplies Notifier objects. On every call, get pulls a NotificationManager and a u4.a_2 from the
 * two providers and passes them to newNotifier, so each call builds a new Notifier. create and the
 * constructor only store the providers, and newNotifier lets callers build a Notifier directly
 * from instances they already hold.
 */
package notification.factory;

import android.app.NotificationManager;

public final class NotificationManagerFactory implements javax.inject.Provider<Notifier> {
	private final javax.inject.Provider<NotificationManager> notificationManagerProvider;
	private final javax.inject.Provider<u4.a_2> helperProvider;

	public NotificationManagerFactory(javax.inject.Provider<NotificationManager> notificationManagerProvider, javax.inject.Provider<u4.a_2> helperProvider) {
		this.notificationManagerProvider = notificationManagerProvider;
		this.helperProvider = helperProvider;
	}

	public static Notifier newNotifier(NotificationManager notificationManager, u4.a_2 helper) {
		return new Notifier(notificationManager, helper);
	}

	public static NotificationManagerFactory create(javax.inject.Provider<NotificationManager> notificationManagerProvider,
	                                                javax.inject.Provider<u4.a_2> helperProvider) {
		return new NotificationManagerFactory(notificationManagerProvider, helperProvider);
	}

	@Override
	public Notifier get() {
		return newNotifier(this.notificationManagerProvider.get(), this.helperProvider.get());
	}
}
