package de.solvaren.solvaren;

import com.google.firebase.crashlytics.a_2;
import com.jakewharton.processphoenix.ProcessPhoenix;

import di.AppComponentHolder;

import fe.s_2;

import app.alerts.DeviceInfoProvider;
import app.alerts.FcmTokenManager;
import app.alerts.TrackingController;

import o3.b_2;

import session.Session;

/**
 * Deals with application initialization.
 */
public final class SolvaRenApplication extends b_2 {
    public a_2 crashlytics;
    public TrackingController trackerManager;
    public DeviceInfoProvider buildManager;
    public Session session;
    public FcmTokenManager deviceTokenManager;

    @Override
    public void onCreate() {
        super.onCreate();

        // A ProcessPhoenix restart process exists only to relaunch the app, so it must skip
        // injection, tracking and token sync entirely.
        if (!ProcessPhoenix.isPhoenixProcess(this)) {
            // Injection must run first: every later step reads fields filled by inject(this), and
            // the getters return null while those fields are unset.
            initSdk();
            configureCrashlytics();
            initTelemetry();
            startTracking();
            syncDeviceToken();
        }
    }

    private void initSdk() {
        AppComponentHolder appComponentHolder = AppComponentHolder.INSTANCE;
        appComponentHolder.init(this);
        appComponentHolder.getComponent().inject(this);
    }

    private void configureCrashlytics() {
        // The login state is read once at startup; later logins or logouts are not reflected by
        // this call.
        boolean isLoggedIn = this.getSession().isLoggedIn();
        this.getCrashlytics().c(isLoggedIn);
    }

    private void syncDeviceToken() {
        // Token sync can be turned off by the device info; when it is off, no token is requested
        // at all.
        if(!this.getBuildManager().isDeviceTokenSyncEnabled()) {
            return;
        }
        this.getDeviceTokenManager().requestToken();
    }

    private void initTelemetry() {
        // Telemetry is installed only when logging is enabled; otherwise nothing is registered.
        if(this.getBuildManager().isLoggingEnabled()) {
            tg.a_2.a.m(new tg.a_2.a_3());
        }
    }

    private void startTracking() {
        this.getTrackerManager().start();
    }

    /**
     * When the field is unset, the field name is passed to s_2.v and the getter returns null.
     */
    public a_2 getCrashlytics() {
        a_2 crashlytics = this.crashlytics;
        if (crashlytics != null) {
            return crashlytics;
        }
        s_2.v("crashlytics");
        return null;
    }

    public TrackingController getTrackerManager() {
        TrackingController trackingController = this.trackerManager;
        if (trackingController != null) {
            return trackingController;
        }
        s_2.v("trackerManager");
        return null;
    }

    public DeviceInfoProvider getBuildManager() {
        DeviceInfoProvider deviceInfoProvider = this.buildManager;
        if (deviceInfoProvider != null) {
            return deviceInfoProvider;
        }
        s_2.v("buildManager");
        return null;

    }

    public Session getSession() {
        Session session = this.session;
        if (session != null) {
            return session;
        }
        s_2.v("session");
        return null;
    }

    public FcmTokenManager getDeviceTokenManager() {
        FcmTokenManager fcmTokenManager = this.deviceTokenManager;
        if (fcmTokenManager != null) {
            return fcmTokenManager;
        }
        s_2.v("deviceTokenManager");
        return null;
    }
}
