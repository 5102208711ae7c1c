package de.solvaren.solvaren;

import com.gfk.mobilitytracker.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jakewharton.processphoenix.ProcessPhoenix;

import di.AppComponentHolder;

import kotlin.jvm.internal.Intrinsics;

import app.alerts.DeviceInfoProvider;
import app.alerts.FcmTokenManager;
import app.alerts.TrackingController;

import android.app.Application;

import androidx.work.Configuration;

import session.Session;

/**
 * Deals with application initialization.
 */
public final class SolvaRenApplication extends Application implements Configuration.Provider {
    public FirebaseCrashlytics crashlytics;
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
            initLogging();
            startTracking();
            syncDeviceToken();
        }
    }

    /**
     * WorkManager starts on demand with its default configuration, also where no start-up provider
     * runs before the application (as under Robolectric).
     */
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder().build();
    }

    private void initSdk() {
        // Firebase's start-up provider has set up the default app by now on a device; where no
        // provider runs before the application (as under Robolectric) this sets it up.
        com.google.firebase.FirebaseApp.initializeApp(this);
        AppComponentHolder.INSTANCE.init(this);
        AppComponentHolder.INSTANCE.getComponent().inject(this);
    }

    private void configureCrashlytics() {
        // The login state and the crash-report choice are read once at startup; later changes
        // take effect at the next start.
        boolean isLoggedIn = this.getSession().isLoggedIn();
        this.getCrashlytics().setCrashlyticsCollectionEnabled(isLoggedIn
                && this.getSession().getBoolean(R.string.pref_crash_reports_enabled, true));
    }

    private void syncDeviceToken() {
        // Token sync can be turned off by the device info; when it is off, no token is requested
        // at all.
        if(!this.getBuildManager().isDeviceTokenSyncEnabled()) {
            return;
        }
        this.getDeviceTokenManager().requestToken();
    }

    private void initLogging() {
        // The debug log tree is planted only when logging is enabled; otherwise nothing is registered.
        if(this.getBuildManager().isLoggingEnabled()) {
            timber.log.Timber.Forest.plant(new timber.log.Timber.DebugTree());
        }
    }

    private void startTracking() {
        this.getTrackerManager().start();
    }

    /**
     * When the field is unset, Intrinsics.throwUninitializedPropertyAccessException throws with the
     * field name.
     */
    public FirebaseCrashlytics getCrashlytics() {
        FirebaseCrashlytics crashlytics = this.crashlytics;
        if (crashlytics != null) {
            return crashlytics;
        }
        Intrinsics.throwUninitializedPropertyAccessException("crashlytics");
        return null;
    }

    public TrackingController getTrackerManager() {
        TrackingController trackingController = this.trackerManager;
        if (trackingController != null) {
            return trackingController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("trackerManager");
        return null;
    }

    public DeviceInfoProvider getBuildManager() {
        DeviceInfoProvider deviceInfoProvider = this.buildManager;
        if (deviceInfoProvider != null) {
            return deviceInfoProvider;
        }
        Intrinsics.throwUninitializedPropertyAccessException("buildManager");
        return null;

    }

    public Session getSession() {
        Session session = this.session;
        if (session != null) {
            return session;
        }
        Intrinsics.throwUninitializedPropertyAccessException("session");
        return null;
    }

    public FcmTokenManager getDeviceTokenManager() {
        FcmTokenManager fcmTokenManager = this.deviceTokenManager;
        if (fcmTokenManager != null) {
            return fcmTokenManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("deviceTokenManager");
        return null;
    }
}
