/*
 * Supplies SurveyViewModel instances from a SurveyRepository provider and a DeviceInfoProvider
 * provider; get() resolves both and builds through newInstance.
 */
package survey;

import app.alerts.DeviceInfoProvider;
import surveydata.SurveyRepository;

/**
 * Each get() builds a new view model; the view-model factory asks for one per screen.
 */
public final class SurveyViewModel_Factory implements javax.inject.Provider<SurveyViewModel> {
    /**
     * Providers rather than values, so nothing is resolved until get().
     */
    private final javax.inject.Provider<SurveyRepository> repositoryProvider;

    /**
     * Holds DeviceInfoProvider values under the name buildManagerProvider.
     */
    private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;

    public SurveyViewModel_Factory(javax.inject.Provider<SurveyRepository> repositoryProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.buildManagerProvider = buildManagerProvider;
    }

    public static SurveyViewModel_Factory create(javax.inject.Provider<SurveyRepository> repositoryProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider) {
        return new SurveyViewModel_Factory(repositoryProvider, buildManagerProvider);
    }

    public static SurveyViewModel newInstance(SurveyRepository repository, DeviceInfoProvider buildManager) {
        // Repository first, then device info, matching the view model's constructor.
        return new SurveyViewModel(repository, buildManager);
    }

    @Override
    public SurveyViewModel get() {
        // Both providers are called on every get(), the repository first.
        return newInstance(this.repositoryProvider.get(), this.buildManagerProvider.get());
    }
}
