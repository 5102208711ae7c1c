/*
 * Holds the Application and hands out app-wide objects built from it or from library singletons:
 * the application Context, Resources and default SharedPreferences, the Firebase Crashlytics and
 * Messaging instances, the Gson from GsonHolder, the Kotlin IO dispatcher, WorkManager, a
 * CookieManager and an EventBus. The factories in this package call these methods, one factory per
 * object; the module itself caches nothing, so methods that construct an object return a new one
 * per call.
 */
package app.di3;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.webkit.CookieManager;

import com.google.firebase.messaging.FirebaseMessaging;

import androidx.work.WorkManager;

import app.util.GsonHolder;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

import solvaren.SolvaRenProxy;

public final class AppModule {
    private final Application application;

    public AppModule(final Application application) {
        this.application = application;
    }

    public final Application getApplication() {
        return application;
    }

    public final Context provideContext() {
        // Returns the application-level context, which lives as long as the process, so holders of
        // it keep no activity alive.
        return application.getApplicationContext();
    }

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
        return com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance();
    }

    public final FirebaseMessaging provideFirebaseMessaging() {
        return FirebaseMessaging.getInstance();
    }

    public final com.google.gson.Gson provideGson() {
        return GsonHolder.getGson();
    }

    public final CoroutineDispatcher provideIoDispatcher() {
        return Dispatchers.getIO();
    }

    public final SolvaRenProxy provideTracker() {
        // A new SolvaRenProxy comes back on every call, since this module keeps no instance.
        return new SolvaRenProxy();
    }

    public final Resources provideResources() {
        return application.getResources();
    }

    public final SharedPreferences provideSharedPreferences() {
        // Reads the application's default preferences file, so every holder of the result sees the
        // same stored values.
        return androidx.preference.PreferenceManager.getDefaultSharedPreferences(application);
    }

    public final WorkManager provideWorkManager(final Context context) {
        return WorkManager.getInstance(context);
    }

    public final org.greenrobot.eventbus.EventBus provideEventBus() {
        // Builds a new EventBus on each call; with both flags off, a post that no subscriber takes
        // is dropped without a log line and without a NoSubscriberEvent.
        return org.greenrobot.eventbus.EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();
    }
}
