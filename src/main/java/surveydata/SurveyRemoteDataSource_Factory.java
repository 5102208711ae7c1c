package surveydata;

import network.api.ApiService;
import session.Session;

/**
 * Each get() builds a new data source; the graph keeps one.
 */
public final class SurveyRemoteDataSource_Factory implements javax.inject.Provider<SurveyRemoteDataSource> {
    private final javax.inject.Provider<Session> sessionProvider;

    private final javax.inject.Provider<ApiService> apiServiceProvider;

    public SurveyRemoteDataSource_Factory(javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ApiService> apiServiceProvider) {
        this.sessionProvider = sessionProvider;
        this.apiServiceProvider = apiServiceProvider;
    }

    public static SurveyRemoteDataSource_Factory create(javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<ApiService> apiServiceProvider) {
        return new SurveyRemoteDataSource_Factory(sessionProvider, apiServiceProvider);
    }

    public static SurveyRemoteDataSource newInstance(Session session, ApiService apiService) {
        return new SurveyRemoteDataSource(session, apiService);
    }

    @Override
    public SurveyRemoteDataSource get() {
        return newInstance(this.sessionProvider.get(), this.apiServiceProvider.get());
    }
}
