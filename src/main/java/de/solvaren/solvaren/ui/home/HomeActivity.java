/*
 * Hosts one tab fragment at a time in R.id.content and switches it when a bottom navigation item
 * is chosen. onCreate injects dependencies, inflates the layout, asks the view model to register
 * the device token and fetch tracking validity and app configuration, then restores the shown tab
 * id, hides items the configuration disables and wires the listeners. The initial tab is chosen
 * only on a fresh start. Back and up first let a BackHandlingFragment go back, then pop the back
 * stack, then finish, and the up arrow follows back stack changes. Fragment callbacks open
 * settings, forward date ranges and set the days badge.
 */
package de.solvaren.solvaren.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.gfk.mobilitytracker.R;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.community.CommunityFragment;

import communitymap.DateRangePickerFragment;
import communitymap.DateRangeCallback;

import databinding.ActivityHomeBinding;

import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsAttributes;
import de.solvaren.solvaren.network.models.appConfigurations.AppConfigurationsScreens;
import de.solvaren.solvaren.ui.settings.SettingsActivity;

import di.AppComponentHolder;

import ui.home.HomeViewModel;

import java.util.Objects;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function0;

import navigation.BackHandlingFragment;

import platform.PermissionSettingsManager;

import app.statistics2.StatisticsFragment;

import storyline.StorylineFragment;

import survey.SurveyFragment;

/**
 * Home activity shows different fragments based on the user selection on the bottom navigation menu.
 */
public final class HomeActivity extends AppCompatActivity implements
  BottomNavigationView.OnNavigationItemSelectedListener, FragmentManager.OnBackStackChangedListener,
  StorylineFragment.StorylineListener,
  DateRangePickerFragment.DateRangeListener,
  StatisticsFragment.SettingsListener,
  CommunityFragment.SettingsListener,
  SurveyFragment.Listener {

  /**
   * Saves which tab was shown so it survives recreation. The value is restored into
   * currentFragmentId; the restored fragment and bar selection stay, and selectInitialTab runs only
   * on a fresh start.
   */
  private static final String CURRENT_FRAGMENT_KEY = "CURRENT_FRAGMENT_KEY";

  /**
   * Built on the first getViewModel call, so it needs viewModelFactory, which is injected in
   * onCreate; an earlier call throws from getViewModelFactory.
   */
  private final Lazy<HomeViewModel> viewModelLazy = LazyKt.lazy(new Function0<HomeViewModel>() {
    @Override
    public final HomeViewModel invoke() {
      return new ViewModelProvider(HomeActivity.this, getViewModelFactory()).get(HomeViewModel.class);
    }
  });

  /**
   * Filled by the inject call in onCreate; read only through getViewModelFactory, which throws
   * while it is still null.
   */
  @Inject
  public ViewModelProvider.Factory viewModelFactory;
  private ActivityHomeBinding binding;

  // ID of the fragment that is currently showing.
  // -1 means that no fragment is showing.
  private int currentFragmentId = -1;

  @Override
  public void onSettingsClicked() {
    startActivity(new Intent(HomeActivity.this, SettingsActivity.class));
  }

  /**
   * Forwards the picked range only to a current fragment that implements DateRangeCallback; with
   * any other fragment, or none, the range is dropped.
   */
  @Override
  public void onDateRangeChanged(String dateRange) {
    final Fragment fragment = getCurrentFragment();

    if (fragment instanceof DateRangeCallback) {
      ((DateRangeCallback) fragment).onDateRangeSelected(dateRange);
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Tracking starts only when the location settings request comes back with RESULT_OK. A
    // cancelled or different request does nothing.
    if (requestCode == PermissionSettingsManager.REQUEST_LOCATION_SETTINGS && resultCode == RESULT_OK) {
      getViewModel().startTracking(this);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Must run before any getViewModel call because the lazy view model is built from the injected
    // factory.
    AppComponentHolder.INSTANCE.getComponent().inject(this);

    binding = ActivityHomeBinding.inflate(getLayoutInflater());

    setContentView(binding.getRoot());

    getViewModel().registerDeviceToken();
    getViewModel().fetchTrackingValidity();
    getViewModel().fetchAppConfigurations();

    // Runs before the tab is chosen so a recreated activity keeps the id saved in
    // onSaveInstanceState.
    restoreState(savedInstanceState);

    // Runs before selectInitialTab so the initial tab is picked among items the configuration
    // leaves visible.
    updateBottomNavigationVisibility();
    setupBottomNavigation();
    if (savedInstanceState == null) selectInitialTab();
  }

  @Override
  protected void onSaveInstanceState(final Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putInt(CURRENT_FRAGMENT_KEY, currentFragmentId);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Runs each time the activity becomes visible, not just on creation, so battery settings are
    // rechecked after the user returns from elsewhere.
    getViewModel().updateBatterySettings();
  }

  @Override
  public boolean onSupportNavigateUp() {
    handleBack();
    return true;
  }

  @Override
  public boolean onNavigationItemSelected(@NonNull MenuItem item) {
    return navigateToItem(item.getItemId());
  }

  /**
   * Shows the up arrow; fragments call it, and so does updateNavigationIcon.
   */
  @Override
  public void onBackHandled() {
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(true);
    }
  }

  /**
   * Hides the up arrow; the counterpart of onBackHandled.
   */
  @Override
  public void onCloseRequested() {
    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setDisplayHomeAsUpEnabled(false);
    }
  }

  @Override
  public void onBackStackChanged() {
    updateNavigationIcon();
  }

  @SuppressWarnings("deprecation")
  @Override
  public void onBackPressed() {
    handleBack();
  }

  /**
   * The badge sits on the days item; a count of 0 hides it, while a count of 3 shows it with the
   * number 3.
   */
  @Override
  public void onBadgeCountChanged(int badgeCount) {
    BadgeDrawable badgeDrawable = binding.bottomNavigation.getOrCreateBadge(R.id.nav_days);
    badgeDrawable.setVisible(badgeCount > 0);
    badgeDrawable.setNumber(badgeCount);
  }

  private Fragment getCurrentFragment() {
    return getSupportFragmentManager()
      .findFragmentById(R.id.content);
  }

  private HomeViewModel getViewModel() {
    return viewModelLazy.getValue();
  }

  /**
   * Only called from onCreate.
   */
  private void restoreState(@Nullable Bundle savedInstanceState) {
    this.currentFragmentId = savedInstanceState != null ?
      savedInstanceState.getInt(CURRENT_FRAGMENT_KEY) :
      -1;
  }

  public ViewModelProvider.Factory getViewModelFactory() {
    if (viewModelFactory != null) {
      return viewModelFactory;
    } else {
      throw new UninitializedPropertyAccessException("lateinit property viewModelFactory has not been initialized");
    }
  }

  /**
   * Order matters: a fragment that can go back handles it itself, then a pushed back stack entry
   * is popped, and only on the root of a tab does the activity finish.
   */
  private void handleBack() {
    final Fragment fragment = getCurrentFragment();

    if (fragment instanceof BackHandlingFragment && ((BackHandlingFragment) fragment).canGoBack()) {
      ((BackHandlingFragment) fragment).goBack();
    } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
      getSupportFragmentManager().popBackStack();
    } else {
      finish();
    }
  }

  @SuppressWarnings("NestedBlockDepth")
  private void updateBottomNavigationVisibility() {
    // With no configuration, or no screens in it, every item keeps the visibility set in the menu
    // resource.
    final AppConfigurationsAttributes appConfigurationsAttributes = getViewModel().getAppConfigurationsAttributes();
    final AppConfigurationsScreens screens = appConfigurationsAttributes != null ? appConfigurationsAttributes.getScreens() : null;

    final Menu menu = binding.bottomNavigation.getMenu();
    int visibleMenuItemsCount = 0;

    for (int i = 0, size = menu.size(); i < size; i++) {
      final MenuItem menuItem = menu.getItem(i);

      if (screens != null) {
        final CharSequence title = menuItem.getTitle();

        // Items are matched by their displayed title; an item whose title matches none of the four
        // strings keeps its current visibility but is still counted.
        if (Objects.equals(title, getString(R.string.days))) {
          menuItem.setVisible(screens.getDaysEnabled());
        } else if (Objects.equals(title, getString(R.string.statistics))) {
          menuItem.setVisible(screens.getStatisticsEnabled());
        } else if (Objects.equals(title, getString(R.string.community))) {
          menuItem.setVisible(screens.getCommunityEnabled());
        } else if (Objects.equals(title, getString(R.string.survey))) {
          menuItem.setVisible(screens.getSurveyEnabled());
        }
      }

      if (menuItem.isVisible()) {
        visibleMenuItemsCount++;
      }
    }

    // A bar with one or no visible item is hidden; for example, only days enabled gives a count of
    // 1 and View.GONE.
    binding.bottomNavigation.setVisibility(visibleMenuItemsCount > 1 ? View.VISIBLE : View.GONE);
  }

  private void setupBottomNavigation() {
    getSupportFragmentManager().addOnBackStackChangedListener(this);
    binding.bottomNavigation.setOnNavigationItemSelectedListener(this);
  }

  private void replaceFragment(Fragment newFragment, int navItemId) {
    // Updated even when the same tab is reselected, so the saved id tracks the chosen item.
    currentFragmentId = navItemId;
    final Fragment currentFragment = getCurrentFragment();

    // Reselecting a tab whose fragment class is already shown leaves that fragment and its back
    // stack untouched.
    if (currentFragment == null || !Objects.equals(currentFragment.getClass(), newFragment.getClass())) {
      // Clears every back stack entry first so back from the new tab cannot return into screens
      // pushed by the previous tab.
      getSupportFragmentManager().popBackStack(
        (String) null,
        FragmentManager.POP_BACK_STACK_INCLUSIVE);

      getSupportFragmentManager().beginTransaction()
        .replace(R.id.content, newFragment)
        .commit();
    }
  }

  private void updateNavigationIcon() {
    final Fragment fragment = getCurrentFragment();

    // Either condition shows the up arrow; with neither, the arrow is hidden.
    final boolean canHandleBack = fragment instanceof BackHandlingFragment &&
      ((BackHandlingFragment) fragment).canHandleBack();

    final boolean hasBackStackEntry = getSupportFragmentManager().getBackStackEntryCount() > 0;

    if (canHandleBack || hasBackStackEntry) {
      onBackHandled();
    } else {
      onCloseRequested();
    }
  }

  /**
   * Switch to a new fragment.
   *
   * @param itemId the id of the navigation item that was selected.
   * @return always true.
   */
  private boolean navigateToItem(int itemId) {
    switch (itemId) {
      case R.id.nav_days:
        // Passing R.id.nav_days here is the same value as itemId in this case.
        replaceFragment(new StorylineFragment(), R.id.nav_days);
        break;
      case R.id.nav_statistics:
        replaceFragment(new StatisticsFragment(), itemId);
        break;
      case R.id.nav_survey:
        replaceFragment(new SurveyFragment(), itemId);
        break;
      case R.id.nav_community:
        replaceFragment(new CommunityFragment(), itemId);
        break;
    }
    return true;
  }

  private void selectInitialTab() {
    final AppConfigurationsAttributes appConfigurationsAttributes = getViewModel().getAppConfigurationsAttributes();
    final AppConfigurationsScreens screens = appConfigurationsAttributes != null ? appConfigurationsAttributes.getScreens() : null;
    // The survey tab opens first only when the configuration explicitly enables it and it has not
    // been shown before; a missing configuration or flag counts as disabled.
    if (Boolean.TRUE.equals(screens != null ? screens.getSurveyEnabled() : null) && !getViewModel().isSurveyDisplayed()) {
      // Uses the fourth menu item as the survey item.
      MenuItem menuItem = binding.bottomNavigation.getMenu().getItem(3);
      navigateToItem(menuItem.getItemId());

      // navigateToItem swaps the fragment but does not move the bar selection, so the checked
      // state is moved from the first item to the fourth by hand.
      menuItem = binding.bottomNavigation.getMenu().getItem(0);
      menuItem.setChecked(false);

      menuItem = binding.bottomNavigation.getMenu().getItem(3);
      menuItem.setChecked(true);

      // Set so later fresh starts fall through to the first visible tab.
      getViewModel().setSurveyDisplayed(true);
    } else {
      final Menu menu = binding.bottomNavigation.getMenu();

      // Opens the first visible item in menu order; if none is visible, no fragment is shown.
      for (int i = 0, size = menu.size(); i < size; i++) {
        final MenuItem menuItem = menu.getItem(i);

        if (menuItem.isVisible()) {
          navigateToItem(menuItem.getItemId());
          return;
        }
      }
    }
  }
}
