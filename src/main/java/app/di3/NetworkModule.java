package app.di3;

import android.content.Context;

import com.gfk.mobilitytracker.R;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import network.api.ApiService;
import network.api.EmptyBodyInterceptor;

import app.alerts.DeviceInfoProvider;

import rf.a0_2;
import rf.d0_2;
import rf.i0_2;

public final class NetworkModule {
    public static final Companion Companion = new Companion();

    /**
     * Builds a new client, cache and service on every call, and nothing is reused between calls.
     */
    public final ApiService provideApiService(
            final Context context,
            final com.google.gson.Gson gson,
            final DeviceInfoProvider buildManager
    ) {
        final d0_2 httpClient = createHttpClient(context, buildManager);
        final mg.u_2 retrofit = createRetrofit(context, gson, httpClient);
        final ApiService service = retrofit.b(ApiService.class);
        return service;
    }

    public final cg.a_2 createLoggingInterceptor() {
        final cg.a_2 interceptor = new cg.a_2().e(cg.a_2.a_3.NONE);
        return interceptor;
    }

    private final d0_2 createHttpClient(
            final Context context,
            final DeviceInfoProvider buildManager
    ) {
        // All three timeouts are 30 seconds. Interceptors are added in this order: header,
        // User-Agent, then logging.
        final d0_2 result =
                new d0_2.b_2()
                        .d(30, TimeUnit.SECONDS)
                        .f(30, TimeUnit.SECONDS)
                        .e(30, TimeUnit.SECONDS)
                        .a(createApiHeaderInterceptor())
                        .a(createUserAgentInterceptor(buildManager))
                        .a(createLoggingInterceptor())
                        .c(createCache(context))
                        .b();
        return result;
    }

    private final rf.e_2 createCache(final Context context) {
        final File cacheDir = context.getCacheDir();
        final File cacheFolder = new File(cacheDir, "retrofit-cache");
        // 30L * 1024L * 1024L = 31,457,280, and the L suffixes keep the product in long
        // arithmetic. The folder sits under the app cache directory, which the system may clear.
        final rf.e_2 cache = new rf.e_2(cacheFolder, 30L * 1024L * 1024L);
        return cache;
    }

    private final mg.u_2 createRetrofit(
            final Context context,
            final com.google.gson.Gson gson,
            final d0_2 httpClient
    ) {
        final mg.u_2 retrofit =
                new mg.u_2.b_2()
                        .a(ng.a_2.f(gson))
                        .b(getBaseUrl(context))
                        .f(httpClient)
                        .d();
        return retrofit;
    }

    private final a0_2 createUserAgentInterceptor(final DeviceInfoProvider buildManager) {
        return chain -> addUserAgentHeaders(buildManager, chain);
    }

    private final EmptyBodyInterceptor createApiHeaderInterceptor() {
        return new EmptyBodyInterceptor();
    }

    private final String getBaseUrl(final Context context) {
        // The two strings are joined with nothing between them, so uri_scheme must end exactly
        // where uri_host begins.
        final String result =
                context.getString(R.string.uri_scheme) + context.getString(R.string.uri_host);
        return result;
    }

    private static i0_2 addUserAgentHeaders(
            final DeviceInfoProvider buildManager,
            final a0_2.a_2 chain
    ) throws IOException {
        // Every request through this chain gets a User-Agent from buildManager and a Content-Type
        // of application/json.
        final i0_2 result =
                chain.e(
                        chain.a()
                                .h()
                                .a("User-Agent", buildManager.getUserAgent())
                                .a("Content-Type", "application/json")
                                .b()
                );
        return result;
    }

    /**
     * Holds nothing. The private constructor leaves the static Companion field as the only
     * instance.
     */
    public static final class Companion {
        private Companion() { }
    }
}
