/*
 * Runs the sign-in screen. It injects its collaborators, wires the click listeners and view-model
 * observers, and switches between a header view and the login form. Submitted credentials go to
 * the view model. Its loading, error, success and activation results come back through observers,
 * which toggle the UI, show dialogs or snackbars, or navigate away. Links arriving at creation or
 * on later intents are routed by path, so they can prefill the form, trigger activation or open
 * registration in a browser.
 */
package de.solvaren.solvaren.ui.auth

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.gfk.mobilitytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import databinding.ActivityAuthBinding
import de.solvaren.solvaren.network.models.HttpError
import de.solvaren.solvaren.ui.home.HomeActivity
import de.solvaren.solvaren.ui.onboarding.OnboardingActivity
import di.AppComponentHolder
import app.util.showHttpErrorDialog
import network.api.ApiError
import javax.inject.Inject
import app.alerts.DeviceInfoProvider
import app.alerts.WebLauncher
import session.Session
import auth.AuthViewModel

class AuthActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAuthBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var buildManager: DeviceInfoProvider

    @Inject
    lateinit var webBrowserManager: WebLauncher

    @Inject
    lateinit var session: Session

    /**
     * Built on first access from the injected factory, so any use before inject() in onCreate
     * would hit the uninitialized lateinit factory.
     */
    private val viewModel: AuthViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[AuthViewModel::class.java]
    }

    private val gson = Gson()

    /**
     * Sets the starting layout: the header is shown and the form is hidden, and the headline
     * appears only when the view model allows it.
     */
    private fun updateFormVisibility() {
        binding.header.authHeadline.visibility = if (viewModel.isHeadlineVisible()) View.VISIBLE else View.GONE
        binding.header.root.visibility = View.VISIBLE
        binding.form.root.visibility = View.GONE

    }

    private fun showError(error: ApiError) {
        val genericErrorMessage = getString(error.errorStringRes)
        // The body is null when the error carries no HTTP exception or the response has no error
        // body.
        val rawString = error.httpException?.response()?.errorBody()?.string()

        if (rawString == null) {
            showSnackbar(genericErrorMessage)
        } else {
            // A dialog is shown only for a body that parses to an HttpError with both title and
            // detail. A null parse result, a missing field or malformed JSON all fall back to the
            // generic snackbar.
            try {
                val response = gson.fromJson(rawString, HttpError::class.java)

                if (response?.title == null || response.detail == null) {
                    showSnackbar(genericErrorMessage)
                } else {
                    showHttpErrorDialog(this, response)
                }

            } catch (e: JsonSyntaxException) {
                showSnackbar(genericErrorMessage)
            }
        }
    }

    private fun showDialog(message: String) {
        MaterialAlertDialogBuilder(this, R.style.MaterialAlertDialogTheme)
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .create()
            .show()
    }

    private fun login(email: String, password: String) {
        hideKeyboard()
        viewModel.login(email, password)
    }

    private fun navigateToStart() {
        // The flags clear any activities above the target and show it without animation. finish()
        // removes this screen, so Back does not return to it.
        val target = if (viewModel.isOnboardingCompleted()) HomeActivity::class.java else OnboardingActivity::class.java
        val intent = Intent(this, target)
        intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
            Intent.FLAG_ACTIVITY_NEW_TASK or
            Intent.FLAG_ACTIVITY_CLEAR_TOP or
            Intent.FLAG_ACTIVITY_NO_ANIMATION

        startActivity(intent)
        overridePendingTransition(0, 0)
        finish()
    }

    private fun handleActivationError(error: ApiError) {
        // On activation, a 400 status is reported as the account already being taken. Every other
        // status goes through the generic error handling.
        if (error.statusCode == 400) {
            showDialog(getString(R.string.activation_already_taken))
        } else {
            showError(error)
        }
    }

    /**
     * Routes an incoming link by its path: activation and login links open the login form
     * and prefill it from the query, registration links open the registration page in a browser.
     */
    private fun handleDeepLink(intentUri: Uri?) {
        // Each pattern is checked on its own, so a path matching several patterns runs every
        // matching branch.
        intentUri?.path?.let {
            if (Regex(resources.getString(R.string.activation_path_pattern)).matches(it)) {
                showLoginView()
                val data = intentUri.query?.split("?user")
                if (data != null) {
                    fillCredentials(data)
                }
                viewModel.handleDeepLink(intentUri)
            }
            if (Regex(resources.getString(R.string.register_path_pattern)).matches(it) || Regex(
                    resources.getString(R.string.user_registration_path_pattern)
                ).matches(it)
            ) {
                // The base URL comes from the scheme, host and path resources. The link's query is
                // appended verbatim, and an absent or empty query leaves the base URL unchanged.
                val url = getString(R.string.uri_scheme) + getString(R.string.uri_host) + getString(R.string.uri_path_register_new)
                val query = intentUri.query
                val uri = if (!query.isNullOrEmpty()) {
                    "$url$query"
                } else {
                    url
                }
                webBrowserManager.launchUrl(this, uri)
            }

            if (Regex(resources.getString(R.string.login_path_pattern)).matches(it)) {
                showLoginView()
                val data = intentUri.query?.split("&")
                fillCredentials(data)
            }
        }
    }

    private fun hideKeyboard() {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Closes the soft keyboard for both fields before the login request starts.
        imm.hideSoftInputFromWindow(binding.form.email.windowToken, 0)
        imm.hideSoftInputFromWindow(binding.form.password.windowToken, 0)
    }

    private fun hideLoadingState() {
        binding.loading.root.visibility = View.GONE
        binding.form.submit.isEnabled = true
    }

    private fun setWhiteBackground() {
        window.decorView.setBackgroundColor(ContextCompat.getColor(this, R.color.palette_white))
    }

    private fun setupListeners() {
        binding.header.tabs.loginTab.setOnClickListener { showLoginView() }

        binding.header.tabs.registerTab.setOnClickListener { openRegister() }

        binding.form.resetPassword.root.setOnClickListener { openPasswordReset() }

        binding.form.submit.setOnClickListener { submitCredentials() }
    }

    private fun observeViewModel() {
        viewModel.loading.observe(
            this
        ) {
            // While a request runs, the overlay is shown and submit is disabled, so a second tap
            // cannot send another login.
            if (it) showLoadingState() else hideLoadingState()
        }

        viewModel.error.observe(this) {
            showError(it)
        }

        // Only a true value navigates; false emissions are ignored.
        viewModel.loginSuccess.observe(this) {
            if (it) {
                navigateToStart()
            }
        }

        // The emitted value is not inspected, so every emission shows the success dialog with the
        // app name filled in.
        viewModel.activationSuccess.observe(this) {
            val message = getString(R.string.activation_success, buildManager.getAppName())
            showDialog(message)
        }

        viewModel.activationError.observe(this) {
            handleActivationError(it)
        }
    }

    private fun showLoginView() {
        binding.header.root.visibility = View.GONE
        binding.form.root.visibility = View.VISIBLE
    }

    private fun submitCredentials() {
        // Both inputs are trimmed, so leading and trailing spaces are dropped from the password as
        // well.
        val email = binding.form.email.text.toString().trim()
        val password = binding.form.password.text.toString().trim()
        login(email, password)
    }

    private fun openPasswordReset() {
        webBrowserManager.launch(this, R.string.uri_path_password_reset)
    }

    private fun openRegister() {
        webBrowserManager.launch(this, R.string.uri_path_register)
    }

    private fun openUrlFromIntent() {
        val url = intent.getStringExtra("openURL")
        // A non-empty "openURL" extra is handed to a viewing app, and this screen finishes.
        // onCreate still runs to the end afterwards, because finish() does not return early.
        if (!url.isNullOrEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            finish()
        }
    }

    private fun fillCredentials(data: List<String>?) {
        // The email is always replaced and the password cleared first, so values from an earlier
        // link never survive. A password is set only when there are exactly two parts.
        if (data != null && data.isNotEmpty()) {
            val email = data[0].substringAfter("=")
            binding.form.email.setText(email)
            binding.form.password.setText("")
            if (data.size == 2) {
                val password = data[1].substringAfter("=")
                binding.form.password.setText(password)
            }
        } else {
            binding.form.email.setText("")
            binding.form.password.setText("")
        }
    }

    private fun showLoadingState() {
        binding.loading.root.visibility = View.VISIBLE
        binding.form.submit.isEnabled = false
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Back from the login form returns to the header view; from the header it leaves normally.
        if (binding.form.root.isShown) {
            binding.header.root.visibility = View.VISIBLE
            binding.form.root.visibility = View.GONE
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before injection and layout inflation, so it must not touch the view model or the
        // binding.
        openUrlFromIntent()

        // Must come before observeViewModel, since the lazy view model needs the injected factory.
        AppComponentHolder.getComponent().inject(this)
        setWhiteBackground()

        binding = ActivityAuthBinding.inflate(layoutInflater)

        setContentView(binding.root)
        // The observers are registered before load() and deep-link handling start any work that
        // reports through them.
        observeViewModel()
        updateFormVisibility()
        setupListeners()

        viewModel.load()
        // With no link data, handleDeepLink does nothing.
        handleDeepLink(intent?.data)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Handles links delivered to the existing instance. The activity's stored intent is not
        // replaced here, so later reads of intent still return the original one.
        handleDeepLink(intent?.data)
    }

    private fun showSnackbar(message: String) {
        // Attached to the root view and shown for the long duration.
        Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
    }
}
