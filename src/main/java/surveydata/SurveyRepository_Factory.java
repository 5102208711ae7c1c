package surveydata;

/**
 * Each get() builds a new repository; the graph keeps one.
 */
public final class SurveyRepository_Factory implements javax.inject.Provider<SurveyRepository> {
    private final javax.inject.Provider<SurveyLocalDataSource> localDataSourceProvider;

    private final javax.inject.Provider<SurveyRemoteDataSource> remoteDataSourceProvider;

    public SurveyRepository_Factory(javax.inject.Provider<SurveyLocalDataSource> localDataSourceProvider, javax.inject.Provider<SurveyRemoteDataSource> remoteDataSourceProvider) {
        this.localDataSourceProvider = localDataSourceProvider;
        this.remoteDataSourceProvider = remoteDataSourceProvider;
    }

    public static SurveyRepository_Factory create(javax.inject.Provider<SurveyLocalDataSource> localDataSourceProvider, javax.inject.Provider<SurveyRemoteDataSource> remoteDataSourceProvider) {
        return new SurveyRepository_Factory(localDataSourceProvider, remoteDataSourceProvider);
    }

    public static SurveyRepository newInstance(SurveyLocalDataSource localDataSource, SurveyRemoteDataSource remoteDataSource) {
        return new SurveyRepository(localDataSource, remoteDataSource);
    }

    @Override
    public SurveyRepository get() {
        return newInstance(this.localDataSourceProvider.get(), this.remoteDataSourceProvider.get());
    }
}
