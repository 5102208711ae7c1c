/*
 * Enumerates the alert kinds, each bound to a fixed integer code from 1 to 7 that getCode returns.
 */
package app.alerts;

public enum AlertType {

  LOCATION_DEACTIVATED(1),
  PUSH_NOTIFICATION(2),
  UNCONFIRMED_DAYS(3),
  MISSING_REQUIRED_PERMISSION(4),
  POWER_SAVE_MODE_ENABLED(5),
  TRACKING_DISABLED(6),
  BLUETOOTH_OFF(7);

  private final int code;

  AlertType(int code) {
    this.code = code;
  }

  public final int getCode() {
    return code;
  }
}
