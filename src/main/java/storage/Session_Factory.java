/*
 * Supplies Session objects. The factory keeps providers for the application, the shared
 * preferences, Gson and the clock, and get() asks each one for a value and passes the four to the
 * Session constructor through newInstance.
 */
package storage;

import android.app.Application;
import android.content.SharedPreferences;
import com.google.gson.Gson;
import platform.AppClock;
import session.Session;

/**
 * Builds a new instance from the providers on every get().
 */
public final class Session_Factory implements javax.inject.Provider<Session> {
    private final javax.inject.Provider<Application> applicationProvider;
    /**
     * Each Session gets whatever preferences object this provider returns.
     */
    private final javax.inject.Provider<SharedPreferences> sharedPreferencesProvider;
    /**
     * Gson is passed to every Session built here.
     */
    private final javax.inject.Provider<Gson> gsonProvider;
    private final javax.inject.Provider<AppClock> appClockProvider;

    public Session_Factory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SharedPreferences> sharedPreferencesProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<AppClock> appClockProvider) {
        this.applicationProvider = applicationProvider;
        this.sharedPreferencesProvider = sharedPreferencesProvider;
        this.gsonProvider = gsonProvider;
        this.appClockProvider = appClockProvider;
    }

    public static Session_Factory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<SharedPreferences> sharedPreferencesProvider, javax.inject.Provider<Gson> gsonProvider, javax.inject.Provider<AppClock> appClockProvider) {
        return new Session_Factory(applicationProvider, sharedPreferencesProvider, gsonProvider, appClockProvider);
    }

    /**
     * The order matches the Session constructor: application, preferences, Gson, clock. The four
     * types differ, so a swap fails to compile.
     */
    public static Session newInstance(Application application, SharedPreferences sharedPreferences, Gson gson, AppClock appClock) {
        return new Session(application, sharedPreferences, gson, appClock);
    }

    @Override
    public Session get() {
        // A new Session per call; sessions built here are separate objects even when they share
        // the same preferences.
        return newInstance(this.applicationProvider.get(), this.sharedPreferencesProvider.get(), this.gsonProvider.get(), this.appClockProvider.get());
    }
}
