/*
 * Drives the settings screen. It inflates one view binding, wires click handlers for the fixed
 * entries, and subscribes to seven LiveData streams of the settings view model. Their values
 * redraw the switches, the status text and the battery and power-save entries. User input goes the
 * other way: switch listeners write to the view model, and entries open other screens or dialogs.
 * The view model is built lazily from an injected factory, so injection in onCreate must precede
 * its first use. Each switch bind method detaches its listener before reapplying a value, so
 * programmatic updates are never taken as user input.
 */
package de.solvaren.solvaren.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import de.solvaren.solvaren.ui.auth.AuthActivity;
import de.solvaren.solvaren.ui.battery.BatteryOptimizationActivity;
import de.solvaren.solvaren.ui.info.InfoActivity;
import de.solvaren.solvaren.ui.powerSaveMode.PowerSaveModeActivity;

import platform.PermissionSettingsManager;

import di.AppComponentHolder;

import app.alerts.DeviceInfoProvider;
import app.alerts.TrackingController;
import app.alerts.WebLauncher;

import app.binding.ActivitySettingsBinding;
import app.binding.BatteryOptimizationLayoutBinding;
import app.binding.PowerSaveModeItemBinding;
import app.binding.TitleAppbarLayoutBinding;

import app.util.DialogsKt;
import app.util.FeedbackEmails;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.Lazy;
import kotlin.LazyKt;

import settings.SettingsViewModel;

public final class SettingsActivity extends AppCompatActivity {

    public static final int ITEM_SPACING_DP = 8;

    /**
     * Filled by the injection call in onCreate; the getter throws until then. Used only in
     * bindTrackingSwitch to decide whether the tracking switch is usable.
     */
    public TrackingController trackerManager;

    /**
     * Factory the lazy view model initializer needs. It must be injected before getViewModel is
     * first called, or the getter throws.
     */
    public ViewModelProvider.Factory viewModelFactory;

    public DeviceInfoProvider deviceInfoProvider;

    public WebLauncher webBrowserManager;

    /**
     * Holds the SettingsViewModel once created. Every getViewModel call after the first returns
     * the same instance.
     */
    private final Lazy viewModel;

    /**
     * Assigned once in onCreate after inflation. Every setup, bind and update method reads it, so
     * none may run earlier.
     */
    private ActivitySettingsBinding binding;

    public SettingsActivity()
    {
        // Resolved on first access rather than in the constructor, because the factory is injected
        // only in onCreate. ViewModelProvider scoped to this activity keeps one instance across
        // configuration changes.
        final class ViewModelInitializer extends Lambda<SettingsViewModel> implements kotlin.jvm.functions.Function0<SettingsViewModel> {

            ViewModelInitializer() {
                super(0);
            }

            @Override
            public final SettingsViewModel invoke() {
                SettingsActivity activity = SettingsActivity.this;
                return new ViewModelProvider(activity, activity.getViewModelFactory()).get(SettingsViewModel.class);
            }
        }
        viewModel = LazyKt.lazy(new ViewModelInitializer());
    }

    /**
     * The action bar may be null, so its changes are guarded. The title is set on the
     * layout's own text view, not on the action bar.
     */
    private final void setupToolbar()
    {
        TitleAppbarLayoutBinding titleAppbar = binding.titleAppbarLayout;
        Intrinsics.checkNotNullExpressionValue(titleAppbar, "titleAppbarLayout");
        // The toolbar must become the support action bar before getSupportActionBar can return it.
        // The up arrow enabled here is handled by onSupportNavigateUp.
        setSupportActionBar(titleAppbar.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        titleAppbar.titleText.setText(getString(com.gfk.mobilitytracker.R.string.settings));
    }

    /**
     * Enabled: full opacity, hidden detail text, and clicks open the battery optimization screen.
     * Disabled: opacity 0.4, visible detail text, and clicks do nothing. Each call replaces the
     * root's click listener, so only the handler for the latest state stays attached.
     */
    private final void updateBatteryOptimizationEntry(boolean enabled)
    {
        BatteryOptimizationLayoutBinding binEntry = binding.batteryOptimizationLayout;
        Intrinsics.checkNotNullExpressionValue(binEntry, "batteryOptimizationLayout");
        if (enabled) {
            binEntry.textEntry.setAlpha(1f);
            View batteryOptimizationTextEntryDetail = binEntry.batteryOptimizationTextEntryDetail;
            Intrinsics.checkNotNullExpressionValue(batteryOptimizationTextEntryDetail, "batteryOptimizationTextEntryDetail");
            batteryOptimizationTextEntryDetail.setVisibility(View.GONE);
            // The lambda captures the activity, so the handler can call its instance method
            // through the static helper.
            binEntry.getRoot().setOnClickListener((view) -> {
                onBatteryOptimizationClicked(SettingsActivity.this, view);
            });
        } else {
            binEntry.textEntry.setAlpha(0.4f);
            View batteryOptimizationTextEntryDetail = binEntry.batteryOptimizationTextEntryDetail;
            Intrinsics.checkNotNullExpressionValue(batteryOptimizationTextEntryDetail, "batteryOptimizationTextEntryDetail");
            batteryOptimizationTextEntryDetail.setVisibility(View.VISIBLE);
            binEntry.getRoot().setOnClickListener((view) -> {
                onBatteryOptimizationDisabledClicked(view);
            });
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden crash report row takes no space in the layout.
     */
    private final void setCrashReportsVisible(boolean visible)
    {
        ActivitySettingsBinding settingsBinding = binding;
        View crashReportsView = settingsBinding.crashReportsLayout.getRoot();
        Intrinsics.checkNotNullExpressionValue(crashReportsView, "getRoot(...)");
        crashReportsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Mirrors the view model's crash report flag into the switch, then reattaches the user
     * listener.
     */
    private final void bindCrashReportsSwitch(boolean checked)
    {
        SwitchCompat crashReportsSwitch = binding.crashReportsLayout.crashReportsSwitch;
        Intrinsics.checkNotNullExpressionValue(crashReportsSwitch, "crashReportsSwitch");
        // setChecked fires the listener when the state changes. Without detaching it first, a
        // LiveData update would write the same value back to the view model and pop the crash
        // reporting dialog again.
        crashReportsSwitch.setOnCheckedChangeListener(null);
        crashReportsSwitch.setChecked(checked);
        crashReportsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onCrashReportsChanged(SettingsActivity.this, buttonView, isChecked);
        });
    }

    /**
     * Runs only for user toggles, on and off alike. It stores the new flag first, then shows the
     * crash reporting dialog each time.
     */
    private static final void onCrashReportsChanged(SettingsActivity activity, CompoundButton compoundButton, boolean isChecked)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().setCrashReportsEnabled(isChecked);
        DialogsKt.showCrashReportingDialog(activity);
    }

    /**
     * The logout action is not run on click. It is handed to the confirmation dialog, which
     * decides whether to invoke it.
     */
    private final void setupLogoutButton()
    {
        ActivitySettingsBinding settingsBinding = binding;
        View logoutButton = settingsBinding.logoutLayout.logoutButton;
        Intrinsics.checkNotNullExpressionValue(logoutButton, "logoutButton");
        // Zero-argument function for the dialog. invoke performs the logout and returns Unit as
        // the Function0 contract expects.
        final class LogoutAction extends Lambda implements kotlin.jvm.functions.Function0 {

            public final void logOut() {
                SettingsActivity.getViewModel(SettingsActivity.this).logout();
                // The view model logs out before navigation. The cleared task means Back from the
                // auth screen cannot return here, and finish ends this activity as well.
                Intent intent = new Intent(SettingsActivity.this, AuthActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                SettingsActivity.this.startActivity(intent);
                SettingsActivity.this.finish();
            }

            LogoutAction() {
                super(0);
            }

            @Override
            public Object invoke() {
                logOut();
                return Unit.INSTANCE;
            }
        }
        // Built once per setup call and captured by the click listener, so every click hands the
        // same action to the dialog.
        kotlin.jvm.functions.Function0 logoutAction = new LogoutAction();
        logoutButton.setOnClickListener((view) -> {
            onLogoutClicked(SettingsActivity.this, logoutAction, view);
        });
    }

    /**
     * Same pattern as the battery entry, except that the button container is dimmed rather than
     * the text. While disabled, clicks are swallowed and the detail text explains the state.
     */
    private final void updatePowerSaveModeEntry(boolean enabled)
    {
        PowerSaveModeItemBinding binEntry = binding.powerSaveModeLayout;
        Intrinsics.checkNotNullExpressionValue(binEntry, "powerSaveModeLayout");
        if (enabled) {
            binEntry.buttonContainer.setAlpha(1f);
            View powerSaveModeTextEntryDetail = binEntry.textEntryDetail;
            Intrinsics.checkNotNullExpressionValue(powerSaveModeTextEntryDetail, "powerSaveModeTextEntryDetail");
            powerSaveModeTextEntryDetail.setVisibility(View.GONE);
            binEntry.getRoot().setOnClickListener((view) -> {
                onPowerSaveModeClicked(SettingsActivity.this, view);
            });
        } else {
            binEntry.buttonContainer.setAlpha(0.4f);
            View powerSaveModeTextEntryDetail = binEntry.textEntryDetail;
            Intrinsics.checkNotNullExpressionValue(powerSaveModeTextEntryDetail, "powerSaveModeTextEntryDetail");
            powerSaveModeTextEntryDetail.setVisibility(View.VISIBLE);
            binEntry.getRoot().setOnClickListener((view) -> {
                onPowerSaveModeDisabledClicked(view);
            });
        }
    }

    /**
     * Two separate states are set here. Whether the switch is usable comes from the tracking
     * controller. Whether it is checked comes from the argument. A disabled switch still shows the
     * checked value, with the hint visible beside it.
     */
    private final void bindTrackingSwitch(boolean checked)
    {
        ActivitySettingsBinding settingsBinding = binding;
        SwitchCompat trackingOnSwitch = settingsBinding.trackingOnLayout.trackingSwitch;
        Intrinsics.checkNotNullExpressionValue(trackingOnSwitch, "trackingOnSwitch");
        View trackingOnSwitchHint = settingsBinding.trackingOnLayout.trackingHint;
        Intrinsics.checkNotNullExpressionValue(trackingOnSwitchHint, "trackingOnSwitchHint");
        if (getTrackerManager().isTrackingValid()) {
            trackingOnSwitch.setEnabled(true);
            trackingOnSwitchHint.setVisibility(View.GONE);
        } else {
            trackingOnSwitch.setEnabled(false);
            trackingOnSwitchHint.setVisibility(View.VISIBLE);
        }
        // Detaching prevents setChecked from starting or stopping tracking when only the displayed
        // value is being synced.
        trackingOnSwitch.setOnCheckedChangeListener(null);
        trackingOnSwitch.setChecked(checked);
        trackingOnSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onTrackingSwitchChanged(SettingsActivity.this, buttonView, isChecked);
        });
    }

    /**
     * User toggles only. Checking starts tracking with this activity passed in; unchecking stops
     * it.
     */
    private static final void onTrackingSwitchChanged(SettingsActivity activity, CompoundButton compoundButton, boolean isChecked)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        if (isChecked) {
            activity.getViewModel().startTracking(activity);
        } else {
            activity.getViewModel().stopTracking();
        }
        // Runs after either branch so the status text is asked to refresh whichever way the switch
        // moved.
        activity.getViewModel().updateTrackingStatus();
    }

    /**
     * Syncs the Wi-Fi-only switch to the view model without echoing the value back through the
     * listener.
     */
    private final void bindWifiTransferSwitch(boolean checked)
    {
        SwitchCompat wifiTransferOnlySwitch = binding.wifiTransferLayout.transferOnlySwitch;
        Intrinsics.checkNotNullExpressionValue(wifiTransferOnlySwitch, "wifiTransferOnlySwitch");
        wifiTransferOnlySwitch.setOnCheckedChangeListener(null);
        wifiTransferOnlySwitch.setChecked(checked);
        wifiTransferOnlySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            onWifiTransferChanged(SettingsActivity.this, buttonView, isChecked);
        });
    }

    /**
     * Passes the user's choice straight to the view model, with no dialog or extra state.
     */
    private static final void onWifiTransferChanged(SettingsActivity activity, CompoundButton compoundButton, boolean isChecked)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().setWifiTransferOnly(isChecked);
    }

    /**
     * Each observer casts the LiveData value to the expected type and passes it to the matching
     * bind or update method. A value of another type would fail the cast in invoke.
     */
    private final void observeViewModel()
    {
        // Observers are bound to this activity's lifecycle. They receive values only while it is
        // at least started and are removed when it is destroyed, so they never touch the binding
        // after teardown.
        SettingsViewModel settingsViewModel = getViewModel();
        LiveData trackingStatus = settingsViewModel.getTrackingStatus();
        // String stream of the tracking status. Its value goes to the status text view.
        final class TrackingStatusObserver extends Lambda implements kotlin.jvm.functions.Function1 {

            TrackingStatusObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                accept((String) value);
                return Unit.INSTANCE;
            }

            public final void accept(String status) {
                SettingsActivity settingsActivity = SettingsActivity.this;
                // A null value from the LiveData throws here instead of clearing the text.
                Intrinsics.checkNotNull(status);
                SettingsActivity.setTrackingStatusStatic(settingsActivity, status);
            }
        }
        kotlin.jvm.functions.Function1 trackingStatusObserver = new TrackingStatusObserver();
        // Wrapped so the Kotlin function can be registered where LiveData expects an Observer.
        trackingStatus.observe(this, new FunctionObserver(trackingStatusObserver));
        LiveData trackingEnabled = settingsViewModel.getTrackingEnabled();
        final class TrackingEnabledObserver extends Lambda implements kotlin.jvm.functions.Function1 {

            TrackingEnabledObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                accept((Boolean) value);
                return Unit.INSTANCE;
            }

            public final void accept(Boolean enabled) {
                SettingsActivity settingsActivity = SettingsActivity.this;
                Intrinsics.checkNotNull(enabled);
                // The Boolean is unboxed on its way into the bind method. This is why the null
                // check above must come first.
                SettingsActivity.bindTrackingSwitchStatic(settingsActivity, enabled);
            }
        }
        kotlin.jvm.functions.Function1 trackingEnabledObserver = new TrackingEnabledObserver();
        trackingEnabled.observe(this, new FunctionObserver(trackingEnabledObserver));
        LiveData wifiTransfer = settingsViewModel.getWifiTransferOnly();
        final class WifiTransferObserver extends Lambda implements kotlin.jvm.functions.Function1 {

            WifiTransferObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                accept((Boolean) value);
                return Unit.INSTANCE;
            }

            public final void accept(Boolean checked) {
                SettingsActivity settingsActivity = SettingsActivity.this;
                Intrinsics.checkNotNull(checked);
                SettingsActivity.bindWifiTransferSwitchStatic(settingsActivity, checked);
            }
        }
        kotlin.jvm.functions.Function1 wifiTransferObserver = new WifiTransferObserver();
        wifiTransfer.observe(this, new FunctionObserver(wifiTransferObserver));
        LiveData crashReportsVisible = settingsViewModel.getCrashReportsVisible();
        final class CrashReportsVisibleObserver extends Lambda implements kotlin.jvm.functions.Function1 {

            CrashReportsVisibleObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                accept((Boolean) value);
                return Unit.INSTANCE;
            }

            public final void accept(Boolean visible) {
                SettingsActivity settingsActivity = SettingsActivity.this;
                Intrinsics.checkNotNull(visible);
                SettingsActivity.setCrashReportsVisibleStatic(settingsActivity, visible);
            }
        }
        kotlin.jvm.functions.Function1 crashReportsVisibleObserver = new CrashReportsVisibleObserver();
        crashReportsVisible.observe(this, new FunctionObserver(crashReportsVisibleObserver));
        LiveData crashReports = settingsViewModel.getCrashReportsEnabled();
        final class CrashReportsObserver extends Lambda implements kotlin.jvm.functions.Function1 {

            CrashReportsObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                accept((Boolean) value);
                return Unit.INSTANCE;
            }

            public final void accept(Boolean checked) {
                SettingsActivity settingsActivity = SettingsActivity.this;
                Intrinsics.checkNotNull(checked);
                SettingsActivity.bindCrashReportsSwitchStatic(settingsActivity, checked);
            }
        }
        kotlin.jvm.functions.Function1 crashReportsObserver = new CrashReportsObserver();
        crashReports.observe(this, new FunctionObserver(crashReportsObserver));
        LiveData batteryOptimization = settingsViewModel.getBatteryOptimizationEnabled();
        final class BatteryOptimizationObserver extends Lambda implements kotlin.jvm.functions.Function1 {

            BatteryOptimizationObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                accept((Boolean) value);
                return Unit.INSTANCE;
            }

            public final void accept(Boolean enabled) {
                SettingsActivity settingsActivity = SettingsActivity.this;
                Intrinsics.checkNotNull(enabled);
                SettingsActivity.updateBatteryOptimizationEntryStatic(settingsActivity, enabled);
            }
        }
        kotlin.jvm.functions.Function1 batteryOptimizationObserver = new BatteryOptimizationObserver();
        batteryOptimization.observe(this, new FunctionObserver(batteryOptimizationObserver));
        LiveData powerSaveMode = settingsViewModel.getPowerSaveModeEnabled();
        final class PowerSaveModeObserver extends Lambda implements kotlin.jvm.functions.Function1 {

            PowerSaveModeObserver() {
                super(1);
            }

            @Override
            public Object invoke(Object value) {
                accept((Boolean) value);
                return Unit.INSTANCE;
            }

            public final void accept(Boolean enabled) {
                SettingsActivity settingsActivity = SettingsActivity.this;
                Intrinsics.checkNotNull(enabled);
                SettingsActivity.updatePowerSaveModeEntryStatic(settingsActivity, enabled);
            }
        }
        kotlin.jvm.functions.Function1 powerSaveModeObserver = new PowerSaveModeObserver();
        powerSaveMode.observe(this, new FunctionObserver(powerSaveModeObserver));
    }

    /**
     * Despite the entry's layout name, a click here sends the feedback email built in shareApp.
     */
    private final void setupShareButton()
    {
        ActivitySettingsBinding settingsBinding = binding;
        settingsBinding.shareLayout.getRoot().setOnClickListener((view) -> {
            onShareClicked(SettingsActivity.this, view);
        });
    }

    private static final void onShareClicked(SettingsActivity activity, View view)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.shareApp();
    }

    /**
     * Subject and body both come from the view model. They are fetched fresh on each click, not
     * cached.
     */
    private final void shareApp()
    {
        FeedbackEmails.sendFeedbackEmail(this, getViewModel().getFeedbackSubject(), getViewModel().getFeedbackBody());
    }

    private final void setupFaqButton()
    {
        ActivitySettingsBinding settingsBinding = binding;
        settingsBinding.faqLayout.getRoot().setOnClickListener((view) -> {
            onFaqClicked(SettingsActivity.this, view);
        });
    }

    private static final void onFaqClicked(SettingsActivity activity, View view)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openFaq();
    }

    /**
     * The FAQ string resource is handed unchanged to the web launcher, which decides how to open
     * it.
     */
    private final void openFaq() {
        String path = getString(com.gfk.mobilitytracker.R.string.uri_path_faq);
        Intrinsics.checkNotNullExpressionValue(path, "getString(...)");
        getWebBrowserManager().launchUrl(this, path);
    }

    private final void setupInfoButton()
    {
        ActivitySettingsBinding settingsBinding = binding;
        settingsBinding.infoLayout.getRoot().setOnClickListener((view) -> {
            onInfoClicked(SettingsActivity.this, view);
        });
    }

    private static final void onInfoClicked(SettingsActivity activity, View view)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openInfo();
    }

    /**
     * A plain intent with no flags, so the new screen stacks on top and Back returns here. onStart
     * then refreshes the entry state.
     */
    private final void openBatteryOptimizationSettings()
    {
        Intent intent = new Intent(this, BatteryOptimizationActivity.class);
        startActivity(intent);
    }

    private final void openInfo()
    {
        Intent intent = new Intent(this, InfoActivity.class);
        startActivity(intent);
    }

    private final void openPowerSaveModeSettings()
    {
        Intent intent = new Intent(this, PowerSaveModeActivity.class);
        startActivity(intent);
    }

    private final void setTrackingStatusText(String status)
    {
        ActivitySettingsBinding settingsBinding = binding;
        settingsBinding.trackingStatusLayout.trackingStatusText.setText(status);
    }

    /**
     * Only the location-settings request code with RESULT_OK retries starting tracking. Cancelled
     * results and other request codes are passed to super and otherwise ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == PermissionSettingsManager.REQUEST_LOCATION_SETTINGS) && (resultCode == Activity.RESULT_OK)) {
            getViewModel().startTracking(this);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Injection must come right after super.onCreate. The view model initializer and the
        // tracking switch both read injected fields.
        AppComponentHolder.INSTANCE.getComponent().inject(this);
        // Inflated before any setup method, since each one dereferences the binding.
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        setContentView(binding.getRoot());
        setupToolbar();
        setupFaqButton();
        setupShareButton();
        setupInfoButton();
        setupLogoutButton();
        // Called last, after every view exists. Its observers first fire once the activity starts,
        // not here.
        observeViewModel();
    }

    /**
     * Resyncs the tracking switch with the current LiveData value whenever the screen comes back
     * to the front.
     */
    @Override
    protected void onResume()
    {
        super.onResume();
        ActivitySettingsBinding settingsBinding = binding;
        CompoundButton trackingOnSwitch = settingsBinding.trackingOnLayout.trackingSwitch;
        Intrinsics.checkNotNullExpressionValue(trackingOnSwitch, "trackingOnSwitch");
        Boolean bool = (Boolean) getViewModel().getTrackingEnabled().getValue();

        // No value yet means the view model has published nothing. The switch is left as it is,
        // and the observer will bind it later.
        if (bool == null) {
            return;
        }

        boolean trackingEnabled = bool;
        // Example: the value is true but the switch shows unchecked. bindTrackingSwitch(true)
        // checks it and re-evaluates its enabled state without starting tracking. When they
        // already match, nothing is rebound.
        if (trackingOnSwitch.isChecked() != trackingEnabled) {
            bindTrackingSwitch(trackingEnabled);
        }
    }

    /**
     * Runs on every return to the foreground, for example back from the battery or power-save
     * screens.
     */
    @Override
    protected void onStart()
    {
        super.onStart();
        // The refreshes are requested just as the observers become active, so any new values reach
        // the two entries through observeViewModel.
        getViewModel().refreshBatteryOptimization();
        getViewModel().refreshPowerSaveMode();
    }

    /**
     * Up behaves like Back here. The activity is finished rather than navigating to a declared
     * parent, and true marks the event as handled.
     */
    @Override
    public boolean onSupportNavigateUp()
    {
        finish();
        return true;
    }

    /**
     * The first call runs the lazy initializer, which needs viewModelFactory to be injected.
     */
    private final SettingsViewModel getViewModel()
    {
        return (SettingsViewModel) viewModel.getValue();
    }

    /**
     * These three getters throw an uninitialized-property exception when the field is still null,
     * such as before onCreate's injection.
     */
    public final TrackingController getTrackerManager()
    {
        TrackingController manager = trackerManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("trackerManager");
        }
        return manager;
    }

    public final ViewModelProvider.Factory getViewModelFactory()
    {
        ViewModelProvider.Factory factory = viewModelFactory;
        if (factory == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
        }
        return factory;
    }

    public final WebLauncher getWebBrowserManager()
    {
        WebLauncher launcher = webBrowserManager;
        if (launcher == null) {
            Intrinsics.throwUninitializedPropertyAccessException("webBrowserManager");
        }
        return launcher;
    }

    /**
     * Bridges let the local observer and action classes reach private methods. Each forwards its
     * argument unchanged.
     */
    public static final void updateBatteryOptimizationEntryStatic(SettingsActivity activity, boolean value) {
        activity.updateBatteryOptimizationEntry(value);
    }

    /**
     * Used by the logout action to reach the private view model getter.
     */
    public static final SettingsViewModel getViewModel(SettingsActivity activity) {
        return activity.getViewModel();
    }

    public static final void updatePowerSaveModeEntryStatic(SettingsActivity activity, boolean value) {
        activity.updatePowerSaveModeEntry(value);
    }

    public static final void setCrashReportsVisibleStatic(SettingsActivity activity, boolean value) {
        activity.setCrashReportsVisible(value);
    }

    public static final void bindCrashReportsSwitchStatic(SettingsActivity activity, boolean value) {
        activity.bindCrashReportsSwitch(value);
    }

    public static final void bindTrackingSwitchStatic(SettingsActivity activity, boolean value) {
        activity.bindTrackingSwitch(value);
    }

    public static final void setTrackingStatusStatic(SettingsActivity activity, String value) {
        activity.setTrackingStatusText(value);
    }

    public static final void bindWifiTransferSwitchStatic(SettingsActivity activity, boolean value) {
        activity.bindWifiTransferSwitch(value);
    }

    // Disabled entries ignore clicks
    private static final void onBatteryOptimizationDisabledClicked(View view) {}

    /**
     * Runs only while the power-save entry is enabled, because the disabled state installs the
     * no-op handler instead.
     */
    private static final void onPowerSaveModeClicked(SettingsActivity activity, View view)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openPowerSaveModeSettings();
    }

    // Disabled entries ignore clicks
    private static final void onPowerSaveModeDisabledClicked(View view) {}

    /**
     * The dialog receives the logout action. Logout happens only if the dialog invokes it, so
     * dismissing the dialog leaves the session intact.
     */
    private static final void onLogoutClicked(SettingsActivity activity, kotlin.jvm.functions.Function0 onConfirmed, View view) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(onConfirmed, "$onConfirmed");
        DialogsKt.showLogOutDialog(activity, onConfirmed);
    }

    /**
     * Installed only while battery optimization is enabled. It opens that settings screen on top
     * of this one.
     */
    private static final void onBatteryOptimizationClicked(SettingsActivity activity, View view)
    {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openBatteryOptimizationSettings();
    }

    /**
     * Holds no members. Its only constructors are the private one and a marker overload that just
     * delegates to it.
     */
    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
