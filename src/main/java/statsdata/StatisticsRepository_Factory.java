/*
 * Supplies StatisticsRepository instances from an ApiService provider and a Session provider;
 * get() calls both and passes them to newInstance.
 */
package statsdata;

import network.api.ApiService;
import session.Session;

/**
 * Each get() builds a new repository; the graph leaves it unscoped.
 */
public final class StatisticsRepository_Factory implements javax.inject.Provider<StatisticsRepository> {
    /**
     * Providers, not values: nothing is resolved until get().
     */
    private final javax.inject.Provider<ApiService> apiServiceProvider;

    private final javax.inject.Provider<Session> sessionProvider;

    public StatisticsRepository_Factory(javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<Session> sessionProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.sessionProvider = sessionProvider;
    }

    public static StatisticsRepository_Factory create(javax.inject.Provider<ApiService> apiServiceProvider, javax.inject.Provider<Session> sessionProvider) {
        return new StatisticsRepository_Factory(apiServiceProvider, sessionProvider);
    }

    /**
     * The API service comes first, then the session, matching the repository's constructor.
     */
    public static StatisticsRepository newInstance(ApiService apiService, Session session) {
        return new StatisticsRepository(apiService, session);
    }

    @Override
    public StatisticsRepository get() {
        // Each repository reads its token from the Session it was given, so the token in use
        // depends on what sessionProvider returns.
        return newInstance(this.apiServiceProvider.get(), this.sessionProvider.get());
    }
}
