/*
 * Builds and posts the app's status notifications and sets up the channels they use. The
 * constructor, on API 26 or later, deletes the channel ids in CHANNEL_IDS and creates four current
 * channels. Each show method builds a NotificationCompat builder on one of those channels, passes
 * it to buildNotification to attach a tap action, and posts it with the alert type's code as the
 * notification id. Because ids come from AlertType, showing the same alert again replaces the
 * earlier one, and cancel(type) removes it. The tracking notification is returned to the caller
 * instead of being posted.
 */
package app.alerts;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.gfk.mobilitytracker.R;

import de.solvaren.solvaren.ui.auth.AuthActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationHelper {
	public static final Companion companion = new Companion();

	public static final int SIZE = 8;

	// Channels from earlier versions that are removed on startup
	private static final List<String> CHANNEL_IDS = kotlin.collections.CollectionsKt.listOf(new String[]{"main_channel", "silent_channel", "unconfirmed_days_channel"});
	/**
	 * Channel setup runs only when DeviceInfoProvider reports API 26 or later, because
	 * NotificationChannel and the manager's channel methods do not exist below that level; on
	 * older versions NotificationCompat ignores the channel ids given to the builders. The old ids
	 * are deleted and the current channels recreated on every construction.
	 */
	public NotificationHelper(Application app, NotificationManager notificationManager, DeviceInfoProvider buildManager) {
		// Each argument is checked before any field is set, so a null throws and leaves no
		// half-built helper.
		Intrinsics.checkNotNullParameter(app, "app");
		Intrinsics.checkNotNullParameter(notificationManager, "notificationManager");
		Intrinsics.checkNotNullParameter(buildManager, "buildManager");
		this.application = app;
		this.notificationManager = notificationManager;
		if (buildManager.isApi26OrLater()) {
			deleteOldChannels();
			this.createTrackingChannel();
			this.createRemindersChannel();
			this.createErrorsChannel();
			this.createOtherChannel();
		}
	}
	/**
	 * Target for most notification taps. NEW_TASK is needed because the activity starts from
	 * outside an activity context. CLEAR_TOP with SINGLE_TOP reuses an AuthActivity already in the
	 * task and hands it this intent, instead of stacking a second copy.
	 */
	private Intent buildAuthIntent() {
		Intent intent = new Intent(this.application, AuthActivity.class);
		// NEW_TASK | CLEAR_TOP | SINGLE_TOP
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		return intent;
	}
	/**
	 * Opens the system battery saver settings; only showPowerSaveModeNotification uses it.
	 */
	private Intent buildBatterySaverIntent() {
		Intent intent = new Intent("android.settings.BATTERY_SAVER_SETTINGS");
		// NEW_TASK
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		return intent;
	}
	private void deleteOldChannels() {
		for (String channelId: CHANNEL_IDS) {
			this.notificationManager.deleteNotificationChannel(channelId);
		}
	}
	/**
	 * Every notification gets its tap action here. All of them use request code 0, so intents that
	 * match by Intent.filterEquals share one PendingIntent, and FLAG_UPDATE_CURRENT gives it the
	 * newest extras. A mutability flag is mandatory from API 31 on.
	 */
	private Notification buildNotification(Intent destinationIntent, NotificationCompat.Builder builder) {
		// UPDATE_CURRENT | IMMUTABLE
		builder.setContentIntent(PendingIntent.getActivity(this.application, 0, destinationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		Notification notification = builder.build();
		Intrinsics.checkNotNullExpressionValue(notification, "build(...)");
		return notification;
	}
	/**
	 * The count both picks the plural form under the locale's rules and fills the format argument.
	 * For example, in English 1 selects the "one" form, while 4 selects "other" with 4 inserted.
	 */
	private String getUnconfirmedDaysTitle(int unconfirmedDaysCount) {
		String string = this.application.getResources().getQuantityString(R.plurals.unconfirmed_days_title, unconfirmedDaysCount, unconfirmedDaysCount);
		Intrinsics.checkNotNullExpressionValue(string, "getQuantityString(...)");
		return string;
	}
	/**
	 * Default importance, so these alerts can make sound; no launcher badge.
	 */
	private void createErrorsChannel() {
		NotificationChannel channel = new NotificationChannel(NotificationChannelType.ERRORS.getId(), this.application.getString(R.string.errors_channel_title), NotificationManager.IMPORTANCE_DEFAULT);
		channel.setDescription(this.application.getString(R.string.errors_channel_description));
		channel.setShowBadge(false);
		this.notificationManager.createNotificationChannel(channel);
	}
	private void createOtherChannel() {
		NotificationChannel channel = new NotificationChannel(NotificationChannelType.OTHER.getId(), this.application.getString(R.string.others_channel_title), NotificationManager.IMPORTANCE_DEFAULT);
		channel.setDescription(this.application.getString(R.string.others_channel_description));
		channel.setShowBadge(false);
		this.notificationManager.createNotificationChannel(channel);
	}
	/**
	 * Low importance keeps reminders silent. This is the only channel created with badges enabled,
	 * which lets the count set in showUnconfirmedDaysNotification appear on launchers that show
	 * it.
	 */
	private void createRemindersChannel() {
		NotificationChannel channel = new NotificationChannel(NotificationChannelType.REMINDERS.getId(), this.application.getString(R.string.reminders_channel_title), NotificationManager.IMPORTANCE_LOW);
		channel.setDescription(this.application.getString(R.string.reminders_channel_description));
		channel.setShowBadge(true);
		this.notificationManager.createNotificationChannel(channel);
	}
	/**
	 * Low importance and no badge, so the persistent tracking notice stays quiet.
	 */
	private void createTrackingChannel() {
		NotificationChannel channel = new NotificationChannel(NotificationChannelType.TRACKING.getId(), this.application.getString(R.string.tracking_channel_title), NotificationManager.IMPORTANCE_LOW);
		channel.setDescription(this.application.getString(R.string.tracking_channel_description));
		channel.setShowBadge(false);
		this.notificationManager.createNotificationChannel(channel);
	}
	/**
	 * Tapping it opens the auth screen.
	 */
	public Notification createTrackingNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, NotificationChannelType.TRACKING.getId()).setPriority(NotificationCompat.PRIORITY_LOW).setSmallIcon(R.drawable.ic_notification_tracking).setContentTitle(this.application.getString(R.string.notification_tracking_active_title));
		Intrinsics.checkNotNullExpressionValue(builder, "setContentTitle(...)");
		Notification notification = this.buildNotification(this.buildAuthIntent(), builder);
		// FLAG_ONGOING_EVENT
		notification.flags = Notification.FLAG_ONGOING_EVENT;
		return notification;
	}
	/**
	 * The Bluetooth, location and permission alerts share the ERRORS channel, the stopped icon,
	 * auto-cancel on tap and the auth screen as target. They differ only in their strings and
	 * alert code. On API 26 and later the channel's importance applies, and the priority set here
	 * matters only on older versions.
	 */
	public void showBluetoothOffNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, NotificationChannelType.ERRORS.getId()).setPriority(NotificationCompat.PRIORITY_DEFAULT).setSmallIcon(R.drawable.ic_notification_stopped).setContentTitle(this.application.getString(R.string.notification_ble_off_title)).setContentText(this.application.getString(R.string.notification_ble_off_description)).setAutoCancel(true);
		Intrinsics.checkNotNullExpressionValue(builder, "setAutoCancel(...)");
		Notification notification = this.buildNotification(this.buildAuthIntent(), builder);
		this.notificationManager.notify(AlertType.BLUETOOTH_OFF.getCode(), notification);
	}
	public void showLocationOffNotification() {
		// Uses the same title as the missing-permission alert; only the text and the alert code
		// tell the two apart.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, NotificationChannelType.ERRORS.getId()).setPriority(NotificationCompat.PRIORITY_DEFAULT).setSmallIcon(R.drawable.ic_notification_stopped).setContentTitle(this.application.getString(R.string.notification_tracking_stopped_title)).setContentText(this.application.getString(R.string.notification_tracking_stopped_location_off_description)).setAutoCancel(true);
		Intrinsics.checkNotNullExpressionValue(builder, "setAutoCancel(...)");
		Notification notification = this.buildNotification(this.buildAuthIntent(), builder);
		this.notificationManager.notify(AlertType.LOCATION_DEACTIVATED.getCode(), notification);
	}
	public void showMissingPermissionNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, NotificationChannelType.ERRORS.getId()).setPriority(NotificationCompat.PRIORITY_DEFAULT).setSmallIcon(R.drawable.ic_notification_stopped).setContentTitle(this.application.getString(R.string.notification_tracking_stopped_title)).setContentText(this.application.getString(R.string.notification_tracking_stopped_required_permission_description)).setAutoCancel(true);
		Intrinsics.checkNotNullExpressionValue(builder, "setAutoCancel(...)");
		Notification notification = this.buildNotification(this.buildAuthIntent(), builder);
		this.notificationManager.notify(AlertType.MISSING_REQUIRED_PERMISSION.getCode(), notification);
	}
	/**
	 * Unlike the other error alerts, a tap opens battery saver settings instead of the auth
	 * screen.
	 */
	public void showPowerSaveModeNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, NotificationChannelType.ERRORS.getId()).setPriority(NotificationCompat.PRIORITY_DEFAULT).setSmallIcon(R.drawable.ic_notification_stopped).setContentTitle(this.application.getString(R.string.notification_power_save_mode_enabled_title)).setContentText(this.application.getString(R.string.notification_power_save_mode_enabled_description)).setAutoCancel(true);
		Intrinsics.checkNotNullExpressionValue(builder, "setAutoCancel(...)");
		Notification notification = this.buildNotification(this.buildBatterySaverIntent(), builder);
		this.notificationManager.notify(AlertType.POWER_SAVE_MODE_ENABLED.getCode(), notification);
	}
	/**
	 * All push messages share one alert code, so a new message replaces the one shown before
	 * instead of stacking.
	 */
	public void showPushNotification(String title, String content, String messageUrl) {
		Intrinsics.checkNotNullParameter(content, "content");
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, NotificationChannelType.REMINDERS.getId()).setPriority(NotificationCompat.PRIORITY_DEFAULT).setSmallIcon(R.drawable.ic_notification_message).setContentTitle(title).setContentText(content).setAutoCancel(true);
		Intrinsics.checkNotNullExpressionValue(builder, "setAutoCancel(...)");
		// A null or empty messageUrl opens the auth screen. Any other value becomes an ACTION_VIEW
		// intent for that URI, handled by whatever app claims it, such as a browser for an http
		// address.
		Notification notification = this.buildNotification(messageUrl == null || messageUrl.length() == 0 ? this.buildAuthIntent() : this.buildViewIntent(messageUrl), builder);
		this.notificationManager.notify(AlertType.PUSH_NOTIFICATION.getCode(), notification);
	}
	public void showTrackingDisabledNotification() {
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, NotificationChannelType.REMINDERS.getId()).setPriority(NotificationCompat.PRIORITY_DEFAULT).setSmallIcon(R.drawable.ic_notification_stopped).setContentTitle(this.application.getString(R.string.notification_survey_period_ended_title)).setContentText(this.application.getString(R.string.notification_survey_period_ended_message)).setAutoCancel(true);
		Intrinsics.checkNotNullExpressionValue(builder, "setAutoCancel(...)");
		Notification notification = this.buildNotification(this.buildAuthIntent(), builder);
		this.notificationManager.notify(AlertType.TRACKING_DISABLED.getCode(), notification);
	}
	public void showUnconfirmedDaysNotification(int unconfirmedDaysCount) {
		// Only a count of exactly zero returns early. It posts nothing and leaves any earlier
		// unconfirmed-days notification in place.
		if (unconfirmedDaysCount == 0) {
			return;
		}
		String unconfirmedDaysTitle = this.getUnconfirmedDaysTitle(unconfirmedDaysCount);
		String string = this.application.getString(R.string.notification_unconfirmed_days_description);
		Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
		// setNumber passes the count to launchers that show badge numbers; the REMINDERS channel
		// has badges enabled.
		NotificationCompat.Builder builder = new NotificationCompat.Builder(this.application, NotificationChannelType.REMINDERS.getId()).setContentTitle(unconfirmedDaysTitle).setContentText(string).setSmallIcon(R.drawable.ic_notification_message).setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN).setNumber(unconfirmedDaysCount).setAutoCancel(true);
		Intrinsics.checkNotNullExpressionValue(builder, "setAutoCancel(...)");
		Notification notification = this.buildNotification(this.buildAuthIntent(), builder);
		this.notificationManager.notify(AlertType.UNCONFIRMED_DAYS.getCode(), notification);
	}
	private Intent buildViewIntent(String messageUrl) {
		// Uri.parse does not validate, so any string becomes a URI here.
		return new Intent("android.intent.action.VIEW", Uri.parse(messageUrl));
	}
	public NotificationManager getNotificationManager() {
		return this.notificationManager;
	}
	/**
	 * Clears every notification the app has posted through this manager, not only the AlertType
	 * ones.
	 */
	public void cancelAll() {
		this.notificationManager.cancelAll();
	}
	/**
	 * Uses the same code that the show methods pass to notify, with no tag, so it removes exactly
	 * that alert.
	 */
	public void cancel(AlertType type) {
		Intrinsics.checkNotNullParameter(type, "type");
		this.notificationManager.cancel(type.getCode());
	}

	/**
	 * Serves as the Context for strings, plurals, builders, intents and PendingIntents.
	 */
	private final Application application;

	private final NotificationManager notificationManager;

	public static final class Companion {
		private Companion() {
		}
	}
}
