/*
 * Shows the app's info screen: a toolbar with an up arrow, buttons that open the website, terms
 * and privacy policy through the injected WebLauncher using string-resource URLs, a button to the
 * open-source licenses screen, and a list of licenses from the view model. onCreate injects
 * dependencies, inflates the layout and wires the toolbar and click listeners; onResume rebuilds
 * the license list and shows or hides the account deletion section as the view model reports, then
 * account deletion opens its own activity.
 */
package de.solvaren.solvaren.ui.info;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gfk.mobilitytracker.R;
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;

import databinding.ActivityInfoBinding;

import de.solvaren.solvaren.ui.accountdeletion.AccountDeletionActivity;

import di.AppComponentHolder;

import info.InfoViewModel;

import java.util.List;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.UninitializedPropertyAccessException;
import kotlin.jvm.functions.Function0;

import licenses.LicenseAdapter;
import licenses.LicenseItem;

import links.UrlTransformationMethod;

import app.alerts.WebLauncher;

public final class InfoActivity extends AppCompatActivity {

  /**
   * Declared without a type argument, so getViewModel casts the result; built on first use and
   * needs the injected factory.
   */
  private final Lazy viewModel = LazyKt.lazy(new Function0<InfoViewModel>() {
    @Override
    public final InfoViewModel invoke() {
      return new ViewModelProvider(InfoActivity.this, getViewModelFactory()).get(InfoViewModel.class);
    }
  });

  @Inject
  public ViewModelProvider.Factory viewModelFactory;
  @Inject
  public WebLauncher webBrowserManager;
  private ActivityInfoBinding binding;

  @Override
  public boolean onSupportNavigateUp() {
    finish();
    return true;
  }

  private void setupToolbar() {
    setSupportActionBar(binding.toolbarLayout.toolbar);

    final ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      // The built-in title is hidden because the text is set on the layout's own title view below.
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar.setDisplayHomeAsUpEnabled(true);
    }

    binding.toolbarLayout.toolbarTitle.setText(getString(R.string.info));
  }

  private void openLicenses() {
    // Set before the activity starts so the licenses screen uses this title.
    OssLicensesMenuActivity.setActivityTitle(getString(R.string.info_open_source_licenses_link));
    startActivity(new Intent(this, OssLicensesMenuActivity.class));
  }

  private void openWebPage(int urlId) {
    getWebBrowserManager().launchUrl(this, getString(urlId));
  }

  private void openWebsite() {
    openWebPage(R.string.web_address);
  }

  private void openPrivacyPolicy() {
    openWebPage(R.string.uri_path_privacy);
  }

  private void openTerms() {
    openWebPage(R.string.uri_path_terms);
  }

  private void setupClickListeners() {
    // Links shown in the website text are routed through the same WebLauncher as the buttons.
    binding.websiteLayout.websiteText.setTransformationMethod(new UrlTransformationMethod(getWebBrowserManager()));

    final InfoActivity activity = this;
    binding.websiteLayout.websiteButton.setOnClickListener(
      view -> activity.onWebsiteClick(view)
    );

    binding.legalLayout.termsButton.setOnClickListener(
      view -> activity.onTermsClick(view)
    );

    binding.legalLayout.privacyButton.setOnClickListener(
      view -> activity.onPrivacyClick(view)
    );

    binding.legalLayout.licensesButton.setOnClickListener(
      view -> activity.onLicensesClick(view)
    );
  }

  private void setupAccountDeletion() {
    final InfoActivity activity = this;
    binding.accountDeletionLayout.accountDeletionButton.setOnClickListener(
      view -> activity.onAccountDeletionClick(view)
    );
  }

  @Override
  protected void onResume() {
    super.onResume();
    // A new adapter and layout manager are set on each resume, so returning to the screen rebuilds
    // the list from the view model.
    final List<LicenseItem> licenseItems = getViewModel().getLicenses();

    final LicenseAdapter licenseAdapter = new LicenseAdapter(this, licenseItems);
    binding.listLayout.recyclerView.setAdapter(licenseAdapter);
    binding.listLayout.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

    // The section is re-evaluated on each resume, so it appears or disappears as availability
    // changes.
    binding.accountDeletionLayout.getRoot().setVisibility(
      getViewModel().isAccountDeletionAvailable() ? View.VISIBLE : View.GONE
    );
  }

  private InfoViewModel getViewModel() {
    return (InfoViewModel) viewModel.getValue();
  }

  public ViewModelProvider.Factory getViewModelFactory() {
    if (viewModelFactory != null) {
      return viewModelFactory;
    } else {
      throw new UninitializedPropertyAccessException("lateinit property viewModelFactory has not been initialized");
    }
  }

  /**
   * Throws if read before inject in onCreate, like getViewModelFactory.
   */
  public WebLauncher getWebBrowserManager() {
    final WebLauncher webLauncher = webBrowserManager;
    if (webLauncher != null) {
      return webLauncher;
    } else {
      throw new UninitializedPropertyAccessException("lateinit property webBrowserManager has not been initialized");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must precede the setup calls because the click listeners and text transformation read the
    // injected WebLauncher.
    AppComponentHolder.INSTANCE.getComponent().inject(this);
    binding = ActivityInfoBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    setupToolbar();
    setupClickListeners();
    setupAccountDeletion();
  }

  private void onWebsiteClick(View view) {
    openWebsite();
  }

  private void onTermsClick(View view) {
    openTerms();
  }

  private void onPrivacyClick(View view) {
    openPrivacyPolicy();
  }

  private void onLicensesClick(View view) {
    openLicenses();
  }

  private void onAccountDeletionClick(View view) {
    startActivity(new Intent(InfoActivity.this, AccountDeletionActivity.class));
  }
}
