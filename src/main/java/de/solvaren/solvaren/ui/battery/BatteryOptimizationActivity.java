/*
 * Shows the battery optimization screen from a view binding, with a toolbar that has an up arrow
 * and a title from resources, plus two buttons whose clicks go to BatteryOptimizationViewModel.
 * onCreate injects dependencies, inflates and sets the layout, then wires the toolbar and
 * listeners. Both setup methods read binding, so they must run after it is assigned. The view
 * model is created lazily through viewModelFactory on the first button click.
 */
package de.solvaren.solvaren.ui.battery;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import di.AppComponentHolder;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import app.binding.BatteryOptimizationBinding;

import app.alerts.WebLauncher;

import kotlin.Lazy;
import kotlin.LazyKt;

import battery.BatteryOptimizationViewModel;

public final class BatteryOptimizationActivity extends AppCompatActivity {
  /**
   * Assigned in onCreate; every reader throws UninitializedPropertyAccessException if it is still
   * unset.
   */
  private BatteryOptimizationBinding binding;
  public WebLauncher webLauncher;
  /**
   * Resolved on first use, which here is a button click, so the factory has long been set by then.
   */
  private final Lazy viewModelLazy;
  public ViewModelProvider.Factory viewModelFactory;

  public BatteryOptimizationActivity() {
    final class OptimizationViewModelInitializer extends Lambda<BatteryOptimizationViewModel> implements Function0<BatteryOptimizationViewModel> {
      OptimizationViewModelInitializer() {
        super(0);
      }

      @Override
      public final BatteryOptimizationViewModel invoke() {
        BatteryOptimizationActivity batteryOptimizationActivity = BatteryOptimizationActivity.this;
        // Scoped to this activity, so a stored BatteryOptimizationViewModel is reused rather than
        // rebuilt.
        return new ViewModelProvider(batteryOptimizationActivity, batteryOptimizationActivity.getViewModelFactory()).get(BatteryOptimizationViewModel.class);
      }
    }
    this.viewModelLazy = LazyKt.lazy(new OptimizationViewModelInitializer());
  }

  private final BatteryOptimizationViewModel getOptimizationViewModel() {
    return (BatteryOptimizationViewModel) this.viewModelLazy.getValue();
  }

  private final void setupClickListeners() {
    // binding is read and checked again before each listener, and the check throws if onCreate has
    // not assigned it yet.
    BatteryOptimizationBinding currentBinding = this.binding;
    BatteryOptimizationBinding checkedBinding = null;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }
    currentBinding.primaryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        BatteryOptimizationActivity.onPrimaryButtonClicked(BatteryOptimizationActivity.this, view);
      }
    });
    BatteryOptimizationBinding latestBinding = this.binding;
    if (latestBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      checkedBinding = latestBinding;
    }
    checkedBinding.secondaryButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        BatteryOptimizationActivity.onSecondaryButtonClicked(BatteryOptimizationActivity.this, view);
      }
    });
  }

  private static final void onPrimaryButtonClicked(BatteryOptimizationActivity activity, View view) {
    // Hands the activity itself to the view model, which handles the click.
    activity.getOptimizationViewModel().onPrimaryButtonClick(activity);
  }

  private static final void onSecondaryButtonClicked(BatteryOptimizationActivity activity, View view) {
    BatteryOptimizationViewModel viewModel = activity.getOptimizationViewModel();
    BatteryOptimizationBinding currentBinding = activity.binding;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }
    // The screen's root layout is handed to the view model together with the activity.
    RelativeLayout root = currentBinding.getRoot();
    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
    viewModel.onSecondaryButtonClick(activity, root);
  }

  private final void setupToolbar() {
    BatteryOptimizationBinding currentBinding = this.binding;
    BatteryOptimizationBinding checkedBinding = null;
    if (currentBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      currentBinding = null;
    }
    // The toolbar from the included toolbar layout becomes the action bar, which must happen
    // before getSupportActionBar can return it.
    setSupportActionBar(currentBinding.toolbarLayout.toolbar);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // The built-in title is hidden because the text appears in a separate toolbarTitle view;
      // enabling the up arrow makes onSupportNavigateUp fire.
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    BatteryOptimizationBinding latestBinding = this.binding;
    if (latestBinding == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
    } else {
      checkedBinding = latestBinding;
    }
    checkedBinding.toolbarLayout.toolbarTitle.setText(getString(com.gfk.mobilitytracker.R.string.battery_optimization));
  }

  public final ViewModelProvider.Factory getViewModelFactory() {
    // Throws when injection has not run, so the null return after it is never reached.
    ViewModelProvider.Factory factory = this.viewModelFactory;
    if (factory != null) {
      return factory;
    }
    Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
    return null;
  }

  @Override
  protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Must run before any button click, because the lazy view model reads viewModelFactory.
    AppComponentHolder.INSTANCE.getComponent().inject(this);
    BatteryOptimizationBinding inflated = BatteryOptimizationBinding.inflate(getLayoutInflater());
    Intrinsics.checkNotNullExpressionValue(inflated, "inflate(...)");
    this.binding = inflated;
    if (inflated == null) {
      Intrinsics.throwUninitializedPropertyAccessException("binding");
      inflated = null;
    }
    setContentView(inflated.getRoot());
    // The toolbar and listeners are set after setContentView so they act on the views now on
    // screen.
    setupToolbar();
    setupClickListeners();
  }

  @Override
  public boolean onSupportNavigateUp() {
    finish();
    return true;
  }
}
