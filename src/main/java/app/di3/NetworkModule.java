/*
 * Builds the Retrofit ApiService: provideApiService first makes an OkHttpClient with timeouts,
 * interceptors and a disk cache under the app's cache directory, then a Retrofit that converts
 * bodies with the given Gson and sends requests to a base URL read from two string resources.
 * Every request gets User-Agent and Content-Type headers from an interceptor. Nothing is kept
 * between calls, so each provideApiService call yields a new client, cache object and Retrofit.
 */
package app.di3;

import android.content.Context;

import com.gfk.mobilitytracker.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import network.api.ApiService;
import network.api.EmptyBodyInterceptor;

import app.alerts.DeviceInfoProvider;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class NetworkModule {
    public static final Companion Companion = new Companion();

    public final ApiService provideApiService(
            final Context context,
            final com.google.gson.Gson gson,
            final DeviceInfoProvider buildManager
    ) {
        final OkHttpClient httpClient = createHttpClient(context, buildManager);
        final Retrofit retrofit = createRetrofit(context, gson, httpClient);
        return retrofit.create(ApiService.class);
    }

    public final HttpLoggingInterceptor createLoggingInterceptor() {
        // Level NONE makes this interceptor log nothing, so it stays in the chain without writing
        // request or response data.
        return new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE);
    }

    private final OkHttpClient createHttpClient(
            final Context context,
            final DeviceInfoProvider buildManager
    ) {
        // All three timeouts are 30 seconds. Interceptors are added in this order: empty body,
        // User-Agent, then logging.
        final OkHttpClient result =
                new OkHttpClient.Builder()
                        .connectTimeout(30, TimeUnit.SECONDS)
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .addInterceptor(createEmptyBodyInterceptor())
                        .addInterceptor(createUserAgentInterceptor(buildManager))
                        .addInterceptor(createLoggingInterceptor())
                        .cache(createCache(context))
                        .build();
        return result;
    }

    private final Cache createCache(final Context context) {
        final File cacheDir = context.getCacheDir();
        final File cacheFolder = new File(cacheDir, "retrofit-cache");
        // Caps the cache at 30 * 1024 * 1024 = 31,457,280 bytes (30 MiB); the long literals keep
        // the product in long arithmetic.
        return new Cache(cacheFolder, 30L * 1024L * 1024L);
    }

    private final Retrofit createRetrofit(
            final Context context,
            final com.google.gson.Gson gson,
            final OkHttpClient httpClient
    ) {
        final Retrofit retrofit =
                new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(gson))
                        .baseUrl(getBaseUrl(context))
                        .client(httpClient)
                        .build();
        return retrofit;
    }

    private final Interceptor createUserAgentInterceptor(final DeviceInfoProvider buildManager) {
        // The lambda captures buildManager, so the user agent comes from the same
        // DeviceInfoProvider for the life of this client.
        return chain -> addUserAgentHeaders(buildManager, chain);
    }

    private final EmptyBodyInterceptor createEmptyBodyInterceptor() {
        return new EmptyBodyInterceptor();
    }

    private final String getBaseUrl(final Context context) {
        // Joins the two strings with no separator, so any "://" between scheme and host has to be
        // part of one of the resources; Retrofit's builder throws IllegalArgumentException unless
        // the result parses as an HTTP or HTTPS URL whose path ends in a slash.
        return context.getString(R.string.uri_scheme) + context.getString(R.string.uri_host);
    }

    private static Response addUserAgentHeaders(
            final DeviceInfoProvider buildManager,
            final Interceptor.Chain chain
    ) throws IOException {
        // addHeader appends rather than replaces, so any User-Agent or Content-Type already on the
        // request stays alongside these; getUserAgent() runs once per request.
        final Response result =
                chain.proceed(
                        chain.request()
                                .newBuilder()
                                .addHeader("User-Agent", buildManager.getUserAgent())
                                .addHeader("Content-Type", "application/json")
                                .build()
                );
        return result;
    }

    public static final class Companion {
        private Companion() { }
    }
}
