/*
 * Injects the factory, inflates the binding, sets up the toolbar and wires the button, in that
 * order. The view model is created only on the first click, and the up arrow just finishes the
 * activity.
 */
package de.solvaren.solvaren.ui.powerSaveMode;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.gfk.mobilitytracker.R;

import app.binding.ActivityPowerSaveModeBinding;

import di.AppComponentHolder;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.UninitializedPropertyAccessException;

import powersave.PowerSaveModeViewModel;

/**
 * Power save mode screen with a toolbar and a button that opens the system's battery saver
 * settings.
 */
public final class PowerSaveModeActivity extends AppCompatActivity {

  /**
   * Created on first access, which must come after injection in onCreate.
   */
  private final Lazy<PowerSaveModeViewModel> viewModel = LazyKt.lazy(
      () -> new ViewModelProvider(this, getViewModelFactory()).get(PowerSaveModeViewModel.class)
  );

  /**
   * Public and filled by injection; reads go through getViewModelFactory, which throws while the
   * field is still null.
   */
  public ViewModelProvider.Factory viewModelFactory;
  private ActivityPowerSaveModeBinding binding;

  public ViewModelProvider.Factory getViewModelFactory() {
    if (viewModelFactory != null) {
      return viewModelFactory;
    }
    throw new UninitializedPropertyAccessException("lateinit property viewModelFactory has not been initialized");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    AppComponentHolder.INSTANCE.getComponent().inject(this);
    binding = ActivityPowerSaveModeBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupToolbar();
    // viewModel is resolved inside the listener, so the first click creates it and later clicks
    // reuse that same instance.
    binding.primaryButton.setOnClickListener(view -> viewModel.getValue().openBatterySaverSettings(this));
  }

  private void setupToolbar() {
    setSupportActionBar(binding.toolbarLayout.toolbar);
    // The toolbar's own text view shows the title, so the platform title is hidden.
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayShowTitleEnabled(false);
      // The up arrow then leads to onSupportNavigateUp, which only finishes this screen and
      // returns true to mark the event as handled.
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
    binding.toolbarLayout.toolbarTitle.setText(getString(R.string.power_save_mode));
  }

  @Override
  public boolean onSupportNavigateUp() {
    finish();
    return true;
  }
}
