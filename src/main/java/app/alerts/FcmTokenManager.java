package app.alerts;

import com.google.firebase.messaging.FirebaseMessaging;

import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse;
import devicetoken.DeviceTokenScheduler;
import auth.Session;

/**
 * Fetches the FCM device token and saves it in the session.
 *
 */
public final class FcmTokenManager {
  private final FirebaseMessaging firebaseMessaging;
  private final DeviceTokenScheduler deviceTokenWorkManager;
  private final Session session;

  public FcmTokenManager(
      FirebaseMessaging firebaseMessaging,
      DeviceTokenScheduler deviceTokenWorkManager,
      Session session) {
    fe.s_2.h(firebaseMessaging, "firebaseMessaging");
    fe.s_2.h(deviceTokenWorkManager, "deviceTokenWorkManager");
    fe.s_2.h(session, "session");
    this.firebaseMessaging = firebaseMessaging;
    this.deviceTokenWorkManager = deviceTokenWorkManager;
    this.session = session;
  }

  /**
   * Saves the token and schedules its upload only while logged in and when it differs from the
   * stored token. Repeated identical tokens are ignored.
   */
  public final void updateToken(String token) {
    fe.s_2.h(token, "token");
    if (hasAuthToken() && !fe.s_2.c(token, session.getFcmToken())) {
      session.setFcmToken(token);
      deviceTokenWorkManager.schedule();
    }
  }

  private boolean hasAuthToken() {
    AccessTokenResponse accessToken = session.getAccessToken();
    // A null response and a null auth both count as logged out.
    return (accessToken != null ? accessToken.getAuth() : null) != null;
  }

  private static final void onTokenTaskComplete(FcmTokenManager tokenManager, k8.j_2 task) {
    fe.s_2.h(tokenManager, "this$0");
    fe.s_2.h(task, "task");

    // On failure the stored token stays unchanged.
    if (!task.o()) {
      tg.a_2.a.l("Fetching FCM registration token failed", task.j());
    } else {
      String tokenResult = (String) task.k();
      fe.s_2.g(tokenResult, "getResult(...)");
      tokenManager.updateToken(tokenResult);
    }
  }

  /**
   * Skips fetching when logged out. updateToken checks again on completion, since the session may
   * change while the task runs.
   */
  public final void requestToken() {
    if (!hasAuthToken()) {
      return;
    }

    firebaseMessaging.F(true);

    final FcmTokenManager tokenManager = this;
    k8.j_2<String> tokenTask =
        firebaseMessaging.r();
    tokenTask.c(task -> onTokenTaskComplete(tokenManager, task));
  }

  public final void clearToken() {
    firebaseMessaging.F(false);
    deviceTokenWorkManager.cancel();
    firebaseMessaging.l();
    // Resetting the stored token makes any later non-empty token count as new, so it is saved and
    // scheduled again.
    session.setFcmToken("");
  }
}
