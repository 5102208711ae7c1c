/*
 * Runs a statistics screen with a summary, a horizontal row of records, a CO2 comparison per
 * travel mode, and a stack of warning banners about tracking, battery, Bluetooth and permissions.
 * Views and click handlers are set up in onViewCreated. Observers and the summary and
 * record-overview adapters are set up later, in onActivityCreated. Statistics LiveData drives the
 * content, the refresh spinner, error snackbars and the switch between content and the empty
 * state. Every tracking, battery and Bluetooth LiveData change goes through updateVisibility,
 * which rereads all current values. Date-range picks from the child picker and swipe-to-refresh
 * both go back to the statistics view model.
 */
package app.statistics2

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.gfk.mobilitytracker.R
import com.google.android.material.snackbar.Snackbar
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.statistics.StatisticAttribute
import de.solvaren.solvaren.network.models.statistics.StatisticEntity
import de.solvaren.solvaren.util.viewBinding
import app.alerts.BluetoothStateMonitor
import app.alerts.DeviceInfoProvider
import app.alerts.MarkerImageLoader
import app.alerts.TrackingController
import app.alerts.WebLauncher
import app.binding.EmissionsComparisonItemBinding
import app.binding.StatisticsBinding
import app.statistics.StatisticsOverviewAdapter
import app.statistics.StatisticsTotalOverviewAdapter
import app.statistics.StatisticsRecordAdapter
import app.util.ModeLookup
import di.AppComponentHolder
import javax.inject.Inject
import communitymap.DateRangePickerFragment
import communitymap.DateRangeCallback
import network.api.ApiError
import session.Session
import statistics.StatisticsSummaryViewModel
import ui.home.HomeViewModel

/**
 * Acts as the callback for the embedded date-range picker and as the swipe-refresh listener, so
 * both user actions land in methods of this class.
 */
class StatisticsFragment : Fragment(), DateRangeCallback, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The host activity implements this to react to the toolbar's settings item; onAttach picks it
     * up by checking the context's type.
     */
    interface SettingsListener {
        fun onSettingsClicked()
    }

    companion object {
        const val ITEM_SPACING = 8
    }

    /**
     * These injected fields are only filled by the inject call in onCreate, so reading any of them
     * earlier throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var session: Session

    @Inject
    lateinit var trackerManager: TrackingController

    @Inject
    lateinit var webBrowserManager: WebLauncher

    @Inject
    lateinit var imageManager: MarkerImageLoader

    @Inject
    lateinit var buildManager: DeviceInfoProvider

    @Inject
    lateinit var bleManager: BluetoothStateMonitor

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Stays null when the host does not implement SettingsListener; the settings item is then
     * still consumed but does nothing.
     */
    private var settingsListener: SettingsListener? = null

    /**
     * Scoped to the activity, so this instance is shared with anything else in the same activity
     * asking for HomeViewModel. Being lazy, it must not be touched before injection and
     * attachment.
     */
    private val trackingViewModel: HomeViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[HomeViewModel::class.java]
    }

    /**
     * Scoped to this fragment, so it outlives view recreation and its LiveData can already hold
     * values when the observers reattach.
     */
    private val statisticsViewModel: StatisticsSummaryViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[StatisticsSummaryViewModel::class.java]
    }

    private var binding: StatisticsBinding by viewBinding()

    /**
     * The three adapters are lateinit and filled at different lifecycle steps. recordAdapter comes
     * from setUpRanking in onViewCreated and must exist before setUpRecordOverview passes it on.
     */
    private lateinit var summaryOverviewAdapter: StatisticsTotalOverviewAdapter
    private lateinit var recordOverviewAdapter: StatisticsOverviewAdapter
    private lateinit var recordAdapter: StatisticsRecordAdapter

    override fun onAttach(context: Context) {
        super.onAttach(context)

        settingsListener = if (context is SettingsListener) {
            context
        } else {
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before either lazy view model is read, because both need
        // viewModelFactory.
        AppComponentHolder.getComponent().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?): View {
        binding = StatisticsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here: setUpRanking creates recordAdapter before onActivityCreated builds the
     * overview adapter that wraps it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        addChildFragment()
        setUpToolbar()
        setUpSwipeRefresh()
        setUpEmissions()
        setUpRanking()
        setUpClickListeners()
    }

    /**
     * Observers are registered before the summary and overview adapters exist. This works because
     * LiveData only delivers once the view lifecycle is STARTED, which comes after this method
     * returns.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        observeTrackingState()
        observeStatistics()

        setUpSummary()
        setUpRecordOverview()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.home_default_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDateRangeSelected(dateRange: String) {
        statisticsViewModel.updateDateRange(requireContext(), dateRange)
    }

    /**
     * Returns true for the settings item even when no listener is attached, so the event never
     * reaches super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_settings) {
            settingsListener?.onSettingsClicked()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Only asks for a reload. The spinner is stopped later by the isLoadingLive observer, not
     * here.
     */
    override fun onRefresh() {
        statisticsViewModel.refresh(requireContext())
    }

    private fun setUpEmissions() {
        updateEmissionsVisibility()
        setUpEmissionsInfo()
    }

    /**
     * Returns without touching the rows while the entity or its mode list is missing. Otherwise it
     * drops all existing rows and adds one per non-null absolute, so repeated attributes never
     * stack rows.
     */
    private fun addAbsolutes(attribute: StatisticAttribute) {
        val modes = statisticsViewModel.entityLive.value?.modes ?: return
        clearEmissionModes()
        attribute.absolutes.filterNotNull().forEach { addModeRow(modes, it) }
    }

    /**
     * The summary is bound for every entity. Records and the comparison are refreshed only when it
     * has statistics; otherwise updateSummary hides the record views.
     */
    private fun showEntity(entity: StatisticEntity) {
        updateSummary(entity)

        if (entity.hasStatistics) {
            updateRecords(entity)
            showComparison(entity)
        }
    }


    private fun formatCarbonEmission(mode: Mode): String {
        // Rounds to whole units in the default locale, e.g. 142.6 becomes "143".
        return String.format("%.0f", mode.carbonEmissionPerKilometer)
    }

    private fun clearEmissionModes() {
        binding.emissionsLayout.graphsContainer.removeAllViews()
    }

    /**
     * Joins the text and link with a space and makes only the link part clickable. For example,
     * text "Offset" (6 chars) and link "abc" (3) give "Offset abc", with the span over indices 7
     * to 10. Taps only register when the TextView has LinkMovementMethod set.
     */
    private fun createLinkedText(context: Context, text: String, link: String): SpannableStringBuilder {
        val span = object : ClickableSpan() {
            override fun onClick(view: View) {
                webBrowserManager.launchUrl(context, link)
            }
        }
        val content = "$text $link"
        val result = SpannableStringBuilder(content)
        val start = content.length - link.length
        val end = content.length
        result.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return result
    }

    private fun showEmptyState() {
        binding.noDataLayout.root.visibility = View.VISIBLE
        binding.contentContainer.visibility = View.GONE
    }

    /**
     * The activity is captured once and reused by every banner's click handler.
     */
    private fun setUpClickListeners() {
        val activity = requireActivity()
        binding.trackingOffLayout.root.setOnClickListener {
            trackingViewModel.startTracking(activity)
        }

        binding.powerSaveModeWarningLayout.root.setOnClickListener {
            trackingViewModel.openBatterySettings(activity)
        }
        binding.batteryOptimizationWarning.root.setOnClickListener {
            trackingViewModel.showBatteryOptimization(activity, binding.root)
        }

        binding.enableBleLayout.root.setOnClickListener {
            bleManager.requestBluetoothEnable(activity)
        }

        binding.grantBlePermissionLayout.root.setOnClickListener {
            trackingViewModel.requestPermissions(activity)
        }

        binding.linkToExternalUrl.root.setOnClickListener {
            trackingViewModel.openBannerExternalLink(activity)
        }
    }

    /**
     * Each observer ignores its value and calls updateVisibility, which reads every source again,
     * so the order of emissions does not matter.
     */
    private fun observeTrackingState() {
        trackingViewModel.trackingStoppedLive.observe(viewLifecycleOwner, { updateVisibility() })
        trackingViewModel.batteryStateLive.observe(viewLifecycleOwner, { updateVisibility() })
        trackingViewModel.batterySettingsLive.observe(viewLifecycleOwner, { updateVisibility() })

        // The Bluetooth and permission sources are only observed under the same flag that
        // updateBluetoothVisibility checks.
        if (buildManager.isApi26OrLater()) {
            trackingViewModel.permissionsLive.observe(viewLifecycleOwner, { updateVisibility() })
            bleManager.bluetoothEnabled.observe(viewLifecycleOwner, { updateVisibility() })
            bleManager.permissionRequests.observe(viewLifecycleOwner, { updateVisibility() })
        }
    }

    private fun observeStatistics() {
        // Each entity emission redraws the summary, records and comparison; each attribute
        // emission rebuilds the mode rows.
        statisticsViewModel.entityLive.observe(viewLifecycleOwner, { showEntity(it) })
        statisticsViewModel.attributeLive.observe(viewLifecycleOwner, { addAbsolutes(it) })
        statisticsViewModel.isLoadingLive.observe(viewLifecycleOwner, {
            if (it) {
                startRefreshing()
            } else {
                stopRefreshing()
            }
        })
        // A snackbar is shown for every error value delivered, including one redelivered when the
        // view is recreated.
        statisticsViewModel.errorLive.observe(viewLifecycleOwner, { showSnackbar(it) })
        statisticsViewModel.contentAvailableLive.observe(viewLifecycleOwner, {
            if(it) {
                showContent()
            } else {
                showEmptyState()
            }
        })
    }

    /**
     * The host must be an AppCompatActivity, or the cast throws. setHasOptionsMenu is what makes
     * the system call onCreateOptionsMenu and onOptionsItemSelected.
     */
    private fun setUpToolbar() {
        val activity = activity as AppCompatActivity

        activity.setSupportActionBar(binding.titleAppbarLayout.toolbar)
        val actionBar = activity.supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(false)
        binding.titleAppbarLayout.titleText.text = getString(R.string.statistics)
        setHasOptionsMenu(true)
    }

    /**
     * Setting LinkMovementMethod is what lets the ClickableSpan from createLinkedText receive
     * taps.
     */
    private fun setUpEmissionsInfo() {
        val layout = binding.emissionsLayout
        val text = getString(R.string.statistics_co2_compensate)
        val link = getString(R.string.statistics_co2_atmosfair)
        layout.compensateText.text = createLinkedText(requireContext(), text, link)
        layout.compensateText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Runs on every view creation and replaces whatever fragment sits in the container with a new
     * picker. The commit is asynchronous.
     */
    private fun addChildFragment() {
        val child = DateRangePickerFragment()
        childFragmentManager
            .beginTransaction()
            .replace(binding.dateRangePickerContainer.id, child)
            .commit()
    }

    /**
     * hasEmissions is checked only when the view is created, not again when new entities arrive.
     * The selector is fixed to one element with position 0 selected.
     */
    private fun updateEmissionsVisibility() {
        val layout = binding.emissionsLayout

        layout.root.visibility = if(statisticsViewModel.hasEmissions()) {
            View.VISIBLE
        } else {
            View.GONE
        }

        layout.itemSelector.setElementsCount(1)
        layout.itemSelector.setSelectedPosition(0)
    }

    /**
     * The totals are written whatever the carbon data. The container, asterisk and selector all
     * end up visible exactly when hasCarbonData is true.
     */
    private fun showComparison(entity: StatisticEntity) {
        binding.emissionsLayout.comparisonContainer.visibility = View.VISIBLE
        val layout = binding.emissionsLayout

        layout.overallValue.text = entity.co2SumKg
        layout.mixValue.text = getString(R.string.statistics_co2_mix_value, entity.co2MixGPerKm)

        val hasCarbonData = entity.hasCarbonEmission
        layout.comparisonContainer.visibility = if (hasCarbonData) {
            View.VISIBLE
        } else {
            View.GONE
        }

        layout.overallValueAsterisk.visibility = if (hasCarbonData) {
            View.VISIBLE
        } else {
            View.GONE
        }

        layout.itemSelector.visibility = if (hasCarbonData) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun setUpRecordOverview() {
        val layout = binding.recordsLayout
        recordOverviewAdapter = StatisticsOverviewAdapter(requireContext(),
                layout.recordOverviewContent, recordAdapter, layout.rankingLayout)
    }

    /**
     * The record list scrolls horizontally, with vertical dividers between items from the
     * HORIZONTAL decoration.
     */
    private fun setUpRanking() {
        val recordLayout = binding.recordsLayout.rankingLayout
        val decoration = DividerItemDecoration(requireContext(), DividerItemDecoration.HORIZONTAL)

        recordAdapter = StatisticsRecordAdapter(requireContext())

        recordLayout.recordList.adapter = recordAdapter
        recordLayout.recordList.addItemDecoration(decoration)
        recordLayout.recordList.layoutManager = LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false)
    }

    private fun updateRecords(entity: StatisticEntity) {
        // Each record item is sized from the banner's width minus 5 px, once the banner is laid
        // out: an entity kept from before a rotation arrives before the first layout. For example,
        // a 1080 px banner gives the adapter 1075 px, a quarter of it for each item.
        binding.recordsLayout.banner.doOnLayout {
            // doOnLayout runs the block at once if the banner is already laid out; otherwise it
            // runs once after the next layout. The width is set before setEntity so items are
            // sized with the new value.
            recordAdapter.setItemWidth(it.width - 5)
            recordOverviewAdapter.setEntity(entity)
        }
    }

    private fun setUpSummary() {
        val layout = binding.summaryLayout
        summaryOverviewAdapter = StatisticsTotalOverviewAdapter(requireContext(),
                layout.summaryContent, layout.rankingLayout)
    }

    private fun setUpSwipeRefresh() {
        val context = requireContext()

        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(context, R.color.palette_primary))
    }

    /**
     * With no statistics, both the record overview and the ranking row are hidden, but the summary
     * adapter is still bound to the entity.
     */
    private fun updateSummary(entity: StatisticEntity) {
        val records = binding.recordsLayout
        records.recordOverviewContent.visibility = if (entity.hasStatistics) {
            View.VISIBLE
        } else {
            View.GONE
        }

        records.rankingLayout.root.visibility = if (entity.hasStatistics) {
            View.VISIBLE
        } else {
            View.GONE
        }

        summaryOverviewAdapter.bind(entity)
    }

    private fun showContent() {
        binding.noDataLayout.root.visibility = View.GONE
        binding.contentContainer.visibility = View.VISIBLE
        // Moves focus into the content whenever it becomes visible again after the empty state.
        binding.contentContainer.requestFocus()
    }

    /**
     * The banner text depends only on isTrackingValid: the turned-off message when valid, the
     * inactive message otherwise. It is updated even while the banner is hidden.
     */
    private fun updateBannerText() {
        val textView: TextView = binding.trackingOffLayout.root.findViewById(R.id.tracking_off_text_view)

        if(trackerManager.isTrackingValid()) {
            textView.text = getString(R.string.tracking_turned_off)
        } else {
            textView.text = getString(R.string.recording_inactive_banner)
        }
    }

    /**
     * Values are compared with == true, so a null LiveData value counts as false. When tracking is
     * stopped, only the tracking-off banner shows among the five warning banners. The
     * external-link banner is decided separately in both cases.
     */
    private fun updateVisibility() {
        if (trackingViewModel.trackingStoppedLive.value == true) {
            binding.trackingOffLayout.root.visibility = View.VISIBLE
            binding.powerSaveModeWarningLayout.root.visibility = View.GONE
            binding.batteryOptimizationWarning.root.visibility = View.GONE
            binding.enableBleLayout.root.visibility = View.GONE
            binding.grantBlePermissionLayout.root.visibility = View.GONE
        } else {
            binding.trackingOffLayout.root.visibility = View.GONE
            binding.powerSaveModeWarningLayout.root.visibility = if (trackingViewModel.batteryStateLive.value == true) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.batteryOptimizationWarning.root.visibility = if (trackingViewModel.batterySettingsLive.value == true) {
                View.VISIBLE
            } else {
                View.GONE
            }

            updateBluetoothVisibility()
        }

        binding.linkToExternalUrl.root.visibility = if (trackingViewModel.isOpenMobilityCoinsApp(context)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        updateBannerText()
    }

    /**
     * The enable-Bluetooth banner shows only when the state is exactly false, so an unknown (null)
     * state hides it. The permission banner shows unless either source is true; for example, null
     * permissions and false requests show it.
     */
    private fun updateBluetoothVisibility() {
        if (buildManager.isApi26OrLater()) {
            binding.enableBleLayout.root.visibility = if (bleManager.bluetoothEnabled.value == false) {
                View.VISIBLE
            } else {
                View.GONE
            }
            val isMissingPermissions = trackingViewModel.permissionsLive.value != true &&
                    bleManager.permissionRequests.value != true
            binding.grantBlePermissionLayout.root.visibility = if (isMissingPermissions) {
                View.VISIBLE
            } else {
                View.GONE
            }
        } else {
            binding.enableBleLayout.root.visibility = View.GONE
            binding.grantBlePermissionLayout.root.visibility = View.GONE
        }
    }

    /**
     * Inside this method the local binding shadows the fragment's binding. The fragment's views
     * are reached only through layout, captured first.
     */
    private fun addModeRow(modes: List<Mode>, entry: StatisticAttribute.Entry) {
        val layout = binding.emissionsLayout

        val binding = EmissionsComparisonItemBinding.inflate(layoutInflater, layout.comparisonContainer, false)

        val mode = ModeLookup.findMode(entry.mode, requireContext(), modes)
        val distance = entry.formattedValue
        // The mix value comes from the mode's per-kilometre emission, not from the entry, while
        // the distance text comes from the entry.
        val carbon = formatCarbonEmission(mode)

        imageManager.loadLabelIcon(mode, binding.comparisonIcon)
        // The mode's colour tints both the icon and the value text, so each row matches its mode.
        binding.comparisonIcon.setColorFilter(mode.color.value)
        binding.comparisonName.text = mode.name
        binding.comparisonValue.text = distance

        binding.comparisonValue.setTextColor(mode.color.value)

        binding.mixValue.text = getString(R.string.statistics_co2_mix_value, carbon)

        layout.graphsContainer.addView(binding.root)
    }

    private fun startRefreshing() {
        binding.swipeRefresh.isRefreshing = true
    }

    private fun stopRefreshing() {
        binding.swipeRefresh.isRefreshing = false
    }

    private fun showSnackbar(error: ApiError) {
        // errorStringRes is passed as a string resource id, so the text is looked up in the
        // current locale.
        Snackbar.make(binding.root, error.errorStringRes, Snackbar.LENGTH_LONG).show()
    }
}
