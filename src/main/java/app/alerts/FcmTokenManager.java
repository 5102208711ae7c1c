/*
 * Keeps the Firebase Cloud Messaging token in the session and schedules its sync, but only while
 * the session holds an auth token. requestToken enables auto-init and fetches the token
 * asynchronously. The completion listener passes a successful result to updateToken, which stores
 * a changed token and calls DeviceTokenScheduler.schedule. clearToken reverses this: it turns
 * auto-init off, cancels the schedule, deletes the token and blanks the session value.
 */
package app.alerts;

import com.google.firebase.messaging.FirebaseMessaging;

import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse;
import devicetoken.DeviceTokenScheduler;
import session.Session;

/**
 * Fetches the FCM device token and saves it in the session.
 *
 */
public final class FcmTokenManager {
  private final FirebaseMessaging firebaseMessaging;
  private final DeviceTokenScheduler deviceTokenScheduler;
  private final Session session;

  public FcmTokenManager(
      FirebaseMessaging firebaseMessaging,
      DeviceTokenScheduler deviceTokenScheduler,
      Session session) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firebaseMessaging, "firebaseMessaging");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(deviceTokenScheduler, "deviceTokenScheduler");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(session, "session");
    this.firebaseMessaging = firebaseMessaging;
    this.deviceTokenScheduler = deviceTokenScheduler;
    this.session = session;
  }

  /**
   * A token equal to the stored one is a no-op, so repeated deliveries schedule at most once;
   * without an auth token nothing is stored either, even a new token.
   */
  public final void updateToken(String token) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "token");
    if (hasAuthToken() && !kotlin.jvm.internal.Intrinsics.areEqual(token, session.getFcmToken())) {
      session.setFcmToken(token);
      deviceTokenScheduler.schedule();
    }
  }

  private boolean hasAuthToken() {
    AccessTokenResponse accessToken = session.getAccessToken();
    return (accessToken != null ? accessToken.getAuth() : null) != null;
  }

  private static final void onTokenTaskComplete(FcmTokenManager tokenManager, com.google.android.gms.tasks.Task<String> task) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tokenManager, "this$0");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(task, "task");

    // A failed fetch is only logged; nothing here retries it.
    if (!task.isSuccessful()) {
      timber.log.Timber.Forest.w(task.getException(), "Fetching FCM registration token failed");
    } else {
      String tokenResult = (String) task.getResult();
      kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(tokenResult, "getResult(...)");
      tokenManager.updateToken(tokenResult);
    }
  }

  public final void requestToken() {
    if (!hasAuthToken()) {
      return;
    }

    firebaseMessaging.setAutoInitEnabled(true);

    final FcmTokenManager tokenManager = this;
    com.google.android.gms.tasks.Task<String> tokenTask =
        firebaseMessaging.getToken();
    tokenTask.addOnCompleteListener(task -> onTokenTaskComplete(tokenManager, task));
  }

  public final void clearToken() {
    // Auto-init is turned off before deletion so Firebase does not generate a replacement token on
    // its own.
    firebaseMessaging.setAutoInitEnabled(false);
    deviceTokenScheduler.cancel();
    firebaseMessaging.deleteToken();
    session.setFcmToken("");
  }
}
