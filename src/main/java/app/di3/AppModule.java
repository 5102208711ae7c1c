package app.di3;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.webkit.CookieManager;

import com.google.firebase.messaging.FirebaseMessaging;

import app.futures.w_2;

import app.util.GsonHolder;

import qe.g0_2;
import qe.z0_2;

import tracking.TrackerProxy;

/**
 * Holds the application and hands out app-wide objects. Each factory calls these provide methods
 * again on every get(), and nothing here is cached.
 */
public final class AppModule {
    private final Application application;

    public AppModule(final Application application) {
        this.application = application;
    }

    public final Application getApplication() {
        return application;
    }

    public final Context provideContext() {
        // This is the application context, not an activity, so holders do not keep any screen
        // alive.
        return application.getApplicationContext();
    }

    /**
     * Can return null, and CookieManagerFactory passes that null on unchanged.
     */
    public final CookieManager provideCookieManager() {
        CookieManager result = null;
        try {
            result = CookieManager.getInstance();
        } catch (final Exception e) {
            // Stays null when no instance can be obtained.
        }
        return result;
    }

    public final com.google.firebase.crashlytics.FirebaseCrashlytics provideCrashlytics() {
        final com.google.firebase.crashlytics.FirebaseCrashlytics result =
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
        return result;
    }

    public final FirebaseMessaging provideFirebaseMessaging() {
        final FirebaseMessaging result = FirebaseMessaging.getInstance();
        return result;
    }

    public final com.google.gson.Gson provideGson() {
        final com.google.gson.Gson result = GsonHolder.getGson();
        return result;
    }

    public final g0_2 provideRemoteConfig() {
        final g0_2 result = z0_2.b();
        return result;
    }

    public final TrackerProxy provideTracker() {
        // A new TrackerProxy comes back on every call, since this module keeps no instance.
        final TrackerProxy result = new TrackerProxy();
        return result;
    }

    public final Resources provideResources() {
        final Resources result = application.getResources();
        return result;
    }

    public final SharedPreferences provideSharedPreferences() {
        final SharedPreferences result = r3.b_2.a(application);
        return result;
    }

    /**
     * Uses the context it is given rather than the stored application.
     */
    public final w_2 provideWorkManager(final Context context) {
        final w_2 result = w_2.g(context);
        return result;
    }

    public final dg.c_2 provideConfigSettings() {
        final dg.c_2 result = dg.c_2.b().e(false).d(false).a();
        return result;
    }
}
