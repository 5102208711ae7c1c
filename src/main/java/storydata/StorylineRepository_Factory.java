/*
 * Supplies StorylineRepository instances from a Session provider and an ApiService provider,
 * resolving both only when get() runs.
 */
package storydata;

import app.storyline.StorylineRepository;
import network.api.ApiService;
import session.Session;

/**
 * Builds a new instance from the providers on every get().
 */
public final class StorylineRepository_Factory implements javax.inject.Provider<StorylineRepository> {
    private final javax.inject.Provider<Session> sessionProvider;
    private final javax.inject.Provider<ApiService> apiServiceProvider;

    public StorylineRepository_Factory(javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ApiService> apiServiceProvider) {
        this.sessionProvider = sessionProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static StorylineRepository_Factory create(javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ApiService> apiServiceProvider) {
        return new StorylineRepository_Factory(sessionProvider, apiServiceProvider);
    }

    /**
     * The session comes first here, the reverse of StatisticsRepository's order; the types differ,
     * so swapping them fails to compile.
     */
    public static StorylineRepository newInstance(Session session, ApiService apiService) {
        return new StorylineRepository(session, apiService);
    }

    @Override
    public StorylineRepository get() {
        // Both providers are called on every get(), session first, and a new repository is
        // returned each time.
        return newInstance(this.sessionProvider.get(), this.apiServiceProvider.get());
    }
}
