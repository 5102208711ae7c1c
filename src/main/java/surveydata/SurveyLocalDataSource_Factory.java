package surveydata;

import android.content.res.Resources;
import session.Session;

/**
 * Each get() builds a new data source; the graph keeps one.
 */
public final class SurveyLocalDataSource_Factory implements javax.inject.Provider<SurveyLocalDataSource> {
    private final javax.inject.Provider<Resources> resourcesProvider;

    private final javax.inject.Provider<Session> sessionProvider;

    public SurveyLocalDataSource_Factory(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<Session> sessionProvider) {
        this.resourcesProvider = resourcesProvider;
        this.sessionProvider = sessionProvider;
    }

    public static SurveyLocalDataSource_Factory create(javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<Session> sessionProvider) {
        return new SurveyLocalDataSource_Factory(resourcesProvider, sessionProvider);
    }

    public static SurveyLocalDataSource newInstance(Resources resources, Session session) {
        return new SurveyLocalDataSource(resources, session);
    }

    @Override
    public SurveyLocalDataSource get() {
        return newInstance(this.resourcesProvider.get(), this.sessionProvider.get());
    }
}
