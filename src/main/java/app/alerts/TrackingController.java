/*
 * Connects the app to the SolvaRen tracker through SolvaRenProxy. start() initializes the tracker
 * and registers this object as its callback; resume() and restartTracking() start tracking; stop()
 * and stopQuietly() end it. Tracker events come back through onEvent and are routed to handlers.
 * These handlers write timestamps and the interrupted flag to Session, post TrackingStateEvent on
 * the event bus, and show or cancel notifications. A tracking-validity response stored in Session
 * decides whether tracking may run. Once it has expired, tracking is stopped, and the disabled
 * notification is shown at most once per day. The Wi-Fi state monitor is registered while tracking
 * runs and unregistered when it stops.
 */
package app.alerts;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.location.Location;

import de.solvaren.solvaren.network.models.credentials.AccessTokenResponse;
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityAttributes;
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityData;
import de.solvaren.solvaren.network.models.trackingValidity.TrackingValidityResponse;
import de.solvaren.tracker.AutoStartEvent;
import de.solvaren.tracker.AutoStopEvent;
import de.solvaren.tracker.BatteryOptimizationsChangedEvent;
import de.solvaren.tracker.Event;
import de.solvaren.tracker.LocationEvent;
import de.solvaren.tracker.SolvaRen;
import de.solvaren.tracker.PowerSaveModeChangedEvent;
import de.solvaren.tracker.Reason;
import de.solvaren.tracker.TransmissionEvent;

import java.time.ZonedDateTime;
import java.util.concurrent.TimeUnit;

import com.gfk.mobilitytracker.R;

import storage.AppEventBus;
import session.Session;
import events.TrackingStateEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import platform.PermissionSettingsManager;
import solvaren.SolvaRenProxy;
import app.util.DateTimeUtils;
import app.util.FeedbackEmails;
import work.UnconfirmedDaysWorkManager;

public final class TrackingController implements SolvaRen.Callback {
    /**
     * Carries no members beyond its constructors.
     */
    public static final ConstructorGuard guard;
    public static final int $stable;

    @NotNull
    private final Application application;

    @NotNull
    private final DeviceInfoProvider buildManager;

    @NotNull
    private final AppEventBus eventBus;

    @NotNull
    private final SolvaRenProxy solvaRenProxy;

    @NotNull
    private final NotificationHelper notificationServiceManager;

    @NotNull
    private final PermissionSettingsManager permissionSettingsManager;

    @NotNull
    private final Session session;

    @NotNull
    private final UnconfirmedDaysWorkManager unconfirmedDaysWorkManager;

    @NotNull
    private final WifiStateMonitor wifiStateMonitor;

    /**
     * Set from each LocationEvent; the location's time is also persisted in Session.
     */
    @Nullable
    private Location lastLocation;

    static {
        $stable = 8;
        guard = new ConstructorGuard((DefaultConstructorMarker) null);
    }

    public TrackingController(@NotNull Application application, @NotNull Session session, @NotNull AppEventBus eventBus, @NotNull UnconfirmedDaysWorkManager unconfirmedDaysWorkManager, @NotNull SolvaRenProxy solvaRenProxy, @NotNull DeviceInfoProvider buildManager, @NotNull NotificationHelper notificationServiceManager, @NotNull WifiStateMonitor wifiStateMonitor, @NotNull PermissionSettingsManager permissionSettingsManager) {
        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(eventBus, "eventBus");
        Intrinsics.checkNotNullParameter(unconfirmedDaysWorkManager, "unconfirmedDaysWorkManager");
        Intrinsics.checkNotNullParameter(solvaRenProxy, "solvaRenProxy");
        Intrinsics.checkNotNullParameter(buildManager, "buildManager");
        Intrinsics.checkNotNullParameter(notificationServiceManager, "notificationServiceManager");
        Intrinsics.checkNotNullParameter(wifiStateMonitor, "wifiStateMonitor");
        Intrinsics.checkNotNullParameter(permissionSettingsManager, "permissionSettingsManager");
        this.application = application;
        this.session = session;
        this.eventBus = eventBus;
        this.unconfirmedDaysWorkManager = unconfirmedDaysWorkManager;
        this.solvaRenProxy = solvaRenProxy;
        this.buildManager = buildManager;
        this.notificationServiceManager = notificationServiceManager;
        this.wifiStateMonitor = wifiStateMonitor;
        this.permissionSettingsManager = permissionSettingsManager;
    }

    /**
     * A stored time of 0 means the notification was never recorded, so it is due right away.
     * Otherwise it is due only when more than 86,400,000 ms have passed. With last = 1,000,000, it
     * is due at 87,400,001 but not at exactly 87,400,000.
     */
    private final boolean isDisableNotificationDue() {
        if (getLastDisableNotificationTime() == 0) {
            return true;
        }
        ZonedDateTime now = ZonedDateTime.now();
        Intrinsics.checkNotNullExpressionValue(now, "now(...)");
        return DateTimeUtils.toMillis(now) - getLastDisableNotificationTime() > TimeUnit.DAYS.toMillis(1);
    }

    /**
     * Only LOCATION_SERVICE and PERMISSION cancel an alert; any other reason just clears the
     * interrupted flag and posts the running state.
     */
    private final void onAutoStart(Reason reason) {
        if (reason == Reason.LOCATION_SERVICE) {
            this.notificationServiceManager.cancel(AlertType.LOCATION_DEACTIVATED);
        } else if (reason == Reason.PERMISSION) {
            this.notificationServiceManager.cancel(AlertType.MISSING_REQUIRED_PERMISSION);
        }
        this.session.putBoolean(R.string.pref_key_tracker_interrupted, false);
        this.eventBus.post(new TrackingStateEvent(true));
    }

    /**
     * This is the only path in the class that sets the interrupted flag to true. stop() and
     * stopQuietly() clear it, so only a stop by the tracker itself counts as an interruption.
     */
    private final void onAutoStop(Reason reason) {
        if (reason == Reason.LOCATION_SERVICE) {
            this.notificationServiceManager.showLocationOffNotification();
        } else if (reason == Reason.PERMISSION) {
            this.notificationServiceManager.showMissingPermissionNotification();
        }
        this.session.putBoolean(R.string.pref_key_tracker_interrupted, true);
        this.eventBus.post(new TrackingStateEvent(false));
    }

    private final void onBatteryOptimizationsChanged() {
    }

    /**
     * The power-save notification follows the mode, shown when it is turned on and cancelled when
     * it is turned off.
     */
    private final void onPowerSaveModeChanged(boolean enabled) {
        if (enabled) {
            this.notificationServiceManager.showPowerSaveModeNotification();
        } else {
            this.notificationServiceManager.cancel(AlertType.POWER_SAVE_MODE_ENABLED);
        }
    }

    /**
     * The validity check runs on every transmission event, success or error, before any
     * bookkeeping. A success is still recorded even when tracking has just been stopped because
     * validity ran out.
     */
    private final void onTransmission(TransmissionEvent event) {
        if (!isTrackingValid()) {
            stop();
            if (isDisableNotificationDue()) {
                this.notificationServiceManager.showTrackingDisabledNotification();
                ZonedDateTime now = ZonedDateTime.now();
                Intrinsics.checkNotNullExpressionValue(now, "now(...)");
                this.session.putLong(R.string.pref_last_disable_notification_time, DateTimeUtils.toMillis(now));
            }
        }
        if (event instanceof TransmissionEvent.Success) {
            this.session.putLong(R.string.pref_last_transmission_millis, event.getTimestamp());
            this.session.putLong(R.string.pref_last_transmitted_event_millis, ((TransmissionEvent.Success) event).getTrackedTo());
            // Defaults to 0 when no location has been stored, and then the range test fails for
            // any trackedFrom above 0.
            long lastTrackedLocationMillis = this.session.getLong(R.string.pref_last_tracked_location_millis, 0);
            // The last tracked location counts as transmitted only if its time lies within
            // [trackedFrom, trackedTo], inclusive at both ends. With range 1000–2000, a location
            // at 1500 is recorded, while one at 2500 is left for a later transmission.
            if (((TransmissionEvent.Success) event).getTrackedFrom() <= lastTrackedLocationMillis && lastTrackedLocationMillis <= ((TransmissionEvent.Success) event).getTrackedTo()) {
                this.session.putLong(R.string.pref_last_transmitted_location_millis, lastTrackedLocationMillis);
            }
        } else if (event instanceof TransmissionEvent.Error) {
        }
    }

    /**
     * Keeps the Wi-Fi monitor in step with whether the tracker is running.
     */
    private final void updateWifiReceiver() {
        if (isSolvaRenRunning()) {
            this.wifiStateMonitor.register();
        } else {
            this.wifiStateMonitor.unregister();
        }
    }

    private final void storeLocation(Location location) {
        this.lastLocation = location;
        // This timestamp is what onTransmission later compares against the transmitted range.
        this.session.putLong(R.string.pref_last_tracked_location_millis, location.getTime());
    }

    /**
     * Initializes the tracker with this controller as callback. It never calls
     * solvaRenProxy.start(); resume and restartTracking do that.
     */
    @SuppressLint({"RestrictedApi"})
    public final void start() {
        this.solvaRenProxy.initialize(this.application, this.notificationServiceManager.createTrackingNotification(), this);
        // The wifi-only setting read through FeedbackEmails decides whether the tracker sends data
        // only over Wi-Fi; setBackgroundMode can override it later.
        this.solvaRenProxy.setWifiTransferOnly(isUserConsented());
        // Runs after initialize, so it picks up whether the tracker is already running.
        updateWifiReceiver();
        if (this.buildManager.isDebugBuild()) {
            // Debug builds report under a fixed id instead of a per-device one.
            this.solvaRenProxy.setDebugId("00000000-0000-0000-0000-000000000000");
        }
    }

    public final boolean isTrackerInterrupted() {
        // Defaults to false when the flag was never written.
        return this.session.getBoolean(R.string.pref_key_tracker_interrupted, false);
    }

    public final boolean isSolvaRenRunning() {
        return this.solvaRenProxy.isRunning();
    }

    /**
     * Tracking counts as valid unless an end time is actually stored. A missing response, data,
     * attributes or end string all give true. Otherwise it stays valid until the end time is
     * strictly before now, so an end equal to now is still valid.
     */
    public final boolean isTrackingValid() {
        TrackingValidityAttributes attributes;
        String trackingEndsAt;
        TrackingValidityResponse trackingValidity = this.session.getTrackingValidity();
        if (trackingValidity != null) {
            TrackingValidityData data = trackingValidity.getData();
            if (!(data == null || (attributes = data.getAttributes()) == null || (trackingEndsAt = attributes.getTrackingEndsAt()) == null)) {
                return !DateTimeUtils.parseDateTime(trackingEndsAt).isBefore(ZonedDateTime.now());
            }
        }
        return true;
    }

    public final boolean isUserConsented() {
        // Returns the stored wifi-only preference; start() passes this same value to the tracker.
        return FeedbackEmails.isWifiTransferOnly(this.session);
    }

    @Override // de.solvaren.tracker.SolvaRen.Callback
    public void onEvent(@NotNull Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (event instanceof AutoStartEvent) {
            onAutoStart(((AutoStartEvent) event).getReason());
        } else if (event instanceof AutoStopEvent) {
            onAutoStop(((AutoStopEvent) event).getReason());
        } else if (event instanceof LocationEvent) {
            storeLocation(((LocationEvent) event).getLocation());
        } else if (event instanceof TransmissionEvent) {
            onTransmission((TransmissionEvent) event);
        } else if (event instanceof BatteryOptimizationsChangedEvent) {
            onBatteryOptimizationsChanged();
        } else if (event instanceof PowerSaveModeChangedEvent) {
            onPowerSaveModeChanged(((PowerSaveModeChangedEvent) event).isEnabled());
        }
    }

    /**
     * Passes three gates in order: validity, then permissions, then settings. Missing permissions
     * trigger a request and return without starting. Unsatisfied settings are handed to
     * resolveSettings with a callback that calls resume again, which checks every gate anew. Only
     * when all pass does tracking start. Invalid tracking leads to stop() instead.
     */
    public final void resume(@NotNull Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (isTrackingValid()) {
            if (!this.permissionSettingsManager.hasRequiredPermissions()) {
                this.permissionSettingsManager.requestRequiredPermissions(activity);
            } else if (!this.permissionSettingsManager.areSettingsSatisfied()) {
                // Retries resuming once the settings have been resolved.
                final class RetryResume extends Lambda<Unit> implements Function0<Unit> {
                    RetryResume() {
                        super(0);
                    }

                    public final void retry() {
                        TrackingController.this.resume(activity);
                    }

                    @Override
                    public Unit invoke() {
                        retry();
                        return Unit.INSTANCE;
                    }
                }
                this.permissionSettingsManager.resolveSettings(activity, new RetryResume());
            } else {
                AccessTokenResponse accessToken = this.session.getAccessToken();
                // Throws if no access token is stored, so this path needs a logged-in session.
                Intrinsics.checkNotNull(accessToken);
                this.solvaRenProxy.setAccessToken(accessToken.getAccessToken());
                this.solvaRenProxy.start();
                this.session.putBoolean(R.string.pref_key_tracker_interrupted, false);
                this.eventBus.post(new TrackingStateEvent(true));
                this.wifiStateMonitor.register();
                // The unconfirmed-days reminder is scheduled only when the build enables it;
                // stop() cancels it under the same condition.
                if (this.buildManager.isUnconfirmedDaysReminderEnabled()) {
                    this.unconfirmedDaysWorkManager.schedule();
                }
            }
        } else {
            stop();
        }
    }

    /**
     * Unlike resume, this skips the permission and settings checks and does nothing when tracking
     * is invalid, rather than stopping. A missing token is passed on as null instead of throwing.
     * The running state is posted before start() is called.
     */
    public final void restartTracking() {
        if (isTrackingValid()) {
            AccessTokenResponse accessToken = this.session.getAccessToken();
            this.solvaRenProxy.setAccessToken(accessToken != null ? accessToken.getAccessToken() : null);
            this.eventBus.post(new TrackingStateEvent(true));
            this.solvaRenProxy.start();
            this.session.putBoolean(R.string.pref_key_tracker_interrupted, false);
            this.wifiStateMonitor.register();
        }
    }

    public final void setBackgroundMode(boolean backgroundMode) {
        // Overrides the wifi-only value set from the consent preference in start().
        this.solvaRenProxy.setWifiTransferOnly(backgroundMode);
    }

    /**
     * Clears the interrupted flag, so a stop made here is not shown as an interruption.
     */
    public final void stop() {
        this.solvaRenProxy.stop();
        this.session.putBoolean(R.string.pref_key_tracker_interrupted, false);
        this.eventBus.post(new TrackingStateEvent(false));
        this.wifiStateMonitor.unregister();
        if (this.buildManager.isUnconfirmedDaysReminderEnabled()) {
            this.unconfirmedDaysWorkManager.cancel();
        }
    }

    /**
     * Does the same as stop(), except that scheduled unconfirmed-days reminder work is left in
     * place.
     */
    public final void stopQuietly() {
        this.solvaRenProxy.stop();
        this.session.putBoolean(R.string.pref_key_tracker_interrupted, false);
        this.eventBus.post(new TrackingStateEvent(false));
        this.wifiStateMonitor.unregister();
    }

    /**
     * Stores the whole response before validity is checked, so isTrackingValid reads the new
     * value.
     */
    public final void storeTrackingValidity(@NotNull TrackingValidityResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        this.session.putObject(R.string.pref_tracking_validity, response, TrackingValidityResponse.class);
        String trackingEndsAt = response.getData().getAttributes().getTrackingEndsAt();
        // The separate end-time entry is written only when present; otherwise the earlier value
        // under that key is left as it was.
        if (trackingEndsAt != null) {
            this.session.putString(R.string.pref_tracking_validity_ends_at, trackingEndsAt);
        }
        // Applies the same expiry handling as onTransmission, including the once-per-day limit on
        // the disabled notification.
        if (!isTrackingValid()) {
            stop();
            if (isDisableNotificationDue()) {
                this.notificationServiceManager.showTrackingDisabledNotification();
                ZonedDateTime now = ZonedDateTime.now();
                Intrinsics.checkNotNullExpressionValue(now, "now(...)");
                this.session.putLong(R.string.pref_last_disable_notification_time, DateTimeUtils.toMillis(now));
            }
        }
    }

    /**
     * Delegates directly to the proxy, which decides when onComplete runs.
     */
    public final void whenReady(@NotNull Function0<Unit> onComplete) {
        Intrinsics.checkNotNullParameter(onComplete, "onComplete");
        this.solvaRenProxy.whenReady(onComplete);
    }

    /**
     * Carries no members beyond its constructors.
     */
    public static final class ConstructorGuard {
        private ConstructorGuard() {
        }

        public ConstructorGuard(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    private final long getLastDisableNotificationTime() {
        // Returns 0 when no disable notification time has been recorded, which
        // isDisableNotificationDue treats as never shown.
        return this.session.getLong(R.string.pref_last_disable_notification_time, 0);
    }
}
