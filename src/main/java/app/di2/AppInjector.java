/*
 * Declares one inject overload for each type that receives its dependencies through fields or
 * setters: activities, fragments, dialogs, an adapter, two broadcast receivers, a push service,
 * two workers and the Application. AppComponentFactory's AppComponentImpl implements it and sets
 * each argument's members from its shared graph. Java chooses the overload from the argument's
 * compile-time type, so a subclass passed in gets only the members set for the listed parent type.
 */
package app.di2;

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

import communitymap.DateRangePickerFragment;

import app.fentalia.PurposeOfStayDialogFragment;
import app.fentalia.TransportModeDialog;
import app.fentalia.UserGapAnnotationDialog;
import app.fentalia.UserGapAnnotationDialogFragment;

import onboarding2.OnboardingActivityPermissionFragment;
import onboarding2.OnboardingAllSetFragment;
import onboarding2.OnboardingBatteryOptimizationFragment;
import onboardingsteps.OnboardingDataFragment;
import onboarding2.OnboardingLocationSettingsFragment;
import onboarding2.OnboardingNotificationPermissionFragment;
import onboarding2.OnboardingPowerSaveModeFragment;
import onboardingsteps.OnboardingTrackingFragment;
import onboarding2.OnboardingWelcomeFragment;

import app.statistics.StatisticsOverviewAdapter;

import app.wifi.WifiStateReceiver;

import app.statistics2.StatisticsFragment;

import storyline.StorylineFragment;

import survey.SurveyFragment;

import app.community.CommunityFragment;

/**
 * Obtained from AppComponentFactory.builder().build(). Each method mutates its argument in place
 * and returns nothing.
 */
public interface AppInjector {

    void inject(OnboardingAllSetFragment fragment);

    void inject(DateRangePickerFragment fragment);

    void inject(TransportModeDialog fragment);

    void inject(OnboardingWelcomeFragment fragment);

    /**
     * Injecting the Application pulls TrackingController, FcmTokenManager and Session, so the
     * first call builds much of the shared graph.
     */
    void inject(SolvaRenApplication application);

    void inject(StatisticsFragment fragment);

    void inject(CommunityFragment fragment);

    void inject(UpdateReceiver receiver);

    void inject(UserGapAnnotationDialogFragment userGapAnnotationDialogFragment);

    void inject(SurveyFragment fragment);

    void inject(WifiStateReceiver receiver);

    void inject(AuthActivity authActivity);

    /**
     * The worker receives the same cached Session and StorylineRepository that the screens use.
     */
    void inject(UnconfirmedDaysWorker unconfirmedDaysWorker);

    void inject(InfoActivity infoActivity);

    void inject(HomeActivity homeActivity);

    void inject(PurposeOfStayDialogFragment fragment);

    void inject(BatteryOptimizationActivity batteryOptimizationActivity);

    void inject(OnboardingActivity onboardingActivity);

    void inject(StorylineFragment fragment);

    void inject(UserGapAnnotationDialog dialog);

    void inject(SettingsActivity settingsActivity);

    void inject(PowerSaveModeActivity powerSaveModeActivity);

    void inject(AccountDeletionActivity accountDeletionActivity);

    /**
     * The adapter receives only the shared marker image loader.
     */
    void inject(StatisticsOverviewAdapter statisticsOverviewAdapter);

    void inject(OnboardingTrackingFragment fragment);

    void inject(OnboardingDataFragment fragment);

    void inject(OnboardingPowerSaveModeFragment fragment);


    void inject(OnboardingActivityPermissionFragment fragment);

    void inject(OnboardingLocationSettingsFragment fragment);

    void inject(OnboardingNotificationPermissionFragment notificationFragment);

    void inject(OnboardingBatteryOptimizationFragment fragment);

    void inject(DeviceTokenWorker worker);


    void inject(PushNotificationService service);

}
