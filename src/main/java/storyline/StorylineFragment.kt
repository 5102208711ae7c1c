/*
 * Shows one day's storyline as a map plus a bottom-sheet list of stories, under a calendar app bar
 * and a stack of tracking, battery and Bluetooth banners. Data flows one way: StorylineViewModel
 * and HomeViewModel publish LiveData, the observers push it into the adapter, the map controller,
 * the calendar controller and the sheet views, and user actions go back as view-model calls that
 * cause fresh emissions. Many handlers read the view model's current storyline and selectedStory
 * synchronously instead of keeping their own copies. Injection must run in onCreate before the
 * lazy view models are touched. Views and controllers are built in onViewCreated before observers
 * attach, and listeners are attached in onResume and detached in onPause.
 */
package storyline

import session.Session
import actions.StoryActions
import app.statistics.StorylineAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import calendar.CalendarController
import platform.AppClock
import com.gfk.mobilitytracker.R
import com.google.android.material.snackbar.Snackbar
import app.binding.StorylineBinding
import de.solvaren.solvaren.network.models.days.Day
import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.network.models.user.userFentaLia.UserGapAnnotation
import de.solvaren.solvaren.util.viewBinding
import de.solvaren.solvaren.views.ScrollerLinearLayoutManager
import di.AppComponentHolder
import dialogs.EditStoryDialog
import dialogs.StoryEditListener
import dialogs.MergeStoryDialog
import dialogs.PublicTransportDialog
import app.fentalia.PurposeOfStayDialogFragment
import dialogs.RemoveStoryDialog
import app.fentalia.StoryUpdateListener
import app.fentalia.TransportModeDialog
import app.fentalia.UserGapAnnotationDialog
import app.fentalia.UserGapAnnotationDialogFragment
import dialogs.UserGapAnnotationListener
import events.Event
import ui.home.HomeViewModel
import java.time.ZonedDateTime
import javax.inject.Inject
import app.alerts.BluetoothStateMonitor
import app.alerts.DeviceInfoProvider
import app.alerts.MarkerImageLoader
import app.alerts.TrackingController
import app.util.DateTimeUtils
import app.util.DistanceFormats
import app.util.showConfirmAllItemsDialog

    /**
     * One object serves as callback target for the bottom sheet, calendar, adapter, map controller
     * and every edit dialog, so every user action arrives in this class and is forwarded to
     * storyViewModel.
     */
    class StorylineFragment : Fragment(),
                              BottomSheetController.SheetStateListener,
                              CalendarController.CalendarDelegate,
                              StorylineAdapter.StorylineListener,
                              StoryMapController.StoryClickListener,
                              StoryActions,
                              StoryUpdateListener,
                              UserGapAnnotationListener,
                              StoryEditListener {

        /**
         * Read by both lazy view-model properties, so it must be injected before either property
         * is first accessed.
         */
        @Inject
        lateinit var viewModelFactory: ViewModelProvider.Factory

        @Inject
        lateinit var imageManager: MarkerImageLoader

        @Inject
        lateinit var trackerManager: TrackingController

        @Inject
        lateinit var bleManager: BluetoothStateMonitor

        @Inject
        lateinit var buildManager: DeviceInfoProvider

        /**
         * Bound to binding.mapView in initMap and cleared in onDestroyView, so it must not be used
         * outside the view's lifetime.
         */
        @Inject
        lateinit var mapState: StoryMapController

        @Inject
        lateinit var session: Session

        @Inject
        lateinit var appClock: AppClock

        /**
         * Attached to the sheet view in setupBottomSheet. Its listener is set only between
         * onResume and onPause, so onExpanded and onCollapsed arrive only while the fragment is
         * resumed.
         */
        @Inject
        lateinit var bottomSheetState: BottomSheetController

        /**
         * Created in setupCalendar during onViewCreated. Any access before that throws, which is
         * why the observers that use it are registered later, in onActivityCreated.
         */
        private lateinit var calendarState: CalendarController
        /**
         * Nullable; every use goes through ?. so calls made before initRecyclerView do nothing.
         */
        private var adapter: StorylineAdapter? = null
        /**
         * Null when the host activity does not implement StorylineListener; badge and settings
         * notifications are then dropped.
         */
        private var listener: StorylineListener? = null
        /**
         * Assigned in onCreateView; all view access below depends on it.
         */
        private var binding: StorylineBinding by viewBinding()

        /**
         * Scoped to the activity, so any other fragment of the same activity that asks for
         * HomeViewModel gets this same instance.
         */
        private val mainViewModel by lazy {
            ViewModelProvider(requireActivity(), viewModelFactory)[HomeViewModel::class.java]
        }
        /**
         * Scoped to this fragment, so the storyline state lives as long as the fragment and not
         * the activity.
         */
        private val storyViewModel by lazy {
            ViewModelProvider(this, viewModelFactory)[StorylineViewModel::class.java]
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Fills the @Inject fields; nothing that reads viewModelFactory may run before this.
            AppComponentHolder.getComponent().inject(this)
        }

        /**
         * Order matters: setupBottomSheet attaches the sheet before initMap reads its
         * targetHeight, and the calendar and adapter exist before any observer can deliver values.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            setupToolbar()
            setupCalendar()
            setupBottomSheet()
            setupConfirmButton()
            initRecyclerView()
            setClickListeners()
            initMap()
        }

        override fun onActivityCreated(savedInstanceState: Bundle?) {
            super.onActivityCreated(savedInstanceState)
            // LiveData hands its latest value to a new observer once the owner is started, so
            // these need calendarState and adapter, which onViewCreated already built.
            observeViewModel()
            observeStoryViewModel()
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            binding = StorylineBinding.inflate(inflater, container, false)
            var mapViewBundle: Bundle? = null
            if (savedInstanceState != null) {
                mapViewBundle = savedInstanceState.getBundle(MAPVIEW_STATE_BUNDLE_KEY)
            }
            // The MapView must receive onCreate with the bundle saved in onSaveInstanceState; the
            // other lifecycle callbacks below forward to it in the same way.
            binding.mapView.onCreate(mapViewBundle)
            return binding.root
        }

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // The safe cast gives null rather than throwing when the host does not implement the
            // interface.
            listener = context as? StorylineListener
        }

        /**
         * Each LiveData drives exactly one piece of the screen. For example, canConfirm emitting
         * true shows the confirm button and false hides it.
         */
        private fun observeStoryViewModel() {
            with(storyViewModel) {
                days.observe(viewLifecycleOwner) {
                    updateCalendarDays(it)
                }
                unconfirmedCount.observe(viewLifecycleOwner) {
                    notifyUnconfirmedCount(it)
                }
                storyline.observe(viewLifecycleOwner) {
                    // A null storyline is ignored, so the previously shown day stays on screen.
                    if (it != null) showDay(it)
                }
                footerText.observe(viewLifecycleOwner) {
                    showFooterText(it)
                }
                // Null is passed on as well: showStory treats it as clearing the selection.
                selectedStory.observe(viewLifecycleOwner) {
                    showStory(it)
                }
                canConfirm.observe(viewLifecycleOwner) {
                    if (it) showConfirmButton() else hideConfirmButton()
                }
                // A non-null value is a string resource id shown in the no-data layout.
                errorMessageId.observe(viewLifecycleOwner) {
                    if (it != null) showNoData(it) else hideNoData()
                }
                canGoPrevious.observe(viewLifecycleOwner) {
                    if (it) showPreviousPeek() else hidePreviousPeek()
                }
                canGoNext.observe(viewLifecycleOwner) {
                    if (it) showNextPeek() else hideNextPeek()
                }
                loading.observe(viewLifecycleOwner) {
                    if (it) showProgress() else hideProgress()
                }
                // The Event wrapper gives its content only the first time, so a snackbar is not
                // shown again when the observer is re-attached.
                errorEvent.observe(viewLifecycleOwner) {
                    showErrorSnackbar(it)
                }
                selectedDate.observe(viewLifecycleOwner) {
                    // A new date collapses the calendar and expands the sheet through
                    // updateCalendarDate.
                    if (it != null) updateCalendarDate(it)
                }
            }
        }

        private fun observeViewModel() {
            with(mainViewModel) {
                // One shared callback ignores the emitted value and recomputes every banner from
                // the current values of all sources.
                val callback = Observer<Any> { updateViewVisibility() }
                trackingStoppedLive.observe(viewLifecycleOwner, callback)
                batteryStateLive.observe(viewLifecycleOwner, callback)
                batterySettingsLive.observe(viewLifecycleOwner, callback)
                // A tracking-state change only rewrites the banner text, not banner visibility.
                trackingStateLive.observe(viewLifecycleOwner) { updateTrackingBanner() }
            }
            // Bluetooth state is only observed on supported devices; otherwise updateBluetoothViews
            // keeps both Bluetooth banners hidden.
            if (buildManager.isApi26OrLater()) {
                with(mainViewModel) { permissionsLive.observe(viewLifecycleOwner) { updateViewVisibility() } }
                with(bleManager) {
                    bluetoothEnabled.observe(viewLifecycleOwner) { updateViewVisibility() }
                    permissionRequests.observe(viewLifecycleOwner) { updateViewVisibility() }
                }
            }
        }

        /**
         * The cast throws if the host is not an AppCompatActivity. setHasOptionsMenu makes
         * onCreateOptionsMenu run for this fragment.
         */
        private fun setupToolbar() {
            val activity = activity as AppCompatActivity
            activity.setSupportActionBar(binding.appBar.toolbar)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
            setHasOptionsMenu(true)
        }

        private fun setupCalendar() {
            val appBar = binding.appBar
            // The controller gets this fragment as its delegate, so calendar picks arrive in
            // onDateSelected.
            calendarState =
                CalendarController(
                    this,
                    resources,
                    appClock,
                    storyViewModel.lastDayWithTracks,
                    appBar.appBar,
                    appBar.toolbarContainer,
                    appBar.toolbarTitle,
                    appBar.viewMonthText,
                    appBar.datePickerArrow,
                    appBar.calendarView
                )
        }

        private fun setupBottomSheet() {
            bottomSheetState.attachTo(binding.bottomSheet)
            val layout = binding.bottomSheetLayout
            // Tapping either header toggles the sheet; the side arrows step the selection
            // backwards or forwards in the view model.
            layout.peekStorylineLayout.root.setOnClickListener { bottomSheetState.toggleExpanded() }
            layout.storyDetailsLayout.root.setOnClickListener { bottomSheetState.toggleExpanded() }
            layout.peekPrevious.setOnClickListener { storyViewModel.selectPrevious() }
            layout.peekNext.setOnClickListener { storyViewModel.selectNext() }
        }

        private fun setupConfirmButton() {
            // Confirmation is deferred: the view model is called only from the dialog's callback,
            // never directly from the button.
            val onConfirmed: () -> Unit = { storyViewModel.confirmStoryline() }
            val context = requireContext()
            binding.confirmFab.setOnClickListener {
                showConfirmAllItemsDialog(context, session, onConfirmed)
            }
        }

        private fun initRecyclerView() {
            adapter = createStorylineAdapter()
            val context = requireContext()
            binding.bottomSheetLayout.recyclerView.apply {
                this.adapter = this@StorylineFragment.adapter
                layoutManager = ScrollerLinearLayoutManager(context, RecyclerView.VERTICAL)
                itemAnimator?.run {
                    // A zero change duration redraws changed rows, such as a new selection
                    // highlight, without a crossfade; inserts, moves and removals animate for 120
                    // ms.
                    changeDuration = 0
                    addDuration = 120
                    moveDuration = 120
                    removeDuration = 120
                }
            }
        }

        private fun setClickListeners() {
            val activity = requireActivity()
            with(binding) {
                // Inside this block, startTracking, openBatterySettings and the other calls
                // resolve to mainViewModel, and requestBluetoothEnable resolves to bleManager.
                with(mainViewModel) {
                    trackingOff.root.setOnClickListener { startTracking(activity) }
                    powerSaveWarning.root.setOnClickListener { openBatterySettings(activity) }
                    batteryWarning.root.setOnClickListener { showBatteryOptimization(activity, root) }
                    with(bleManager) {
                        enableBle.root.setOnClickListener { requestBluetoothEnable(activity) }
                    }
                    grantBlePermission.root.setOnClickListener { requestPermissions(activity) }
                    externalLink.root.setOnClickListener { openBannerExternalLink(activity) }
                }
            }
        }

        /**
         * Tracking-stopped takes priority and hides the battery and Bluetooth banners. Otherwise
         * each banner follows its own flag, with == true counting null as false. For example,
         * stopped false, batteryState true and batterySettings null show only the power-save
         * banner. The external-link banner is decided independently, and the banner text is
         * refreshed every time.
         */
        private fun updateViewVisibility() {
            with(binding) {
                if (mainViewModel.trackingStoppedLive.value == true) {
                    trackingOff.root.visibility = View.VISIBLE
                    powerSaveWarning.root.visibility = View.GONE
                    batteryWarning.root.visibility = View.GONE
                    enableBle.root.visibility = View.GONE
                    grantBlePermission.root.visibility = View.GONE
                } else {
                    trackingOff.root.visibility = View.GONE
                    powerSaveWarning.root.visibility =
                        if (mainViewModel.batteryStateLive.value == true) View.VISIBLE else View.GONE
                    batteryWarning.root.visibility =
                        if (mainViewModel.batterySettingsLive.value == true) View.VISIBLE else View.GONE
                    updateBluetoothViews()
                }
                externalLink.root.visibility =
                    if (mainViewModel.isOpenMobilityCoinsApp(context)) View.VISIBLE else View.GONE
            }
            updateTrackingBanner()
        }

        private fun updateTrackingBanner() {
            // The !! throws if the banner layout has no view with this id.
            val message = binding.trackingOff.root.findViewById<TextView>(R.id.tracking_off_text_view)!!
            // The same banner shows one of two texts, depending on whether the tracking controller
            // reports tracking as valid.
            if (trackerManager.isTrackingValid()) {
                message.text = getString(R.string.tracking_turned_off)
            } else {
                message.text = getString(R.string.recording_inactive_banner)
            }
        }

        private fun updateBluetoothViews() {
            if (buildManager.isApi26OrLater()) {
                // The enable banner appears only when the value is exactly false; a null value,
                // before the first emission, keeps it hidden.
                val disabled = bleManager.bluetoothEnabled.value == false
                binding.enableBle.root.visibility = if (disabled) View.VISIBLE else View.GONE
                val permissionsGranted = mainViewModel.permissionsLive.value == true
                val requested = bleManager.permissionRequests.value == true
                // Shown only when permissions are not confirmed granted and no request is marked.
                // For example, granted null and requested false shows the banner.
                binding.grantBlePermission.root.visibility =
                    if (!permissionsGranted && !requested) View.VISIBLE else View.GONE
                // Called on every visibility update, so the view model can receive repeated show
                // or cancel calls for the same state.
                if (bleManager.bluetoothEnabled.value == false) {
                    storyViewModel.showBluetoothOffNotification()
                } else {
                    storyViewModel.cancelBluetoothOffNotification()
                }
            } else {
                with(binding) {
                    enableBle.root.visibility = View.GONE
                    grantBlePermission.root.visibility = View.GONE
                }
            }
        }

        private fun initMap() {
            // The bottom padding equals the sheet's target height and the other sides are zero;
            // resetMap reapplies the same value.
            val padding = MapPadding(0, 0, 0, bottomSheetState.targetHeight)
            mapState.bindMapView(binding.mapView, padding, this)
        }

        private fun resetMap() {
            mapState.setMapPadding(MapPadding(0, 0, 0, bottomSheetState.targetHeight))
        }

        /**
         * Returns early when no storyline is loaded. When a story is given, it is selected in the
         * list, shown on the map only if it has geometry, and its details appear only when
         * selectedDayConfirmed is exactly false (null skips them). When the story is null, the
         * selection is cleared and the whole storyline is redrawn.
         */
        private fun showStory(story: Story?) {
            val storyline = storyViewModel.storyline.value ?: return
            if (story != null) {
                adapter?.selectStory(story)
                if (story.geometry != null) {
                    mapState.selectStory(story)
                }
                if (storyViewModel.selectedDayConfirmed == false) {
                    showStoryDetails(story)
                    showStoryPeek()
                }
            } else {
                adapter?.clearSelection()
                mapState.setStoryline(storyline)
                showBottomSheetStoryline()
            }
        }

        /**
         * This and showStoryPeek switch between the two sheet headers, so exactly one of them is
         * visible.
         */
        private fun showBottomSheetStoryline() {
            with(binding.bottomSheetLayout) {
                peekStorylineLayout.root.visibility = View.VISIBLE
                storyDetailsLayout.root.visibility = View.GONE
            }
        }

        private fun showStoryPeek() {
            with(binding.bottomSheetLayout) {
                peekStorylineLayout.root.visibility = View.GONE
                storyDetailsLayout.root.visibility = View.VISIBLE
            }
        }

        /**
         * Label name, colour and stations share one colour taken from the label. Distance is shown
         * only for tracks; the time range and duration are shown for every story.
         */
        private fun showStoryDetails(story: Story) {
            val storyline = storyViewModel.storyline.value ?: return
            with(binding.bottomSheetLayout.storyDetailsLayout.storyTextualLayout) {
                val storyLabel = story.toLabel(requireContext(), storyline)
                modeName.text = storyLabel.name
                modeName.setTextColor(storyLabel.color.value)
                startStation.setTextColor(storyLabel.color.value)
                endStation.setTextColor(storyLabel.color.value)
                time.text = formatStoryTimeRange(story)
                duration.text = DateTimeUtils.formatDurationBetween(story.startedAt, story.finishedAt)
                distance.text = DistanceFormats.formatKilometers(story.length)
                distance.visibility = if (story.isTrack()) View.VISIBLE else View.GONE
            }
        }

        /**
         * Joins the formatted start and end times with " - ".
         */
        private fun formatStoryTimeRange(story: Story): String {
            return String.format("%s - %s",
                                 DateTimeUtils.formatTimeString(story.startedAt),
                                 DateTimeUtils.formatTimeString(story.finishedAt))
        }

        /**
         * The list, the map and the day summary are all refreshed. If a story is still selected,
         * its details header is kept instead of the day header.
         */
        private fun showDay(storyline: Storyline) {
            adapter?.submitStoryline(storyline)
            mapState.setStoryline(storyline)
            showDayPeek(storyline)
            if (!hasSelectedStory()) {
                showBottomSheetStoryline()
            }
        }

        private fun showDayPeek(storyline: Storyline) {
            with(binding.bottomSheetLayout.peekStorylineLayout) {
                length.text = DistanceFormats.formatKilometers(storyline.totalLength)
                val count = storyline.movementCount
                // count is passed both as the plural selector and as the format argument.
                tracksCount.text = resources.getQuantityString(R.plurals.tracks_count, count, count)
                duration.text = DateTimeUtils.formatMillisDuration(storyline.totalDuration)
            }
        }

        // Only gaps and annotated gaps qualify, and only when the build enables gap annotation
        private fun isAnnotatableGap(story: Story): Boolean =
            buildManager.isGapAnnotationEnabled() && (story.isGap() || story.isUserGapAnnotation())

        /**
         * Expanding the sheet also closes the calendar, so both are never open together.
         */
        override fun onExpanded() {
            calendarState.collapse()
            resetMap()
        }

        override fun onCollapsed() {
            resetMap()
        }

        fun onCloseBottomSheet() {
            // no-op
        }

        /**
         * Returns false only when the sheet is expanded and no story is selected.
         */
        override fun canLeaveScreen(): Boolean = hasSelectedStory() || !bottomSheetState.isExpanded

        override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
            inflater.inflate(R.menu.home_default_menu, menu)
            super.onCreateOptionsMenu(menu, inflater)
        }

        override fun onOptionsItemSelected(item: MenuItem) =
            if (item.itemId == R.id.menu_settings) {
                listener?.onSettingsClicked()
                true
            } else {
                super.onOptionsItemSelected(item)
            }

        /**
         * Cases: a blocked leave (sheet expanded, no selection) does nothing. Expanded with a
         * selected story re-selects the current date, falling back to the view model's now. A
         * sheet that is not expanded gets expanded.
         */
        override fun onBackPressed() {
            if (!canLeaveScreen()) {
                return
            }
            if (bottomSheetState.isExpanded) {
                val date = storyViewModel.selectedDate.value ?: storyViewModel.now
                storyViewModel.selectDate(date)
            } else {
                bottomSheetState.expand()
            }
        }

        override fun isRefreshing(): Boolean = false

        /**
         * Collapses the sheet; the selection itself is left unchanged.
         */
        override fun onSelectAllClick() {
            bottomSheetState.collapse()
        }

        override fun onStoryClick(story: Story) {
            storyViewModel.selectStory(story)
        }

        /**
         * Dialog choice follows this order: public transport with stations first, then an
         * annotatable gap, then a track, then a stay, else the gap-annotation fragment. For
         * example, a track flagged publicTransport but without stations gets TransportModeDialog,
         * unless it is an annotatable gap. The message reads as the label name followed by the
         * "selected" string in parentheses.
         */
        override fun onEdit(story: Story) {
            val storyline = storyViewModel.storyline.value ?: return
            val context = requireContext()
            val storyLabel = story.toLabel(context, storyline)
            val isPublicTransport = story.publicTransport && story.hasStations()
            val canBeGap = isAnnotatableGap(story)
            val mode = getString(R.string.dialog_selected)
            val message = String.format("%s (%s)", storyLabel.name, mode)
            val dialogFragment =
                when {
                    isPublicTransport -> PublicTransportDialog.newInstance(
                        storyLabel,
                        story,
                        storyline
                    )
                    canBeGap -> UserGapAnnotationDialog.newInstance(storyLabel, story, storyline)
                    story.isTrack() -> TransportModeDialog.newInstance(
                        message,
                        storyline.modes,
                        story
                    )
                    story.isStay() -> PurposeOfStayDialogFragment.newInstance(
                        message,
                        storyline.purposes,
                        story
                    )
                    else -> UserGapAnnotationDialogFragment.newInstance(storyLabel, story, storyline)
                }
            // This fragment becomes the dialog's target, so dialog results come back through the
            // listener methods below.
            showDialogFragment(dialogFragment, this)
        }

        override fun onUserGapUpdate(uuid: String, userGapAnnotation: UserGapAnnotation) {
            storyViewModel.updateUserGapAnnotation(uuid, userGapAnnotation)
        }

        override fun onComment(story: Story) {
            showDialogFragment(EditStoryDialog.newInstance(story), this)
        }

        override fun onMerge(story: Story) {
            showDialogFragment(MergeStoryDialog.newInstance(story, buildManager), this)
        }

        override fun onRemove(story: Story) {
            showDialogFragment(RemoveStoryDialog.newInstance(story), this)
        }

        /**
         * Mirrors onPause: the map resumes, the calendar follows app-bar offsets, and the sheet
         * reports to this fragment. Today is reset from the view model's now on every resume.
         */
        override fun onResume() {
            super.onResume()
            binding.mapView.onResume()
            val calendarAppBar = binding.appBar.appBar
            calendarAppBar.addOnOffsetChangedListener(calendarState)
            calendarState.setToday(storyViewModel.now)
            bottomSheetState.setListener(this)
        }

        /**
         * Both the station change and the story update are sent to the view model.
         */
        override fun onStationsUpdated(story: Story) {
            storyViewModel.updateStations(story)
            updateStory(story)
        }

        /**
         * After the update, onClose runs the same logic as the back button.
         */
        override fun onStoryUpdated(story: Story) {
            updateStory(story)
            onClose()
        }

        override fun onStoryEdit(story: Story) {
            updateStory(story)
        }

        override fun onGapAnnotation(userGapAnnotation: UserGapAnnotation) {
            storyViewModel.addUserGapAnnotation(userGapAnnotation)
        }

        private fun updateStory(story: Story) {
            storyViewModel.updateStory(story)
        }

        /**
         * Map clicks carry a map id; ids that match no story in the current storyline are ignored.
         */
        override fun onStoryIdSelected(mapId: String) {
            val story = storyViewModel.storyline.value?.findStoryByMapId(mapId)
            if (story != null) {
                onStoryClick(story)
            }
        }

        override fun onDateSelected(date: ZonedDateTime) {
            storyViewModel.selectDate(date)
        }

        /**
         * Besides moving the calendar, a date change always expands the sheet.
         */
        private fun updateCalendarDate(date: ZonedDateTime) {
            calendarState.collapse()
            calendarState.setSelectedDate(date)
            bottomSheetState.expand()
        }

        override fun onClose() {
            onBackPressed()
        }

        /**
         * Undoes exactly what onResume attached.
         */
        override fun onPause() {
            super.onPause()
            binding.mapView.onPause()
            binding.appBar.appBar.removeOnOffsetChangedListener(calendarState)
            bottomSheetState.clearListener()
        }

        private fun hasSelectedStory() = storyViewModel.selectedStory.value != null

        override fun onDestroyView() {
            // The controller is cleared before the MapView is destroyed.
            mapState.clearMap()
            binding.mapView.onDestroy()
            super.onDestroyView()
        }

        override fun onSaveInstanceState(outState: Bundle) {
            // The copy starts with outState's current entries; the map writes its state into it,
            // and the result is nested under the key that onCreateView reads back.
            val mapViewBundle = Bundle(outState)
            binding.mapView.onSaveInstanceState(mapViewBundle)
            outState.putBundle(MAPVIEW_STATE_BUNDLE_KEY, mapViewBundle)
            super.onSaveInstanceState(outState)
        }

        override fun onLowMemory() {
            super.onLowMemory()
            binding.mapView.onLowMemory()
        }

        override fun onStart() {
            super.onStart()
            binding.mapView.onStart()
            // Data is reloaded every time the fragment becomes visible, not only on first
            // creation.
            storyViewModel.reloadData()
        }

        override fun onStop() {
            super.onStop()
            binding.mapView.onStop()
        }

        private fun showDialogFragment(dialog: DialogFragment, parent: Fragment) {
            // Every dialog uses the same request code and the same fragment tag, and is shown
            // through the parent fragment manager.
            dialog.setTargetFragment(parent, RC_SHOW_EDIT_STORY)
            dialog.show(parent.parentFragmentManager, "dialogTag")
        }

        companion object {
            /**
             * Key of the nested map-state bundle; onCreateView and onSaveInstanceState must use
             * the same value.
             */
            private const val MAPVIEW_STATE_BUNDLE_KEY = "mapViewSateBundle"
            private const val RC_SHOW_EDIT_STORY = 100
        }


        private fun createStorylineAdapter(): StorylineAdapter {
            val context = requireContext()
            return StorylineAdapter(context, imageManager, buildManager).apply {
                // The adapter reports clicks and menu actions to this fragment.
                setListener(this@StorylineFragment)
            }
        }

        private fun hideConfirmButton() {
            binding.confirmFab.hide()
        }

        private fun showConfirmButton() {
            binding.confirmFab.show()
        }

        private fun hidePreviousPeek() {
            // INVISIBLE rather than GONE keeps the arrow's space, so the peek row does not shift;
            // the same holds for the next arrow.
            binding.bottomSheetLayout.peekPrevious.visibility = View.INVISIBLE
        }

        private fun showPreviousPeek() {
            binding.bottomSheetLayout.peekPrevious.visibility = View.VISIBLE
        }

        private fun hideNextPeek() {
            binding.bottomSheetLayout.peekNext.visibility = View.INVISIBLE
        }

        private fun showNextPeek() {
            binding.bottomSheetLayout.peekNext.visibility = View.VISIBLE
        }

        private fun hideNoData() {
            binding.bottomSheetLayout.noDataLayout.root.visibility = View.GONE
        }

        /**
         * The text comes from the resource id emitted by errorMessageId.
         */
        private fun showNoData(@StringRes textId: Int) {
            with(binding.bottomSheetLayout.noDataLayout) {
                root.visibility = View.VISIBLE
                message.text = getString(textId)
            }
        }

        private fun hideProgress() {
            binding.progressBar.visibility = View.GONE
            setTouchable(true)
        }

        private fun showProgress() {
            // While progress is shown, the whole window stops taking touches.
            binding.progressBar.visibility = View.VISIBLE
            setTouchable(false)
        }

        private fun setTouchable(touchable: Boolean) {
            // Every blocking call posts its own re-enable after 3000 ms. These posts are not
            // removed when hideProgress clears the flag first, so an earlier post can also clear a
            // later block.
            if (!touchable) {
                activity?.window?.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                )
                // Touches come back after three seconds at the latest
                Handler(Looper.getMainLooper()).postDelayed({ enableTouch() }, 3000)
            } else {
                activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            }
        }

        private fun enableTouch() {
            // Same effect as setTouchable(true); activity being null makes this a no-op after
            // detach.
            activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }

        private fun showErrorSnackbar(event: Event<Int>) {
            // Only an unhandled event shows a snackbar; its Int content is a string resource id.
            event.getContentIfNotHandled()?.let { stringId ->
                val message = getString(stringId)
                Snackbar.make(binding.root, message, Snackbar.LENGTH_LONG).show()
            }
        }

        private fun updateCalendarDays(days: List<Day>) {
            // New day data also collapses the calendar.
            with(calendarState) {
                updateDays(days)
                collapse()
            }
        }

        private fun notifyUnconfirmedCount(count: Int) {
            // Forwarded to the host, if any, as its badge number.
            listener?.onBadgeCountChanged(count)
        }

        private fun showFooterText(text: String?) {
            // The footer is rendered by the adapter; null is passed through unchanged.
            adapter?.setFooterText(text)
        }

        /**
         * Implemented by the host activity; onBadgeCountChanged receives the unconfirmed count.
         */
        interface StorylineListener {
            fun onBadgeCountChanged(badgeCount: Int)
            /**
             * Called when the settings menu item is selected.
             */
            fun onSettingsClicked()
        }
    }
