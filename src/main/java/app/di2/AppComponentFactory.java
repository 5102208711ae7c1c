/*
 * Builds and holds the app's object graph. The Builder collects three modules, requires an
 * AppModule and fills in defaults for the other two, then creates one AppComponentImpl. That
 * component's constructor assigns every provider field once in initialize. The order is chosen so
 * that each factory receives providers that are already assigned. DoubleCheck-wrapped providers
 * create their object on the first get() and return that same object afterwards, while bare
 * factories create a new object on each get(). Screens, services, workers and receivers then call
 * the AppInjector overloads, and each overload forwards to a private helper that pulls objects
 * from these providers and sets them on the instance. View models are never injected directly:
 * their providers sit in a class-keyed map behind one shared ViewModelFactory.
 */
package app.di2;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.webkit.CookieManager;

import androidx.lifecycle.ViewModel;
import androidx.work.WorkManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import de.solvaren.solvaren.SolvaRenApplication;
import de.solvaren.solvaren.receivers.UpdateReceiver;
import de.solvaren.solvaren.services.PushNotificationService;
import de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity;
import de.solvaren.solvaren.ui.auth.AuthActivity;
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity;
import de.solvaren.solvaren.ui.home.HomeActivity;
import de.solvaren.solvaren.ui.info.InfoActivity;
import de.solvaren.solvaren.ui.onboarding.OnboardingActivity;
import de.solvaren.solvaren.ui.powerSaveMode.PowerSaveModeActivity;
import de.solvaren.solvaren.ui.settings.SettingsActivity;
import de.solvaren.solvaren.worker.days.UnconfirmedDaysWorker;
import de.solvaren.solvaren.worker.token.DeviceTokenWorker;

import java.util.Map;

import javax.inject.Provider;

import account.AccountStatusChecker;
import account.AccountStatusChecker_Factory;

import accountdeletion.AccountDeletionActivityInjector;
import accountdeletion.AccountDeletionViewModel;
import accountdeletion.ModelFactoryProvider;


import network.api.ApiService;

import app.injection.ApplicationInjector;

import auth.AuthActivity_MembersInjector;
import auth.AuthViewModel;
import auth.AuthViewModel_Factory;

import app.auth.AuthRepository;
import authdata.AuthRepository_Factory;

import battery.BatteryOptimizationActivity_MembersInjector;
import battery.BatteryOptimizationViewModel;
import battery.BatteryOptimizationViewModel_Factory;

import calendar.DaySelectionState_Factory;

import app.community.CommunityFragment;
import community.CommunityFragment_MembersInjector;
import app.community.StatisticsViewModel;
import community.StatisticsViewModel_Factory;

import communitymap.DateRangePickerFragment;
import communitymap.DateRangePickerFragment_MembersInjector;
import communitymap.DateRangePickerViewModel;
import communitymap.DateRangePickerViewModel_Factory;

import org.greenrobot.eventbus.EventBus;

import work.UnconfirmedDaysWorkManager;
import days.UnconfirmedDaysWorkManager_Factory;
import days.UnconfirmedDaysWorker_MembersInjector;

import app.fentalia.PurposeOfStayDialogFragment;
import dialog.PurposeOfStayDialogFragment_MembersInjector;
import app.fentalia.TransportModeDialog;
import dialog.TransportModeDialog_MembersInjector;
import app.fentalia.UserGapAnnotationDialog;
import app.fentalia.UserGapAnnotationDialogFragment;
import dialog.UserGapAnnotationDialogFragment_MembersInjector;
import dialog.UserGapAnnotationDialog_MembersInjector;

import home.HomeActivity_MembersInjector;
import ui.home.HomeViewModel;
import home.HomeViewModel_Factory;

import info.InfoActivity_MembersInjector;
import info.InfoViewModel;
import info.InfoViewModel_Factory;

import app.alerts.BatteryOptimizationHelper;
import app.alerts.BatteryOptimizationHelperFactory;
import app.alerts.BluetoothStateMonitor;
import app.alerts.BluetoothStateMonitorFactory;
import app.alerts.DeviceInfoProvider;
import app.alerts.DeviceInfoProviderFactory;
import app.alerts.FcmTokenManager;
import app.alerts.FcmTokenManagerFactory;
import app.alerts.MarkerImageLoader;
import app.alerts.MarkerImageLoaderFactory;
import app.alerts.NetworkStateChecker;
import app.alerts.NetworkStateCheckerFactory;
import app.alerts.NotificationHelper;
import app.alerts.NotificationHelperFactory;
import app.alerts.TrackingController;
import app.alerts.TrackingControllerFactory;
import app.alerts.WebLauncher;
import app.alerts.WebLauncherFactory;
import app.alerts.WifiStateMonitor;
import app.alerts.WifiStateMonitorFactory;

import app.di3.AppModule;
import app.di3.ApplicationFactory;
import app.di3.EventBusFactory;
import app.di3.ContextFactory;
import app.di3.CookieManagerFactory;
import app.di3.CrashlyticsFactory;
import app.di3.FirebaseMessagingFactory;
import app.di3.GsonFactory;
import app.di3.TrackerFactory;
import app.di3.IoDispatcherFactory;
import app.di3.ResourcesFactory;
import app.di3.SharedPreferencesFactory;
import app.di3.WorkManagerFactory;
import app.di3.NetworkModule;
import app.di3.ApiServiceFactory;
import app.di3.SystemServicesModule;
import app.di3.ConnectivityManagerFactory;
import app.di3.NotificationManagerFactory;
import app.di3.ViewModelFactory;
import app.di3.ViewModelFactoryFactory;

import onboarding.OnboardingActivity_MembersInjector;
import onboarding.OnboardingViewModel;
import onboarding.OnboardingViewModel_Factory;

import onboarding2.OnboardingActivityPermissionFragment;
import onboarding2.ActivityPermissionFragmentInjector;
import onboarding2.OnboardingAllSetFragment;
import onboarding2.AllSetFragmentInjector;
import onboarding2.OnboardingBatteryOptimizationFragment;
import onboarding2.BatteryOptimizationFragmentInjector;
import onboardingsteps.OnboardingDataFragment;
import onboardingsteps.OnboardingDataFragment_MembersInjector;
import onboarding2.OnboardingLocationSettingsFragment;
import onboarding2.LocationSettingsFragmentInjector;
import onboarding2.OnboardingNotificationPermissionFragment;
import onboarding2.NotificationPermissionFragmentInjector;
import onboarding2.OnboardingPowerSaveModeFragment;
import onboarding2.PowerSaveModeFragmentInjector;
import onboardingsteps.OnboardingTrackingFragment;
import onboardingsteps.OnboardingTrackingFragment_MembersInjector;
import onboarding2.OnboardingWelcomeFragment;
import onboarding2.WelcomeFragmentInjector;

import app.statistics.StatisticsOverviewAdapter;
import app.statistics.ImageManagerBinder;

import platform.AppClock;
import platform.AppClock_Factory;
import platform.PermissionSettingsManager;
import platform.PermissionSettingsManager_Factory;

import powersave.PowerSaveModeActivity_MembersInjector;
import powersave.PowerSaveModeViewModel;
import powersave.PowerSaveModeViewModel_Factory;

import push.PushNotificationService_MembersInjector;

import app.wifi.UpdateReceiverInjector;
import app.wifi.WifiStateReceiver;
import app.wifi.WifiStateReceiverInjector;

import app.attributes.AttributesRemoteDataSource;
import app.attributes.RemoteRepositoryProvider;
import app.attributes.ConfigRemoteSource;
import app.attributes.ConfigRemoteSourceProvider;

import settings.SettingsActivity_MembersInjector;
import settings.SettingsViewModel;
import settings.SettingsViewModel_Factory;

import app.statistics2.StatisticsFragment;
import statistics.StatisticsFragment_MembersInjector;
import statistics.StatisticsSummaryViewModel;
import statistics.StatisticsSummaryViewModel_Factory;

import statsdata.StatisticsRepository;
import statsdata.StatisticsRepository_Factory;

import storage.AppEventBus;
import storage.AppEventBus_Factory;
import imaging.GlideWrapper;
import database.MotionTagDatabase;
import session.Session;
import storage.Session_Factory;

import app.storyline.StorylineRepository;
import storydata.StorylineRepository_Factory;

import storyline.BottomSheetController;
import storyline.StoryMapController;
import storyline.StorylineFragment;
import storyline.StorylineFragmentInjector;
import storyline.StorylineViewModel;
import storyline.StorylineViewModel_Factory;

import survey.SurveyFragment;
import survey.SurveyFragment_MembersInjector;
import survey.SurveyViewModel;
import survey.SurveyViewModel_Factory;

import surveydata.SurveyLocalDataSource;
import surveydata.SurveyLocalDataSource_Factory;
import surveydata.SurveyRemoteDataSource;
import surveydata.SurveyRemoteDataSource_Factory;
import surveydata.SurveyRepository;
import surveydata.SurveyRepository_Factory;

import devicetoken.DeviceTokenScheduler;
import token.DeviceTokenScheduler_Factory;
import token.DeviceTokenWorker_MembersInjector;

import solvaren.SolvaRenProxy;

/**
 * Holds only the static builder(). The component class is private, so callers reach it only
 * through the AppInjector returned by Builder.build().
 */
public final class AppComponentFactory {
  /**
   * Returns a fresh Builder on each call. Two builds therefore give two independent components,
   * each with its own DoubleCheck caches.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Collects modules before any component exists. Setters may be called in any order and
   * repeatedly, the last value wins, and nothing is wired until build().
   */
  public static final class Builder {
    private AppModule appModule;

    private NetworkModule networkModule;

    private SystemServicesModule systemServicesModule;

    private Builder() {
    }

    /**
     * Required: build() fails if this was never called. A null argument is rejected here with a
     * NullPointerException, rather than failing later inside a factory.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Optional. Passing null throws at once, while never calling this leaves the field null, so
     * build() substitutes a new SystemServicesModule.
     */
    public Builder systemServicesModule(SystemServicesModule systemServicesModule) {
      this.systemServicesModule = Preconditions.checkNotNull(systemServicesModule);
      return this;
    }

    /**
     * Optional in the same way as the system services module: if it is never set, build() creates
     * a default NetworkModule.
     */
    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * The required check runs first, so a missing AppModule throws IllegalStateException before
     * any default module is made. Defaults are written into the builder's own fields, so a second
     * build() on the same builder reuses those module objects but still creates a new component
     * with separate provider caches.
     */
    public AppInjector build() {
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (systemServicesModule == null) {
        this.systemServicesModule = new SystemServicesModule();
      }
      return new AppComponentImpl(appModule, networkModule, systemServicesModule);
    }
  }

  /**
   * Each Provider field is assigned once in initialize and never reassigned; the inject helpers
   * below only read them.
   */
  private static final class AppComponentImpl implements AppInjector {
    /**
     * Kept after initialize because the IO dispatcher is taken from the module on each UpdateReceiver
     * and PushNotificationService injection, not through a provider field.
     */
    private final AppModule appModule;

    private final AppComponentImpl appComponentImpl = this;

    /**
     * Taken from AppModule and cached. Many factories below receive it, among them those for
     * Session, DeviceInfoProvider, NotificationHelper and the Bluetooth and Wi-Fi monitors.
     */
    private Provider<Application> applicationProvider;

    private Provider<SharedPreferences> sharedPreferencesProvider;

    private Provider<Gson> gsonProvider;

    private Provider<AppClock> appClockProvider;

    /**
     * One Session shared by activities, fragments, workers, receivers and the push service. It is
     * built on the first get() from the Application, SharedPreferences, Gson and AppClock
     * providers.
     */
    private Provider<Session> sessionProvider;

    private Provider<EventBus> eventBusProvider;

    private Provider<AppEventBus> appEventBusProvider;

    private Provider<Context> contextProvider;

    private Provider<WorkManager> workManagerProvider;

    private Provider<UnconfirmedDaysWorkManager> unconfirmedDaysWorkManagerProvider;

    /**
     * Obtained from AppModule through TrackerFactory and cached. DeviceInfoProvider,
     * PermissionSettingsManager, TrackingController and BatteryOptimizationHelper all receive this
     * one instance.
     */
    private Provider<SolvaRenProxy> solvaRenProxyProvider;

    private Provider<DeviceInfoProvider> deviceInfoProviderProvider;

    private Provider<NotificationManager> notificationManagerProvider;

    private Provider<NotificationHelper> notificationHelperProvider;

    private Provider<WifiStateMonitor> wifiStateMonitorProvider;

    /**
     * Not wrapped in DoubleCheck, so each get() makes a new PermissionSettingsManager. Every
     * consumer built through it, scoped or not, receives its own copy.
     */
    private Provider<PermissionSettingsManager> permissionSettingsManagerProvider;

    /**
     * Cached, and built from nine providers. Its first get() therefore also creates whichever of
     * Session, AppEventBus, UnconfirmedDaysWorkManager, NotificationHelper and the others are not
     * built yet.
     */
    private Provider<TrackingController> trackingControllerProvider;

    private Provider<FirebaseCrashlytics> firebaseCrashlyticsProvider;

    private Provider<FirebaseMessaging> firebaseMessagingProvider;

    private Provider<DeviceTokenScheduler> deviceTokenSchedulerProvider;

    private Provider<FcmTokenManager> fcmTokenManagerProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<ApiService> apiServiceProvider;

    private Provider<AuthRepository> authRepositoryProvider;

    private Provider<CookieManager> cookieManagerProvider;

    /**
     * A plain factory used only as a constructor argument for AccountStatusChecker and three view
     * models. The inject helpers build WebLauncher through webLauncher() instead.
     */
    private Provider<WebLauncher> webLauncherProvider;

    /**
     * Cached, and passed to the auth, home, settings, account deletion and onboarding view models
     * and to the push service, so they all hold the same AccountStatusChecker object.
     */
    private Provider<AccountStatusChecker> accountStatusCheckerProvider;

    /**
     * View model providers like this one are plain factories: each get() builds a new view model.
     * They are reached only through the map handed to ViewModelFactory.
     */
    private Provider<AuthViewModel> authViewModelProvider;

    private Provider<BatteryOptimizationHelper> batteryOptimizationHelperProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<StatisticsRepository> statisticsRepositoryProvider;

    private Provider<StatisticsViewModel> statisticsViewModelProvider;

    private Provider<StatisticsSummaryViewModel> statisticsSummaryViewModelProvider;

    private Provider<DateRangePickerViewModel> dateRangePickerViewModelProvider;

    private Provider<SurveyLocalDataSource> surveyLocalDataSourceProvider;

    private Provider<SurveyRemoteDataSource> surveyRemoteDataSourceProvider;

    private Provider<SurveyRepository> surveyRepositoryProvider;

    private Provider<SurveyViewModel> surveyViewModelProvider;

    private Provider<ConnectivityManager> connectivityManagerProvider;

    private Provider<NetworkStateChecker> networkStateCheckerProvider;

    private Provider<SettingsViewModel> settingsViewModelProvider;

    private Provider<AccountDeletionViewModel> accountDeletionViewModelProvider;

    private Provider<InfoViewModel> infoViewModelProvider;

    private Provider<BatteryOptimizationViewModel> batteryOptimizationViewModelProvider;

    private Provider<PowerSaveModeViewModel> powerSaveModeViewModelProvider;

    private Provider<AttributesRemoteDataSource> attributesRemoteDataSourceProvider;

    private Provider<ConfigRemoteSource> configRemoteSourceProvider;

    private Provider<StorylineRepository> storylineRepositoryProvider;

    private Provider<StorylineViewModel> storylineViewModelProvider;

    private Provider<OnboardingViewModel> onboardingViewModelProvider;

    /**
     * Holds 13 entries. Its get() yields a map from view model class to that class's provider, not
     * to built view models, so building the map creates no view model.
     */
    private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

    /**
     * One cached ViewModelFactory injected into every activity and fragment that takes a factory,
     * so all of them consult the same class-to-provider map.
     */
    private Provider<ViewModelFactory> viewModelFactoryProvider;

    private Provider<BluetoothStateMonitor> bluetoothStateMonitorProvider;

    private Provider<MarkerImageLoader> markerImageLoaderProvider;

    /**
     * Built by a lambda that reads applicationProvider only on the first get(). DoubleCheck keeps
     * the result, so the lambda runs once per component.
     */
    private Provider<GlideWrapper> glideWrapperProvider;

    private Provider<MotionTagDatabase> motionTagDatabaseProvider;

    /**
     * The network and system-service modules are needed only while initialize wires the providers,
     * so they are not kept in fields.
     */
    private AppComponentImpl(AppModule appModuleParam, NetworkModule networkModuleParam,
        SystemServicesModule systemServicesModuleParam) {
      this.appModule = appModuleParam;
      initialize(appModuleParam, networkModuleParam, systemServicesModuleParam);
    }

    /**
     * Assigns providers strictly in dependency order. Each factory captures the Provider
     * references it is given, so passing a field before it is assigned would capture null and fail
     * on the first get(). For example, sessionProvider must follow the application,
     * shared-preferences, Gson and clock providers. Nothing is instantiated here; objects appear
     * when a helper first calls get(). The suppressed warning comes from the raw Provider casts in
     * the view model map.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final AppModule appModuleParam, final NetworkModule networkModuleParam,
        final SystemServicesModule systemServicesModuleParam) {
      this.applicationProvider = DoubleCheck.provider(ApplicationFactory.create(appModuleParam));
      this.sharedPreferencesProvider = DoubleCheck.provider(SharedPreferencesFactory.create(appModuleParam));
      this.gsonProvider = DoubleCheck.provider(GsonFactory.create(appModuleParam));
      this.appClockProvider = DoubleCheck.provider(AppClock_Factory.create());
      this.sessionProvider = DoubleCheck.provider(Session_Factory.create(applicationProvider, sharedPreferencesProvider, gsonProvider, appClockProvider));
      this.eventBusProvider = DoubleCheck.provider(EventBusFactory.create(appModuleParam));
      this.appEventBusProvider = DoubleCheck.provider(AppEventBus_Factory.create(eventBusProvider));
      this.contextProvider = DoubleCheck.provider(ContextFactory.create(appModuleParam));
      // WorkManager comes from AppModule and also receives the Context provider.
      // UnconfirmedDaysWorkManager and DeviceTokenScheduler both wrap this same cached
      // WorkManager.
      this.workManagerProvider = DoubleCheck.provider(WorkManagerFactory.create(appModuleParam, contextProvider));
      this.unconfirmedDaysWorkManagerProvider = DoubleCheck.provider(UnconfirmedDaysWorkManager_Factory.create(workManagerProvider));
      this.solvaRenProxyProvider = DoubleCheck.provider(TrackerFactory.create(appModuleParam));
      this.deviceInfoProviderProvider = DoubleCheck.provider(DeviceInfoProviderFactory.create(applicationProvider, solvaRenProxyProvider));
      // System services come from SystemServicesModule, which may be the default created in
      // build(), together with the Context from AppModule.
      this.notificationManagerProvider = DoubleCheck.provider(NotificationManagerFactory.create(systemServicesModuleParam, contextProvider));
      this.notificationHelperProvider = DoubleCheck.provider(NotificationHelperFactory.create(applicationProvider, notificationManagerProvider, deviceInfoProviderProvider));
      this.wifiStateMonitorProvider = DoubleCheck.provider(WifiStateMonitorFactory.create(applicationProvider));
      // Left unwrapped. TrackingController on the next line captures this factory and receives one
      // PermissionSettingsManager when it is first built.
      this.permissionSettingsManagerProvider = PermissionSettingsManager_Factory.create(applicationProvider, deviceInfoProviderProvider, solvaRenProxyProvider);
      this.trackingControllerProvider = DoubleCheck.provider(TrackingControllerFactory.create(applicationProvider, sessionProvider, appEventBusProvider, unconfirmedDaysWorkManagerProvider, solvaRenProxyProvider, deviceInfoProviderProvider, notificationHelperProvider, wifiStateMonitorProvider, permissionSettingsManagerProvider));
      this.firebaseCrashlyticsProvider = DoubleCheck.provider(CrashlyticsFactory.create(appModuleParam));
      this.firebaseMessagingProvider = DoubleCheck.provider(FirebaseMessagingFactory.create(appModuleParam));
      this.deviceTokenSchedulerProvider = DoubleCheck.provider(DeviceTokenScheduler_Factory.create(workManagerProvider));
      // Ties FirebaseMessaging, the WorkManager-backed DeviceTokenScheduler and Session together.
      // The Application and the push service both receive this one cached instance.
      this.fcmTokenManagerProvider = DoubleCheck.provider(FcmTokenManagerFactory.create(firebaseMessagingProvider, deviceTokenSchedulerProvider, sessionProvider));
      this.resourcesProvider = DoubleCheck.provider(ResourcesFactory.create(appModuleParam));
      // ApiService is the only object taken from NetworkModule. It uses the same Gson and
      // DeviceInfoProvider instances that other consumers receive.
      this.apiServiceProvider = DoubleCheck.provider(ApiServiceFactory.create(networkModuleParam, contextProvider, gsonProvider, deviceInfoProviderProvider));
      this.authRepositoryProvider = DoubleCheck.provider(AuthRepository_Factory.create(apiServiceProvider, sessionProvider));
      this.cookieManagerProvider = DoubleCheck.provider(CookieManagerFactory.create(appModuleParam));
      this.webLauncherProvider = WebLauncherFactory.create(deviceInfoProviderProvider, cookieManagerProvider);
      this.accountStatusCheckerProvider = DoubleCheck.provider(AccountStatusChecker_Factory.create(authRepositoryProvider, trackingControllerProvider, notificationHelperProvider, webLauncherProvider, fcmTokenManagerProvider, deviceInfoProviderProvider, sessionProvider));
      this.authViewModelProvider = AuthViewModel_Factory.create(resourcesProvider, sessionProvider, deviceInfoProviderProvider, accountStatusCheckerProvider);
      this.batteryOptimizationHelperProvider = DoubleCheck.provider(BatteryOptimizationHelperFactory.create(applicationProvider, solvaRenProxyProvider));
      this.homeViewModelProvider = HomeViewModel_Factory.create(trackingControllerProvider, permissionSettingsManagerProvider, batteryOptimizationHelperProvider, appEventBusProvider, deviceInfoProviderProvider, accountStatusCheckerProvider, fcmTokenManagerProvider, webLauncherProvider, sessionProvider);
      // StatisticsRepository is unscoped, so StatisticsViewModel and StatisticsSummaryViewModel
      // each get their own repository over the same ApiService and Session.
      this.statisticsRepositoryProvider = StatisticsRepository_Factory.create(apiServiceProvider, sessionProvider);
      this.statisticsViewModelProvider = StatisticsViewModel_Factory.create(statisticsRepositoryProvider, deviceInfoProviderProvider);
      this.statisticsSummaryViewModelProvider = StatisticsSummaryViewModel_Factory.create(statisticsRepositoryProvider, deviceInfoProviderProvider);
      this.dateRangePickerViewModelProvider = DateRangePickerViewModel_Factory.create(deviceInfoProviderProvider, appClockProvider);
      // The two survey sources and the survey repository are cached, unlike the survey view model,
      // so successive SurveyViewModel instances share one SurveyRepository.
      this.surveyLocalDataSourceProvider = DoubleCheck.provider(SurveyLocalDataSource_Factory.create(resourcesProvider, sessionProvider));
      this.surveyRemoteDataSourceProvider = DoubleCheck.provider(SurveyRemoteDataSource_Factory.create(sessionProvider, apiServiceProvider));
      this.surveyRepositoryProvider = DoubleCheck.provider(SurveyRepository_Factory.create(surveyLocalDataSourceProvider, surveyRemoteDataSourceProvider));
      this.surveyViewModelProvider = SurveyViewModel_Factory.create(surveyRepositoryProvider, deviceInfoProviderProvider);
      this.connectivityManagerProvider = DoubleCheck.provider(ConnectivityManagerFactory.create(systemServicesModuleParam, contextProvider));
      this.networkStateCheckerProvider = DoubleCheck.provider(NetworkStateCheckerFactory.create(connectivityManagerProvider));
      this.settingsViewModelProvider = SettingsViewModel_Factory.create(sessionProvider, appEventBusProvider, deviceInfoProviderProvider, trackingControllerProvider, batteryOptimizationHelperProvider, permissionSettingsManagerProvider, networkStateCheckerProvider, accountStatusCheckerProvider, resourcesProvider);
      // AccountDeletionViewModel comes from ModelFactoryProvider and depends only on
      // AccountStatusChecker. Like the other view model entries, it is not wrapped in DoubleCheck
      // here.
      this.accountDeletionViewModelProvider = ModelFactoryProvider.create(accountStatusCheckerProvider);
      this.infoViewModelProvider = InfoViewModel_Factory.create(permissionSettingsManagerProvider, deviceInfoProviderProvider, resourcesProvider, sessionProvider);
      this.batteryOptimizationViewModelProvider = BatteryOptimizationViewModel_Factory.create(batteryOptimizationHelperProvider, webLauncherProvider);
      this.powerSaveModeViewModelProvider = PowerSaveModeViewModel_Factory.create(batteryOptimizationHelperProvider);
      this.attributesRemoteDataSourceProvider = DoubleCheck.provider(RemoteRepositoryProvider.create(sessionProvider, apiServiceProvider));
      // Wraps the cached AttributesRemoteDataSource. StorylineViewModel is the only consumer of
      // ConfigRemoteSource in this graph.
      this.configRemoteSourceProvider = DoubleCheck.provider(ConfigRemoteSourceProvider.create(attributesRemoteDataSourceProvider));
      this.storylineRepositoryProvider = DoubleCheck.provider(StorylineRepository_Factory.create(sessionProvider, apiServiceProvider));
      // DaySelectionState_Factory is created inline and never stored; StorylineViewModel is its
      // only consumer in this graph.
      this.storylineViewModelProvider = StorylineViewModel_Factory.create(configRemoteSourceProvider, storylineRepositoryProvider, DaySelectionState_Factory.create(), deviceInfoProviderProvider, notificationHelperProvider, sessionProvider, appClockProvider, resourcesProvider);
      this.onboardingViewModelProvider = OnboardingViewModel_Factory.create(sessionProvider, permissionSettingsManagerProvider, batteryOptimizationHelperProvider, webLauncherProvider, deviceInfoProviderProvider, accountStatusCheckerProvider);
      // ViewModel providers keyed by their class, handed to the ViewModelFactory
      this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(13).put(AuthViewModel.class, (Provider) authViewModelProvider).put(HomeViewModel.class, (Provider) homeViewModelProvider).put(StatisticsViewModel.class, (Provider) statisticsViewModelProvider).put(StatisticsSummaryViewModel.class, (Provider) statisticsSummaryViewModelProvider).put(DateRangePickerViewModel.class, (Provider) dateRangePickerViewModelProvider).put(SurveyViewModel.class, (Provider) surveyViewModelProvider).put(SettingsViewModel.class, (Provider) settingsViewModelProvider).put(AccountDeletionViewModel.class, (Provider) accountDeletionViewModelProvider).put(InfoViewModel.class, (Provider) infoViewModelProvider).put(BatteryOptimizationViewModel.class, (Provider) batteryOptimizationViewModelProvider).put(PowerSaveModeViewModel.class, (Provider) powerSaveModeViewModelProvider).put(StorylineViewModel.class, (Provider) storylineViewModelProvider).put(OnboardingViewModel.class, (Provider) onboardingViewModelProvider).build();
      // Must come after the map provider is assigned, because the factory captures it. Adding a
      // view model means assigning its provider above and adding a map entry; without the entry,
      // the shared factory is never given that provider.
      this.viewModelFactoryProvider = DoubleCheck.provider(ViewModelFactoryFactory.create(mapOfClassOfAndProviderOfViewModelProvider));
      // Cached, but built with the unscoped PermissionSettingsManager factory, so it holds a
      // PermissionSettingsManager separate from the one inside TrackingController.
      this.bluetoothStateMonitorProvider = DoubleCheck.provider(BluetoothStateMonitorFactory.create(applicationProvider, deviceInfoProviderProvider, permissionSettingsManagerProvider));
      // Every dialog, adapter and fragment that takes an image manager receives this one
      // MarkerImageLoader, and so does each StoryMapController.
      this.markerImageLoaderProvider = DoubleCheck.provider(MarkerImageLoaderFactory.create(applicationProvider, appClockProvider));
      this.glideWrapperProvider = DoubleCheck.provider(() -> new GlideWrapper(applicationProvider.get()));
      // Calls MotionTagDatabase.getInstance once on the first get(). Later gets return the cached
      // result without calling it again.
      this.motionTagDatabaseProvider = DoubleCheck.provider(() -> MotionTagDatabase.getInstance(applicationProvider.get()));
    }

    /**
     * Each public overload only forwards to the private helper for the same target type. Java
     * picks the overload from the argument's declared type at compile time.
     */
    @Override
    public void inject(SettingsActivity injectedActivity) {
      injectSettingsActivity(injectedActivity);
    }

    @Override
    public void inject(StatisticsFragment injectedFragment) {
      injectStatisticsFragment(injectedFragment);
    }

    @Override
    public void inject(StorylineFragment injectedFragment) {
      injectStorylineFragment(injectedFragment);
    }

    @Override
    public void inject(DateRangePickerFragment injectedFragment) {
      injectDateRangePickerFragment(injectedFragment);
    }

    @Override
    public void inject(OnboardingActivityPermissionFragment injectedFragment) {
      injectOnboardingActivityPermissionFragment(injectedFragment);
    }

    @Override
    public void inject(DeviceTokenWorker worker) {
      injectDeviceTokenWorker(worker);
    }

    @Override
    public void inject(UserGapAnnotationDialog injectedDialog) {
      injectUserGapAnnotationDialog(injectedDialog);
    }

    @Override
    public void inject(StatisticsOverviewAdapter injectedAdapter) {
      injectStatisticsOverviewAdapter(injectedAdapter);
    }

    @Override
    public void inject(OnboardingNotificationPermissionFragment injectedFragment) {
      injectOnboardingNotificationPermissionFragment(injectedFragment);
    }

    @Override
    public void inject(UpdateReceiver receiver) {
      injectUpdateReceiver(receiver);
    }

    @Override
    public void inject(AuthActivity injectedActivity) {
      injectAuthActivity(injectedActivity);
    }

    @Override
    public void inject(OnboardingAllSetFragment injectedFragment) {
      injectOnboardingAllSetFragment(injectedFragment);
    }

    @Override
    public void inject(InfoActivity injectedActivity) {
      injectInfoActivity(injectedActivity);
    }

    @Override
    public void inject(OnboardingLocationSettingsFragment injectedFragment) {
      injectOnboardingLocationSettingsFragment(injectedFragment);
    }

    @Override
    public void inject(PushNotificationService service) {
      injectPushNotificationService(service);
    }

    @Override
    public void inject(OnboardingWelcomeFragment injectedFragment) {
      injectOnboardingWelcomeFragment(injectedFragment);
    }

    @Override
    public void inject(OnboardingDataFragment injectedFragment) {
      injectOnboardingDataFragment(injectedFragment);
    }

    @Override
    public void inject(CommunityFragment injectedFragment) {
      injectCommunityFragment(injectedFragment);
    }

    @Override
    public void inject(OnboardingTrackingFragment injectedFragment) {
      injectOnboardingTrackingFragment(injectedFragment);
    }

    @Override
    public void inject(OnboardingPowerSaveModeFragment injectedFragment) {
      injectOnboardingPowerSaveModeFragment(injectedFragment);
    }

    @Override
    public void inject(BatteryOptimizationActivity injectedActivity) {
      injectBatteryOptimizationActivity(injectedActivity);
    }

    @Override
    public void inject(PurposeOfStayDialogFragment injectedDialogFragment) {
      injectPurposeOfStayDialogFragment(injectedDialogFragment);
    }

    @Override
    public void inject(OnboardingBatteryOptimizationFragment injectedFragment) {
      injectOnboardingBatteryOptimizationFragment(injectedFragment);
    }

    @Override
    public void inject(UserGapAnnotationDialogFragment injectedDialogFragment) {
      injectUserGapAnnotationDialogFragment(injectedDialogFragment);
    }

    @Override
    public void inject(SolvaRenApplication injectedApplication) {
      injectSolvaRenApplication(injectedApplication);
    }

    @Override
    public void inject(TransportModeDialog injectedDialogFragment) {
      injectTransportModeDialog(injectedDialogFragment);
    }

    @Override
    public void inject(SurveyFragment injectedFragment) {
      injectSurveyFragment(injectedFragment);
    }

    @Override
    public void inject(UnconfirmedDaysWorker worker) {
      injectUnconfirmedDaysWorker(worker);
    }

    @Override
    public void inject(AccountDeletionActivity injectedActivity) {
      injectAccountDeletionActivity(injectedActivity);
    }

    @Override
    public void inject(HomeActivity injectedActivity) {
      injectHomeActivity(injectedActivity);
    }

    @Override
    public void inject(PowerSaveModeActivity injectedActivity) {
      injectPowerSaveModeActivity(injectedActivity);
    }

    @Override
    public void inject(WifiStateReceiver receiver) {
      injectWifiStateReceiver(receiver);
    }

    @Override
    public void inject(OnboardingActivity injectedActivity) {
      injectOnboardingActivity(injectedActivity);
    }

    /**
     * Builds a new BottomSheetController from the shared Context on each call. Only
     * injectStorylineFragment uses it, so each StorylineFragment gets its own.
     */
    private BottomSheetController bottomSheetController() {
      return new BottomSheetController(contextProvider.get());
    }

    /**
     * Creates a new StoryMapController per injection. The MarkerImageLoader inside it is still the
     * component's single scoped instance.
     */
    private StoryMapController storyMapController() {
      return new StoryMapController(contextProvider.get(), markerImageLoaderProvider.get());
    }

    /**
     * Builds WebLauncher directly instead of through webLauncherProvider; both paths give a new
     * object per call. For example, injecting SettingsActivity and then AuthActivity creates two
     * WebLauncher objects, but they share one DeviceInfoProvider and one CookieManager.
     */
    private WebLauncher webLauncher() {
      return new WebLauncher(deviceInfoProviderProvider.get(), cookieManagerProvider.get());
    }

    private PurposeOfStayDialogFragment injectPurposeOfStayDialogFragment(
        PurposeOfStayDialogFragment instance) {
      // Sets only the image manager. The shared MarkerImageLoader is built at this point if no
      // earlier injection needed it.
      PurposeOfStayDialogFragment_MembersInjector.injectImageManager(instance, markerImageLoaderProvider.get());
      return instance;
    }

    /**
     * The worker shares Session, NotificationHelper, StorylineRepository and
     * DeviceInfoProvider with the screens, because all four are scoped.
     */
    private UnconfirmedDaysWorker injectUnconfirmedDaysWorker(UnconfirmedDaysWorker instance) {
      UnconfirmedDaysWorker_MembersInjector.injectSession(instance, sessionProvider.get());
      UnconfirmedDaysWorker_MembersInjector.injectNotificationServiceManager(instance, notificationHelperProvider.get());
      // If no earlier get() created it, this call builds the repository, and with it Session and
      // ApiService, even when the worker runs before any screen.
      UnconfirmedDaysWorker_MembersInjector.injectStorylineRepository(instance, storylineRepositoryProvider.get());
      UnconfirmedDaysWorker_MembersInjector.injectDeviceInfoProvider(instance, deviceInfoProviderProvider.get());
      return instance;
    }

    private StatisticsOverviewAdapter injectStatisticsOverviewAdapter(
        StatisticsOverviewAdapter instance) {
      // Sets the shared MarkerImageLoader on the adapter through ImageManagerBinder rather than
      // through a members injector.
      ImageManagerBinder.setImageManager(instance, markerImageLoaderProvider.get());
      return instance;
    }

    private OnboardingNotificationPermissionFragment injectOnboardingNotificationPermissionFragment(
        OnboardingNotificationPermissionFragment instance) {
      // Like the other onboarding fragments, this one receives only the shared ViewModelFactory.
      NotificationPermissionFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AccountDeletionActivity injectAccountDeletionActivity(
        AccountDeletionActivity instance) {
      AccountDeletionActivityInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private DeviceTokenWorker injectDeviceTokenWorker(DeviceTokenWorker instance) {
      // The worker gets the cached AuthRepository and Session, the same objects that
      // AccountStatusChecker and the screens use.
      DeviceTokenWorker_MembersInjector.injectAuthRepository(instance, authRepositoryProvider.get());
      DeviceTokenWorker_MembersInjector.injectSession(instance, sessionProvider.get());
      return instance;
    }

    private OnboardingLocationSettingsFragment injectOnboardingLocationSettingsFragment(
        OnboardingLocationSettingsFragment instance) {
      LocationSettingsFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private OnboardingWelcomeFragment injectOnboardingWelcomeFragment(
        OnboardingWelcomeFragment instance) {
      WelcomeFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private OnboardingActivity injectOnboardingActivity(OnboardingActivity instance) {
      OnboardingActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      OnboardingActivity_MembersInjector.injectSession(instance, sessionProvider.get());
      return instance;
    }

    private InfoActivity injectInfoActivity(InfoActivity instance) {
      InfoActivity_MembersInjector.injectWebLauncher(instance, webLauncher());
      InfoActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private BatteryOptimizationActivity injectBatteryOptimizationActivity(
        BatteryOptimizationActivity instance) {
      BatteryOptimizationActivity_MembersInjector.injectWebLauncher(instance, webLauncher());
      BatteryOptimizationActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      // These are the same cached TrackingController and DeviceInfoProvider that SettingsViewModel
      // receives through the factory, so both paths reach identical objects.
      SettingsActivity_MembersInjector.injectDeviceInfoProvider(instance, deviceInfoProviderProvider.get());
      SettingsActivity_MembersInjector.injectTrackingController(instance, trackingControllerProvider.get());
      SettingsActivity_MembersInjector.injectWebLauncher(instance, webLauncher());
      SettingsActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private StatisticsFragment injectStatisticsFragment(StatisticsFragment instance) {
      // Seven members are set. Every one is a shared cached object except the WebLauncher, which
      // is new on each injection.
      StatisticsFragment_MembersInjector.injectSession(instance, sessionProvider.get());
      StatisticsFragment_MembersInjector.injectTrackingController(instance, trackingControllerProvider.get());
      StatisticsFragment_MembersInjector.injectWebLauncher(instance, webLauncher());
      StatisticsFragment_MembersInjector.injectImageManager(instance, markerImageLoaderProvider.get());
      StatisticsFragment_MembersInjector.injectDeviceInfoProvider(instance, deviceInfoProviderProvider.get());
      StatisticsFragment_MembersInjector.injectBluetoothStateMonitor(instance, bluetoothStateMonitorProvider.get());
      StatisticsFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private PowerSaveModeActivity injectPowerSaveModeActivity(PowerSaveModeActivity instance) {
      PowerSaveModeActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private HomeActivity injectHomeActivity(HomeActivity instance) {
      HomeActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private CommunityFragment injectCommunityFragment(CommunityFragment instance) {
      CommunityFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      // CommunityFragment and SurveyFragment take the same trio of cached TrackingController,
      // DeviceInfoProvider and BluetoothStateMonitor beside the factory.
      CommunityFragment_MembersInjector.injectTrackingController(instance, trackingControllerProvider.get());
      CommunityFragment_MembersInjector.injectDeviceInfoProvider(instance, deviceInfoProviderProvider.get());
      CommunityFragment_MembersInjector.injectBluetoothStateMonitor(instance, bluetoothStateMonitorProvider.get());
      return instance;
    }

    private UpdateReceiver injectUpdateReceiver(UpdateReceiver instance) {
      // Each UpdateReceiver injection reuses the one cached GlideWrapper and the cached database.
      UpdateReceiverInjector.setGlideWrapper(instance, glideWrapperProvider.get());
      UpdateReceiverInjector.setSolvaRenDatabase(instance, motionTagDatabaseProvider.get());
      // provideIoDispatcher is called directly with the stored module on every injection. The
      // component keeps no cached result.
      UpdateReceiverInjector.setIoDispatcher(instance, IoDispatcherFactory.provideIoDispatcher(appModule));
      return instance;
    }

    private TransportModeDialog injectTransportModeDialog(TransportModeDialog instance) {
      TransportModeDialog_MembersInjector.injectImageManager(instance, markerImageLoaderProvider.get());
      return instance;
    }

    private UserGapAnnotationDialogFragment injectUserGapAnnotationDialogFragment(
        UserGapAnnotationDialogFragment instance) {
      UserGapAnnotationDialogFragment_MembersInjector.injectImageManager(instance, markerImageLoaderProvider.get());
      return instance;
    }

    private WifiStateReceiver injectWifiStateReceiver(WifiStateReceiver instance) {
      // This is the same AppClock instance that Session was built with.
      WifiStateReceiverInjector.setAppClock(instance, appClockProvider.get());
      WifiStateReceiverInjector.setSession(instance, sessionProvider.get());
      return instance;
    }

    private UserGapAnnotationDialog injectUserGapAnnotationDialog(
        UserGapAnnotationDialog instance) {
      UserGapAnnotationDialog_MembersInjector.injectImageManager(instance, markerImageLoaderProvider.get());
      return instance;
    }

    private OnboardingActivityPermissionFragment injectOnboardingActivityPermissionFragment(
        OnboardingActivityPermissionFragment instance) {
      ActivityPermissionFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private OnboardingPowerSaveModeFragment injectOnboardingPowerSaveModeFragment(
        OnboardingPowerSaveModeFragment instance) {
      PowerSaveModeFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private StorylineFragment injectStorylineFragment(StorylineFragment instance) {
      // Nine members are set: seven shared cached objects plus a fresh StoryMapController and a
      // fresh BottomSheetController, both built from the same Context. The image manager set here
      // is the same object held inside the new StoryMapController.
      StorylineFragmentInjector.setViewModelFactory(instance, viewModelFactoryProvider.get());
      StorylineFragmentInjector.setImageManager(instance, markerImageLoaderProvider.get());
      StorylineFragmentInjector.setTrackerManager(instance, trackingControllerProvider.get());
      StorylineFragmentInjector.setBleManager(instance, bluetoothStateMonitorProvider.get());
      StorylineFragmentInjector.setBuildManager(instance, deviceInfoProviderProvider.get());
      StorylineFragmentInjector.setMapState(instance, storyMapController());
      StorylineFragmentInjector.setSession(instance, sessionProvider.get());
      StorylineFragmentInjector.setAppClock(instance, appClockProvider.get());
      StorylineFragmentInjector.setBottomSheetState(instance, bottomSheetController());
      return instance;
    }

    private OnboardingTrackingFragment injectOnboardingTrackingFragment(
        OnboardingTrackingFragment instance) {
      OnboardingTrackingFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private OnboardingBatteryOptimizationFragment injectOnboardingBatteryOptimizationFragment(
        OnboardingBatteryOptimizationFragment instance) {
      BatteryOptimizationFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * Every member is scoped except the IO dispatcher. The service therefore shares token, tracking
     * and account state with the rest of the app.
     */
    private PushNotificationService injectPushNotificationService(PushNotificationService instance) {
      PushNotificationService_MembersInjector.injectFcmTokenManager(instance, fcmTokenManagerProvider.get());
      PushNotificationService_MembersInjector.injectNotificationServiceManager(instance, notificationHelperProvider.get());
      PushNotificationService_MembersInjector.injectTrackingController(instance, trackingControllerProvider.get());
      PushNotificationService_MembersInjector.injectDeviceInfoProvider(instance, deviceInfoProviderProvider.get());
      PushNotificationService_MembersInjector.injectAccountStatusChecker(instance, accountStatusCheckerProvider.get());
      PushNotificationService_MembersInjector.injectIoDispatcher(instance, IoDispatcherFactory.provideIoDispatcher(appModule));
      return instance;
    }

    private OnboardingDataFragment injectOnboardingDataFragment(OnboardingDataFragment instance) {
      OnboardingDataFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private AuthActivity injectAuthActivity(AuthActivity instance) {
      // AuthViewModel, created later through the factory, receives the same Session and
      // DeviceInfoProvider that are set directly on the activity here.
      AuthActivity_MembersInjector.injectSession(instance, sessionProvider.get());
      AuthActivity_MembersInjector.injectWebLauncher(instance, webLauncher());
      AuthActivity_MembersInjector.injectDeviceInfoProvider(instance, deviceInfoProviderProvider.get());
      AuthActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private OnboardingAllSetFragment injectOnboardingAllSetFragment(
        OnboardingAllSetFragment instance) {
      AllSetFragmentInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    private SurveyFragment injectSurveyFragment(SurveyFragment instance) {
      SurveyFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      SurveyFragment_MembersInjector.injectTrackingController(instance, trackingControllerProvider.get());
      SurveyFragment_MembersInjector.injectDeviceInfoProvider(instance, deviceInfoProviderProvider.get());
      SurveyFragment_MembersInjector.injectBluetoothStateMonitor(instance, bluetoothStateMonitorProvider.get());
      return instance;
    }

    private DateRangePickerFragment injectDateRangePickerFragment(DateRangePickerFragment instance) {
      DateRangePickerFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
      return instance;
    }

    /**
     * The first get() on a cached provider, from whichever helper runs first, builds that object
     * and any dependency not yet built. For example, the TrackingController get() here can create
     * Session, NotificationHelper and the WorkManager-backed UnconfirmedDaysWorkManager.
     */
    private SolvaRenApplication injectSolvaRenApplication(SolvaRenApplication instance) {
      ApplicationInjector.setTrackerManager(instance, trackingControllerProvider.get());
      ApplicationInjector.setCrashlytics(instance, firebaseCrashlyticsProvider.get());
      ApplicationInjector.setDeviceTokenManager(instance, fcmTokenManagerProvider.get());
      ApplicationInjector.setBuildManager(instance, deviceInfoProviderProvider.get());
      ApplicationInjector.setSession(instance, sessionProvider.get());
      return instance;
    }
  }
}
