/*
 * Shows community statistics for a chosen date range together with banners about the tracking,
 * battery and Bluetooth state. Injection in onCreate must come before the lazily created view
 * models are first used. The view is built in onViewCreated, and the LiveData observers are
 * registered in onActivityCreated. Statistics arrive through statisticsViewModel after a date
 * range selection or a swipe refresh, and each is split across the render helpers. Every banner
 * source funnels into updateBanners, which recomputes all banner visibilities from the sources'
 * current values, so the order in which they emit does not matter.
 */
package app.community

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gfk.mobilitytracker.R
import com.google.android.material.snackbar.Snackbar
import de.solvaren.solvaren.network.models.statistics.CommunityStatistics
import de.solvaren.solvaren.util.viewBinding
import app.binding.CommunityBinding
import app.alerts.BluetoothStateMonitor
import app.alerts.DeviceInfoProvider
import app.alerts.TrackingController
import communitymap.DateRangePickerFragment
import communitymap.DateRangeCallback
import di.AppComponentHolder
import ui.home.HomeViewModel
import network.api.ApiError
import javax.inject.Inject

class CommunityFragment : Fragment(), DateRangeCallback, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Filled by inject(this) in onCreate. Being lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var trackerManager: TrackingController

    @Inject
    lateinit var buildManager: DeviceInfoProvider

    @Inject
    lateinit var bleManager: BluetoothStateMonitor

    /**
     * Assigned in onCreateView before the root view is returned, so every method called from
     * onViewCreated onward can use it.
     */
    private var binding by viewBinding<CommunityBinding>()

    /**
     * Scoped to the host activity, so any fragment that asks ViewModelProvider with the same
     * activity and factory gets this same HomeViewModel instance. The lazy block needs both the
     * injected factory and an attached activity.
     */
    private val trackingViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[HomeViewModel::class.java]
    }

    /**
     * Scoped to this fragment, so the statistics state lives as long as the fragment rather than
     * the activity.
     */
    private val statisticsViewModel: StatisticsViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[StatisticsViewModel::class.java]
    }

    /**
     * Base bubble height in pixels, scaled per mode in renderKilometers. It stays 0 until
     * onActivityCreated, but observers only receive values once the view lifecycle is STARTED,
     * which happens later.
     */
    private var bubbleSize = 0

    /**
     * Runs after onViewCreated, so viewLifecycleOwner and binding already exist when the observers
     * are registered here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        observeStates()
        observeStatistics()
        bubbleSize = resources.getDimension(R.dimen.community_bubble_view_size).toInt()
    }

    /**
     * Null when the host does not implement SettingsListener. The settings item is then still
     * consumed, but nothing happens.
     */
    private var settingsListener: SettingsListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        settingsListener = context as? SettingsListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any lazy view model is touched, because both read viewModelFactory.
        AppComponentHolder.getComponent().inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_default_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = CommunityBinding.inflate(inflater, container, false).run {
        binding = this
        root
    }

    /**
     * Reloads the statistics for the given range. requireContext throws if this is called while
     * the fragment is detached.
     */
    override  fun onDateRangeSelected(dateRange: String) {
    
        statisticsViewModel.fetch(requireContext(), dateRange)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_settings) {
            settingsListener?.onSettingsClicked()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Each step reads binding, which onCreateView has already set.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addMapFragment()
        setupToolbar()
        updateTravelSpeedVisibility()
        setupSwipeRefresh()
        bindClickListeners()
    }

    /**
     * The activity is captured once and passed to every handler, so the click lambdas hold this
     * FragmentActivity rather than looking it up on each click.
     */
    private fun bindClickListeners() {
        val activity = requireActivity()
        binding.trackingOffLayout.root.setOnClickListener { onStartClick(activity, it) }
        binding.powerSaveModeWarning.root.setOnClickListener { onPowerSaveClick(activity, it) }
        binding.batteryOptimizationWarning.root.setOnClickListener { onBatteryOptimizationClick(activity, it) }
        binding.enableBleLayout.root.setOnClickListener { onBleClick(activity, it) }
        binding.grantBlePermissionLayout.root.setOnClickListener { onGrantPermissionClick(activity, it) }
        binding.linkToExternalUrl.root.setOnClickListener { onExternalLinkClick(activity, it) }
    }

    /**
     * The three tracking and battery sources are always observed. Each emission recomputes every
     * banner rather than only the one whose source changed.
     */
    private fun observeStates() {
        trackingViewModel.trackingStoppedLive.observe(viewLifecycleOwner) { updateBanners() }
        trackingViewModel.batteryStateLive.observe(viewLifecycleOwner) { updateBanners() }
        trackingViewModel.batterySettingsLive.observe(viewLifecycleOwner) { updateBanners() }

        // Bluetooth and permission sources are only observed on API 26 or later; on older versions
        // updateBluetoothBanners hides both related banners.
        if (buildManager.isApi26OrLater) {
            trackingViewModel.permissionsLive.observe(viewLifecycleOwner) { updateBanners() }
            bleManager.bluetoothEnabled.observe(viewLifecycleOwner) { updateBanners() }
            bleManager.permissionRequests.observe(viewLifecycleOwner) { updateBanners() }
        }
    }

    /**
     * isLoading alone drives the swipe indicator, so both fetch and refresh show it, and only an
     * emitted false hides it.
     */
    private fun observeStatistics() {
        statisticsViewModel.statistics.observe(viewLifecycleOwner) { renderStatistics(it) }
        statisticsViewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            if (isLoading) {
                showRefreshing()
            } else {
                hideRefreshing()
            }
        }
        statisticsViewModel.errorMessage.observe(viewLifecycleOwner) { showSnackbar(it) }
        // Switches between the no-data layout and the content container. The two are always set as
        // a pair, so exactly one is visible after each emission.
        statisticsViewModel.isEmpty.observe(viewLifecycleOwner) { isEmpty ->
            if (isEmpty) {
                showPlaceholder()
            } else {
                showContent()
            }
        }
    }

    private fun setupToolbar() {
        // A hard cast: a host that is not an AppCompatActivity throws ClassCastException here.
        val activity = this.activity as AppCompatActivity
        activity.setSupportActionBar(binding.titleAppbarLayout.toolbar)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        binding.titleAppbarLayout.titleText.text = getString(R.string.community)
        // Without this the fragment's onCreateOptionsMenu is never called, so the settings item
        // would not appear.
        setHasOptionsMenu(true)
    }

    /**
     * Puts a DateRangePickerFragment into the picker container. Using replace instead of add means
     * a recreated view swaps out any child already in that container rather than stacking a second
     * one.
     */
    private fun addMapFragment() {
        val fragment = DateRangePickerFragment()
        childFragmentManager.beginTransaction().replace(
            binding.dateRangePickerContainer.id,
            fragment
        ).commit()
    }

    private fun renderStatistics(statistics: CommunityStatistics) {
        renderSavedEmissions(statistics)
        renderEmissions(statistics)
        renderKilometers(statistics)
        renderTravelSpeed(statistics)
    }

    /**
     * Both speeds are truncated by toInt, so 4.9 shows as 4 on the gauge and in the text.
     */
    private fun renderTravelSpeed(statistics: CommunityStatistics) {
        binding.travelSpeedLayout.apply {
            val (walking, driving) = statistics.velocities()
            val walkingSpeed = walking.toInt()
            val drivingSpeed = driving.toInt()
            drivingSpeedGauge.setValue(drivingSpeed)
            walkingSpeedGauge.setValue(walkingSpeed)
            drivingSpeedText.text = drivingSpeed.toString()
            walkingSpeedText.text = walkingSpeed.toString()
        }
    }

    private fun showSnackbar(error: ApiError) {
        Snackbar.make(
            binding.root,
            error.getErrorStringRes(),
            Snackbar.LENGTH_LONG
        ).show()
    }

    /**
     * Bubble heights are the scale times bubbleSize. For example, with bubbleSize 120 and
     * walkScale 0.5, the walking bubble becomes 60 px tall.
     */
    private fun renderKilometers(statistics: CommunityStatistics) {
        binding.muscleKilometersLayout.apply {
            val (walkKm, cycleKm) = statistics.kilometers()
            val (walkScale, cycleScale) = statistics.kilometerScales()

            walkKilometersText.text = walkKm
            cycleKilometersText.text = cycleKm

            walkKilometersBubble.layoutParams.apply {
                height = (bubbleSize * walkScale).toInt()
                // Reassigning the params object makes the view apply the changed height.
                walkKilometersBubble.layoutParams = this
            }

            cycleKilometersBubble.layoutParams.apply {
                // A zero cycle scale leaves the previous height unchanged instead of collapsing
                // the bubble to 0 px.
                if (cycleScale != 0F) {
                    height = (bubbleSize * cycleScale).toInt()
                }
                cycleKilometersBubble.layoutParams = this
            }
        }
    }

    /**
     * These bubbles are sized through scaleX and scaleY, which change only how the view is drawn,
     * not its layout height.
     */
    private fun renderSavedEmissions(statistics: CommunityStatistics) {
        binding.savedEmissionsLayout.apply {
            val (walkSaved, cycleSaved) = statistics.savedEmissions()
            val (walkScale, cycleScale) = statistics.savedEmissionsScales()

            walkSavedEmissionsBubble.scaleX = walkScale
            walkSavedEmissionsBubble.scaleY = walkScale
            cycleSavedEmissionsBubble.scaleX = cycleScale
            cycleSavedEmissionsBubble.scaleY = cycleScale

            // Uses the default locale, so 2.34 becomes "2.3", or "2,3" in locales that use a comma
            // as the decimal separator.
            walkSavedEmissionsText.text = String.format("%.1f", walkSaved)
            cycleSavedEmissionsText.text = String.format("%.1f", cycleSaved)

            val walkParams = walkSavedEmissionsBubble.layoutParams
            walkSavedEmissionsBubble.layoutParams = walkParams

            val cycleParams = cycleSavedEmissionsBubble.layoutParams
            cycleSavedEmissionsBubble.layoutParams = cycleParams
        }
    }


    /**
     * Scale changes do not trigger a relayout by themselves, which is why requestLayout is called
     * on both bubbles afterwards.
     */
    private fun renderEmissions(statistics: CommunityStatistics) {
        binding.emissionsLayout.apply {
            val (carEmissions, bikeEmissions) = statistics.co2Emissions()
            val (carScale, bikeScale) = statistics.co2Scales()

            bikeEmissionsBubble.scaleX = bikeScale
            bikeEmissionsBubble.scaleY = bikeScale
            carEmissionsBubble.scaleX = carScale
            carEmissionsBubble.scaleY = carScale

            carEmissionsText.text = carEmissions
            bikeEmissionsText.text = bikeEmissions

            bikeEmissionsBubble.requestLayout()
            carEmissionsBubble.requestLayout()
        }
    }

    /**
     * Called by SwipeRefreshLayout on a pull gesture, since setupSwipeRefresh registers this
     * fragment as its listener.
     */
    override fun onRefresh() {
        statisticsViewModel.refresh(requireContext())
    }

    private fun setupSwipeRefresh() {
        val context = requireContext()
        binding.swipeRefresh.apply {
            setOnRefreshListener(this@CommunityFragment)
            setColorSchemeColors(ContextCompat.getColor(context, R.color.palette_primary))
        }
    }

    /**
     * Read once when the view is created and not observed, so a later change only shows after the
     * view is recreated.
     */
    private fun updateTravelSpeedVisibility() {
        binding.travelSpeedLayout.root.visibility = if (statisticsViewModel.isTravelSpeedVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun showRefreshing() {
        binding.swipeRefresh.isRefreshing = true
    }

    private fun hideRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    private fun showContent() {
        binding.noDataLayout.root.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
    }

    private fun showPlaceholder() {
        binding.noDataLayout.root.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
    }

    private fun onStartClick(activity: FragmentActivity, view: View) {
        trackingViewModel.startTracking(activity)
    }

    private fun onPowerSaveClick(activity: FragmentActivity, view: View) {
        trackingViewModel.openBatterySettings(activity)
    }

    private fun onBatteryOptimizationClick(activity: FragmentActivity, view: View) {
        trackingViewModel.showBatteryOptimization(activity, binding.root)
    }

    private fun onBleClick(activity: FragmentActivity, view: View) {
        bleManager.requestBluetoothEnable(activity)
    }

    private fun onGrantPermissionClick(activity: FragmentActivity, view: View) {
        trackingViewModel.requestPermissions(activity)
    }

    private fun onExternalLinkClick(activity: FragmentActivity, view: View) {
        trackingViewModel.openBannerExternalLink(activity)
    }

    /**
     * A null LiveData value counts as false. When tracking is stopped, only the tracking-off
     * banner is shown and every warning is hidden, so stopped tracking takes precedence. For
     * example, stopped plus power-save mode shows only the tracking-off banner. The external link
     * and the banner text are updated in either case.
     */
    private fun updateBanners() {
        val trackingStopped = trackingViewModel.trackingStoppedLive.value == true
        if (trackingStopped) {
            binding.trackingOffLayout.root.visibility = View.VISIBLE
            binding.powerSaveModeWarning.root.visibility = View.GONE
            binding.batteryOptimizationWarning.root.visibility = View.GONE
            binding.enableBleLayout.root.visibility = View.GONE
            binding.grantBlePermissionLayout.root.visibility = View.GONE
        } else {
            binding.trackingOffLayout.root.visibility = View.GONE
            val powerSaveMode = trackingViewModel.batteryStateLive.value == true
            binding.powerSaveModeWarning.root.visibility =
                if (powerSaveMode) View.VISIBLE else View.GONE
            val batteryOptimization = trackingViewModel.batterySettingsLive.value == true
            binding.batteryOptimizationWarning.root.visibility =
                if (batteryOptimization) View.VISIBLE else View.GONE
            updateBluetoothBanners()
        }
        binding.linkToExternalUrl.root.visibility =
            if (trackingViewModel.isOpenMobilityCoinsApp(context))
                View.VISIBLE else View.GONE
        updateTrackingText()
    }

    /**
     * The Bluetooth banner appears only for an explicit false, so a source with no value yet keeps
     * it hidden. The permission banner appears unless either permission source is true, so a null
     * in both sources shows it.
     */
    private fun updateBluetoothBanners() {
        if (buildManager.isApi26OrLater) {
            val bleTurnedOff = bleManager.bluetoothEnabled.value == false
            binding.enableBleLayout.root.visibility = if (bleTurnedOff) View.VISIBLE else View.GONE
            val hasPermission = trackingViewModel.permissionsLive.value == true ||
                    bleManager.permissionRequests.value == true
            binding.grantBlePermissionLayout.root.visibility =
                if (!hasPermission) View.VISIBLE else View.GONE
        } else {
            binding.enableBleLayout.root.visibility = View.GONE
            binding.grantBlePermissionLayout.root.visibility = View.GONE
        }
    }

    /**
     * The text view is looked up inside the included tracking-off layout. Its message depends on
     * trackerManager.isTrackingValid and is refreshed on every updateBanners call, even while the
     * banner is hidden.
     */
    private fun updateTrackingText() {
        binding.trackingOffLayout.root.findViewById<TextView>(R.id.tracking_off_text_view).apply {
            if (trackerManager.isTrackingValid) {
                text = getString(R.string.tracking_turned_off)
            } else {
                text = getString(R.string.recording_inactive_banner)
            }
        }
    }

    /**
     * Being a fun interface, it can be implemented with a lambda. onAttach only picks it up when
     * the host context implements it.
     */
    fun interface SettingsListener {
        fun onSettingsClicked()
    }
}
