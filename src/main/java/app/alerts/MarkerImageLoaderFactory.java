/*
 * A javax.inject Provider that builds a MarkerImageLoader from an injected Application and
 * AppClock. It asks both providers again on each get(), so each call yields a new loader.
 */
package app.alerts;

import android.app.Application;

import platform.AppClock;

public final class MarkerImageLoaderFactory implements javax.inject.Provider {
    private final javax.inject.Provider<Application> applicationProvider;

    private final javax.inject.Provider<AppClock> appClockProvider;

    public MarkerImageLoaderFactory(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AppClock> appClockProvider) {
        this.applicationProvider = applicationProvider;
        this.appClockProvider = appClockProvider;
    }

    public static MarkerImageLoaderFactory create(javax.inject.Provider<Application> applicationProvider, javax.inject.Provider<AppClock> appClockProvider) {
        return new MarkerImageLoaderFactory(applicationProvider, appClockProvider);
    }

    /**
     * Builds a loader directly from ready instances, without going through providers.
     */
    public static MarkerImageLoader newInstance(Application application, AppClock appClock) {
        return new MarkerImageLoader(application, appClock);
    }

    @Override
    public MarkerImageLoader get() {
        // Calls each provider every time, so whether loaders share an Application or clock depends
        // on those providers.
        return newInstance(this.applicationProvider.get(), this.appClockProvider.get());
    }
}
