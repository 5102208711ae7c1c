package storydata;

import app.storyline.StorylineRepository;
import network.api.ApiService;
import session.Session;

/**
 * Builds a new instance from the providers on every get().
 */
public final class StorylineRepository_Factory implements javax.inject.Provider<StorylineRepository> {
    private final javax.inject.Provider<Session> sessionProvider;
    private final javax.inject.Provider<ApiService> trackerApiProvider;

    public StorylineRepository_Factory(javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ApiService> trackerApiProvider) {
        this.sessionProvider = sessionProvider;
        this.trackerApiProvider = trackerApiProvider;
    }

    public static StorylineRepository_Factory create(javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ApiService> trackerApiProvider) {
        return new StorylineRepository_Factory(sessionProvider, trackerApiProvider);
    }

    public static StorylineRepository newInstance(Session session, ApiService trackerApi) {
        return new StorylineRepository(session, trackerApi);
    }

    @Override
    public StorylineRepository get() {
        return newInstance(this.sessionProvider.get(), this.trackerApiProvider.get());
    }
}
