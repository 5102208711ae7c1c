/*
 * Supplies the ApiService by pulling a Context, a Gson and a DeviceInfoProvider from three
 * providers and handing them, with the stored NetworkModule, to the module's provideApiService.
 * The static provideApiService builds the service from values the caller already has, and get()
 * makes the same call fed by the providers. Nothing is cached: each get() asks every provider
 * again and, since NetworkModule builds a fresh OkHttpClient and Retrofit per call, returns a new
 * service.
 */
package app.di3;

import android.content.Context;

import network.api.ApiService;

import app.alerts.DeviceInfoProvider;

@SuppressWarnings({
        "checkstyle:DesignForExtension",
        "checkstyle:HiddenField",
        "checkstyle:ParameterName"
})
public final class ApiServiceFactory implements javax.inject.Provider {
    private final NetworkModule networkModule;

    private final javax.inject.Provider<Context> contextProvider;

    private final javax.inject.Provider<com.google.gson.Gson> gsonProvider;

    private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;

    public ApiServiceFactory(
            final NetworkModule networkModule,
            final javax.inject.Provider<Context> contextProvider,
            final javax.inject.Provider<com.google.gson.Gson> gsonProvider,
            final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider
    ) {
        this.networkModule = networkModule;
        this.contextProvider = contextProvider;
        this.gsonProvider = gsonProvider;
        this.buildManagerProvider = buildManagerProvider;
    }

    public static ApiServiceFactory create(
            final NetworkModule networkModule,
            final javax.inject.Provider<Context> contextProvider,
            final javax.inject.Provider<com.google.gson.Gson> gsonProvider,
            final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider
    ) {
        return new ApiServiceFactory(
                networkModule,
                contextProvider,
                gsonProvider,
                buildManagerProvider
        );
    }

    public static ApiService provideApiService(
            final NetworkModule instance,
            final Context context,
            final com.google.gson.Gson gson,
            final DeviceInfoProvider buildManager
    ) {
        // checkNotNullFromProvides throws NullPointerException if the module hands back null, so
        // callers never receive a null ApiService.
        return dagger.internal.Preconditions.checkNotNullFromProvides(
                instance.provideApiService(context, gson, buildManager)
        );
    }

    @Override
    public ApiService get() {
        // All three provider get() calls run, left to right, before the module is called, so a
        // provider that throws stops the build before any client or cache is made.
        return provideApiService(
                this.networkModule,
                this.contextProvider.get(),
                this.gsonProvider.get(), this.buildManagerProvider.get()
        );
    }
}
