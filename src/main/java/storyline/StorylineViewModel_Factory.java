/*
 * Supplies StorylineViewModel instances to the dependency graph. It stores one provider per
 * constructor argument, eight in all. get() resolves every one of them and passes the results to
 * newInstance, which calls the constructor. How long each dependency lives is left to its
 * provider; the view model itself is new on every call.
 */
package storyline;

import android.content.res.Resources;

import app.alerts.DeviceInfoProvider;
import app.alerts.NotificationHelper;
import app.attributes.ConfigRemoteSource;
import app.storyline.StorylineRepository;
import calendar.DaySelectionState;
import platform.AppClock;
import session.Session;

/**
 * Builds a new instance from the providers on every get(); each view model gets a new day
 * selection from its provider.
 */
public final class StorylineViewModel_Factory implements javax.inject.Provider<StorylineViewModel> {
    /**
     * Holds a ConfigRemoteSource, though the field is named attributesRepositoryProvider.
     */
    private final javax.inject.Provider<ConfigRemoteSource> attributesRepositoryProvider;
    private final javax.inject.Provider<StorylineRepository> storylineRepositoryProvider;
    private final javax.inject.Provider<DaySelectionState> daySelectionStateProvider;
    /**
     * Holds DeviceInfoProvider values under the name buildManagerProvider.
     */
    private final javax.inject.Provider<DeviceInfoProvider> buildManagerProvider;
    /**
     * Holds NotificationHelper values under notificationServiceManagerProvider.
     */
    private final javax.inject.Provider<NotificationHelper> notificationServiceManagerProvider;
    private final javax.inject.Provider<Session> sessionProvider;
    /**
     * Because the clock is a dependency, another AppClock can be supplied through this provider.
     */
    private final javax.inject.Provider<AppClock> appClockProvider;
    /**
     * Resources come through a provider like the rest and are resolved on each get().
     */
    private final javax.inject.Provider<Resources> resourcesProvider;

    /**
     * Only stores the providers; none is called here.
     */
    public StorylineViewModel_Factory(javax.inject.Provider<ConfigRemoteSource> attributesRepositoryProvider, javax.inject.Provider<StorylineRepository> storylineRepositoryProvider, javax.inject.Provider<DaySelectionState> daySelectionStateProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<NotificationHelper> notificationServiceManagerProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<AppClock> appClockProvider, javax.inject.Provider<Resources> resourcesProvider) {
        this.attributesRepositoryProvider = attributesRepositoryProvider;
        this.storylineRepositoryProvider = storylineRepositoryProvider;
        this.daySelectionStateProvider = daySelectionStateProvider;
        this.buildManagerProvider = buildManagerProvider;
        this.notificationServiceManagerProvider = notificationServiceManagerProvider;
        this.sessionProvider = sessionProvider;
        this.appClockProvider = appClockProvider;
        this.resourcesProvider = resourcesProvider;
    }

    /**
     * Static entry point taking the same eight providers as the constructor.
     */
    public static StorylineViewModel_Factory create(javax.inject.Provider<ConfigRemoteSource> attributesRepositoryProvider, javax.inject.Provider<StorylineRepository> storylineRepositoryProvider, javax.inject.Provider<DaySelectionState> daySelectionStateProvider, javax.inject.Provider<DeviceInfoProvider> buildManagerProvider, javax.inject.Provider<NotificationHelper> notificationServiceManagerProvider, javax.inject.Provider<Session> sessionProvider, javax.inject.Provider<AppClock> appClockProvider, javax.inject.Provider<Resources> resourcesProvider) {
        return new StorylineViewModel_Factory(attributesRepositoryProvider, storylineRepositoryProvider, daySelectionStateProvider, buildManagerProvider, notificationServiceManagerProvider, sessionProvider, appClockProvider, resourcesProvider);
    }

    /**
     * Each argument goes to the constructor in the same position; the eight types differ, so a
     * misordered call fails to compile.
     */
    public static StorylineViewModel newInstance(ConfigRemoteSource attributesRepository, StorylineRepository storylineRepository, DaySelectionState daySelectionState, DeviceInfoProvider buildManager, NotificationHelper notificationServiceManager, Session session, AppClock appClock, Resources resources) {
        return new StorylineViewModel(attributesRepository, storylineRepository, daySelectionState, buildManager, notificationServiceManager, session, appClock, resources);
    }

    @Override
    public StorylineViewModel get() {
        // Calls all eight providers in constructor order, once each, then builds the view model.
        return newInstance(this.attributesRepositoryProvider.get(), this.storylineRepositoryProvider.get(), this.daySelectionStateProvider.get(), this.buildManagerProvider.get(), this.notificationServiceManagerProvider.get(), this.sessionProvider.get(), this.appClockProvider.get(), this.resourcesProvider.get());
    }
}
