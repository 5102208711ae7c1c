package app.alerts;

import android.app.Application;

import platform.AppClock;

/**
 * Providers are resolved on every get(), so each call builds a new loader. No instance is cached
 * here.
 */
public final class MarkerImageLoaderFactory implements od.a_2 {
    private final od.a_2<Application> applicationProvider;

    private final od.a_2<AppClock> appClockProvider;

    public MarkerImageLoaderFactory(od.a_2<Application> applicationProvider, od.a_2<AppClock> appClockProvider) {
        this.applicationProvider = applicationProvider;
        this.appClockProvider = appClockProvider;
    }

    public static MarkerImageLoaderFactory create(od.a_2<Application> applicationProvider, od.a_2<AppClock> appClockProvider) {
        return new MarkerImageLoaderFactory(applicationProvider, appClockProvider);
    }

    /**
     * Lets callers build a loader directly, without providers.
     */
    public static MarkerImageLoader newInstance(Application application, AppClock appClock) {
        return new MarkerImageLoader(application, appClock);
    }

    @Override
    public MarkerImageLoader get() {
        return newInstance(this.applicationProvider.get(), this.appClockProvider.get());
    }
}
