/*
 * Lists the user-facing notification channel categories, each with a fixed channel id that getId
 * returns; the numeric prefixes make the ids sort in declaration order.
 */
package app.alerts;

/**
 * Names of User facing channel categories
 */
public enum NotificationChannelType {
  TRACKING("0000_tracking_channel"),
  REMINDERS("1000_reminders_channel"),
  ERRORS("2000_errors_channel"),
  OTHER("3000_other_channel");

  private final String channelId;

  NotificationChannelType(String channelId) {
    this.channelId = channelId;
  }

  public final String getId() {
    return channelId;
  }
}
