/*
 * Shows a survey page in a WebView, with banners above it for tracking, battery and Bluetooth
 * state. Injection runs in onCreate. View setup runs in onViewCreated, where setupWebView is the
 * first place the lazy view models are touched. LiveData observation and the first survey fetch
 * follow in onActivityCreated. SurveyViewModel supplies the URL, the busy flag and errors.
 * HomeViewModel and BluetoothStateMonitor feed updateViews, which recomputes every banner from
 * their current values whenever any of them changes. Page progress comes in through
 * ProgressWebChromeClient callbacks, and back navigation follows the WebView's own history.
 */
package survey

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import network.api.ApiError
import app.binding.SurveyBinding
import com.google.android.material.snackbar.Snackbar
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.network.models.survey.Survey
import de.solvaren.solvaren.util.viewBinding
import di.AppComponentHolder
import ui.home.HomeViewModel
import javax.inject.Inject
import app.alerts.BluetoothStateMonitor
import app.alerts.DeviceInfoProvider
import app.alerts.TrackingController
import navigation.BackHandlingFragment
import web.ProgressWebChromeClient

class SurveyFragment : Fragment(), ProgressWebChromeClient.ProgressListener, BackHandlingFragment {

    /**
     * The host activity provides this; onAttach keeps it only if the context implements it, and
     * otherwise every call through listener is skipped.
     */
    interface Listener {

        fun onSettingsClicked()

        fun onBackHandled()

        fun onCloseRequested()
    }

    @Inject
    lateinit var trackerManager: TrackingController

    @Inject
    lateinit var buildManager: DeviceInfoProvider

    private var listener: Listener? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the activity, so any other user of the activity's provider gets this same
     * instance. Lazy, so the lookup waits until viewModelFactory has been injected in onCreate.
     */
    private val trackingViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(HomeViewModel::class.java)
    }

    /**
     * Scoped to this fragment, so the survey state outlives configuration changes but not the
     * fragment itself.
     */
    private val surveyViewModel: SurveyViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(SurveyViewModel::class.java)
    }

    private var binding: SurveyBinding by viewBinding()

    /**
     * Kept in a field so onDestroyView can release it; setupWebView replaces it each time a view
     * is created.
     */
    private var webChromeClient: ProgressWebChromeClient? = null

    @Inject
    lateinit var bleManager: BluetoothStateMonitor

    /**
     * Holds the error snackbar on screen, so a new error dismisses the old one instead of stacking
     * a second one.
     */
    private var snackbar: Snackbar? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before anything touches the lazy view models or the injected managers.
        AppComponentHolder.getComponent().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        bindView(SurveyBinding.inflate(inflater, container, false))
        return binding.root
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_default_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_settings) {
            listener?.onSettingsClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        // Releases the progress client together with the view it reports on.
        webChromeClient?.release()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupWebView()
        setupClickListeners()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Observers are tied to viewLifecycleOwner and are removed with the view; the fetch starts
        // only after they are registered.
        observeTrackingState()
        observeSurveyState()
        surveyViewModel.fetchSurvey()
    }

    private fun setupToolbar() {
        // Hard cast: if the host is not an AppCompatActivity, this throws ClassCastException.
        val appCompatActivity = activity as AppCompatActivity
        appCompatActivity.setSupportActionBar(binding.titleAppbarLayout.toolbar)
        appCompatActivity.supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(false)
        }
        binding.titleAppbarLayout.titleText.text = getString(R.string.survey)
        // Without this, onCreateOptionsMenu is never called and the settings item never appears.
        setHasOptionsMenu(true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webView.settings.apply {
            // Both values come from the view model, which sets each of them to true.
            javaScriptEnabled = surveyViewModel.isJavaScriptEnabled
            domStorageEnabled = surveyViewModel.isDomStorageEnabled
        }
        webChromeClient = ProgressWebChromeClient().also {
            it.setListener(this)
        }
        binding.webView.webChromeClient = webChromeClient
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        binding.webView.webViewClient = WebViewClient()
    }

    private fun observeTrackingState() {
        trackingViewModel.run {
            // Every source triggers the same updateViews, because each banner depends on several
            // of these values at once.
            trackingStoppedLive.observe(viewLifecycleOwner) { updateViews() }
            batteryStateLive.observe(viewLifecycleOwner) { updateViews() }
            batterySettingsLive.observe(viewLifecycleOwner) { updateViews() }
        }
        // The permission and Bluetooth sources are observed only on API 26 or later, which matches
        // updateViews hiding those banners below that level.
        if (buildManager.isApi26OrLater()) {
            trackingViewModel.run {
                permissionsLive.observe(viewLifecycleOwner) { updateViews() }
            }
            bleManager.run {
                bluetoothEnabled.observe(viewLifecycleOwner) { updateViews() }
                permissionRequests.observe(viewLifecycleOwner) { updateViews() }
            }
        }
    }

    private fun observeSurveyState() {
        surveyViewModel.run {
            busyLiveData.observe(viewLifecycleOwner) {
                if (it) showProgressBar() else hideProgressBar()
            }
            errorLiveData.observe(viewLifecycleOwner) {
                showSnackbar(it)
            }
            // Each survey emitted here loads its URL; handleSurvey in the view model posts only
            // surveys whose url is non-empty.
            surveyLiveData.observe(viewLifecycleOwner) {
                loadSurveyUrl(survey = it)
            }
        }
    }

    private fun showSnackbar(error: ApiError) {
        snackbar?.dismiss()
        // Stays on screen until it is dismissed or replaced; its action runs fetchSurvey again.
        snackbar = Snackbar.make(binding.root, error.errorStringRes, Snackbar.LENGTH_INDEFINITE)
        snackbar?.setAction(R.string.try_again) {
            surveyViewModel.fetchSurvey()
        }
        snackbar?.show()
    }

    private fun setupClickListeners() {
        // Resolved once here and captured by every click handler below.
        val activity = requireActivity()
        binding.apply {
            trackingOffLayout.root.setOnClickListener {
                trackingViewModel.startTracking(activity)
            }
            powerSaveModeWarning.root.setOnClickListener {
                trackingViewModel.openBatterySettings(activity)
            }
            batteryOptimizationWarning.root.setOnClickListener {
                trackingViewModel.showBatteryOptimization(activity, binding.root)
            }
            enableBleLayout.root.setOnClickListener {
                bleManager.requestBluetoothEnable(activity)
            }
            grantBlePermissionLayout.root.setOnClickListener {
                trackingViewModel.requestPermissions(activity = activity)
            }
            linkToExternalUrl.root.setOnClickListener {
                trackingViewModel.openBannerExternalLink(context = activity)
            }
        }
    }

    private fun showProgressBar() = with(binding) {
        apiProgressBar.visibility = VISIBLE
    }

    private fun hideProgressBar() = with(binding) {
        apiProgressBar.visibility = GONE
    }

    private fun updateTrackingBanner() {
        val trackingOffTextView =
            binding.trackingOffLayout.root.findViewById<TextView>(R.id.tracking_off_text_view)
        if (trackerManager.isTrackingValid()) {
            trackingOffTextView.text = getString(R.string.tracking_turned_off)
        } else {
            trackingOffTextView.text = getString(R.string.recording_inactive_banner)
        }
    }

    private fun updateViews() {

        // A null value, meaning nothing has been emitted yet, counts as tracking still running.
        val trackingHasStopped = trackingViewModel.trackingStoppedLive.value ?: false

        // While tracking is stopped, only the tracking-off banner shows; the battery and Bluetooth
        // banners stay hidden whatever their values are.
        if (trackingHasStopped) {
            binding.trackingOffLayout.root.visibility = VISIBLE
            binding.powerSaveModeWarning.root.visibility = GONE
            binding.batteryOptimizationWarning.root.visibility = GONE

            binding.enableBleLayout.root.visibility = GONE
            binding.grantBlePermissionLayout.root.visibility = GONE
        } else {
            binding.trackingOffLayout.root.visibility = GONE
            // Battery banners show only on an explicit true, so a null value hides them.
            binding.powerSaveModeWarning.root.visibility = if (trackingViewModel.batteryStateLive.value == true) VISIBLE else GONE
            binding.batteryOptimizationWarning.root.visibility = if (trackingViewModel.batterySettingsLive.value == true) VISIBLE else GONE

            if (buildManager.isApi26OrLater()) {
                // Only an explicit false shows the enable-Bluetooth banner. The permission banner
                // shows whenever neither permission source is true, which includes the case where
                // both are null.
                binding.enableBleLayout.root.visibility = if (bleManager.bluetoothEnabled.value == false) VISIBLE else GONE
                binding.grantBlePermissionLayout.root.visibility = if (trackingViewModel.permissionsLive.value != true && bleManager.permissionRequests.value != true) VISIBLE else GONE
            } else {
                binding.enableBleLayout.root.visibility = GONE
                binding.grantBlePermissionLayout.root.visibility = GONE
            }
        }

        // Shown or hidden on its own, whatever the tracking state is.
        binding.linkToExternalUrl.root.visibility = if (!trackingViewModel.isOpenMobilityCoinsApp(context = context)) GONE else VISIBLE

        // The tracking-off text is refreshed on every update, even while its banner is hidden.
        updateTrackingBanner()
    }

    override fun onProgressChanged(progress: Int) = with(binding) {
        // The first progress callback makes the bar visible; later callbacks only update its
        // value.
        if (webViewProgressbar.visibility != VISIBLE) {
            webViewProgressbar.visibility = VISIBLE
        }
        webViewProgressbar.progress = progress
    }

    /**
     * Every finished page load hides the bar and then calls navigateBack. That reports
     * onBackHandled when the WebView has history and onCloseRequested when it does not.
     */
    override fun onPageFinished() {
        binding.webViewProgressbar.visibility = GONE
        navigateBack()
    }

    private fun navigateBack() {
        if (canGoBack()) {
            listener?.onBackHandled()
        } else {
            listener?.onCloseRequested()
        }
    }

    private fun bindView(binding: SurveyBinding) {
        this.binding = binding
    }

    private fun loadSurveyUrl(survey: Survey) {
        binding.webView.loadUrl(survey.url)
    }

    /**
     * Back presses are claimed only while the WebView has pages to return to, and goBack then
     * steps through that history.
     */
    override fun canHandleBack(): Boolean = canGoBack()

    override fun goBack() = binding.webView.goBack()

    override fun canGoBack(): Boolean = binding.webView.canGoBack()
}
