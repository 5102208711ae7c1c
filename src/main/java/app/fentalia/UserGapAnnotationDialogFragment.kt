/*
 * The dialog lets the user describe a gap in a storyline as a track with a transport mode or as a
 * stay with a purpose, plus departure and arrival times, and passes the result to its target
 * fragment as a UserGapAnnotation. newInstance stores label, story and storyline as arguments, and
 * onCreate reads them back. onCreateDialog then inflates the binding, wires the type toggle, both
 * selector sections and the time pickers, and wraps the view in an AlertDialog. Every input change
 * runs isInputValid and updateSaveButton, so the save button follows mode, purpose, annotationType
 * and the picker texts. onStoryUpdated, the StoryUpdateListener callback, replaces the story and
 * label and sets up the active section again.
 */
package app.fentalia

import android.app.Dialog
import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.alerts.MarkerImageLoader
import app.binding.AddItemDialogContentBinding
import app.util.DateTimeUtils
import com.gfk.mobilitytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.storyline.Story
import de.solvaren.solvaren.network.models.user.userFentaLia.UserGapAnnotation
import de.solvaren.solvaren.network.models.user.userFentaLia.UserGapAnnotationAttributes
import de.solvaren.solvaren.network.models.user.userFentaLia.UserGapAnnotationData
import de.solvaren.solvaren.network.models.user.userFentaLia.UserGapAnnotationType
import di.AppComponentHolder
import dialogs.UserGapAnnotationListener
import javax.inject.Inject
import storyline.Storyline

/**
 * Argument keys written by newInstance and read back in onCreate; the same key must be used on
 * both sides.
 */
private const val KEY_LABEL = "key_label"
private const val KEY_STORY = "key_story"
private const val KEY_STORYLINE = "key_storyline"

/**
 * Dialog for describing a gap in the storyline as a track or a stay, or for editing an existing
 * user gap annotation; the result goes to the target fragment as UserGapAnnotationListener.
 */
class UserGapAnnotationDialogFragment : DialogFragment(), StoryUpdateListener {

    /**
     * Injected in onCreate, which runs before onCreateDialog, so both selector sections can load
     * label icons when they are set up.
     */
    @Inject
    lateinit var imageManager: MarkerImageLoader

    /**
     * The story supplies the dates, timezones and any preselected mode or purpose. On save, its
     * flags decide whether to create or to update. onStoryUpdated replaces it.
     */
    private lateinit var story: Story
    /**
     * Supplies the tint colour, the icon and the name used in selector titles. onStoryUpdated
     * replaces it with the newly resolved mode or purpose.
     */
    private lateinit var label: Label
    /**
     * Provides the modes and purposes lists handed to the selection dialogs and used to resolve
     * the story's labels.
     */
    private lateinit var storyline: Storyline

    private lateinit var binding: AddItemDialogContentBinding

    /**
     * Assigned in onCreateDialog; updateSaveButton reads it, so it must be assigned before any
     * input callback can fire.
     */
    private lateinit var alertDialog: AlertDialog
    /**
     * These stay null until the story provides them or the user makes a selection.
     */
    private var mode: String? = null
    private var purpose: String? = null
    /**
     * This decides which of mode or purpose is validated and sent.
     */
    private var annotationType: UserGapAnnotationType = UserGapAnnotationType.TRACK

    /**
     * The target fragment is cast with as?, so a missing target or one that does not implement
     * UserGapAnnotationListener gives null, and every listener call is then skipped.
     */
    private fun buildAlertDialog(): AlertDialog {
        @Suppress("DEPRECATION")
        val listener = targetFragment as? UserGapAnnotationListener

        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setView(binding.root)
            .setPositiveButton(R.string.dialog_save) { _, _ ->
                val annotation = buildAnnotation()
                // A gap story creates a new annotation, while an existing annotation is updated by
                // its uuid. If the story is neither, nothing is sent but the dialog still closes.
                if (story.isGap) listener?.onGapAnnotation(annotation)
                // The two checks are independent, so a story flagged both ways gets both a create
                // call and an update call before onClose.
                if (story.isUserGapAnnotation) listener?.onUserGapUpdate(story.uuid, annotation)
                listener?.onClose()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                listener?.onClose()
            }.create()
    }

    /**
     * Built from the fields as they are at save time. reason and both station names are always
     * null. mode and purpose are both passed whatever the type, so a value chosen in the inactive
     * section is still included.
     */
    private fun buildAnnotation(): UserGapAnnotation {
        // The type is sent in its string form.
        val userGapAnnotationType = annotationType.string
        // Each time is the story's own date-time with the picked hour and minute, or an empty
        // string if no time was picked.
        val startTime = getDepartureTime()
        val endTime = getArrivalTime()
        // Timezones are taken from the story unchanged, even when the times are edited.
        val startTimezone = story.startedAtTimezone
        val endTimezone = story.finishedAtTimezone

        val userGapAnnotationAttr = UserGapAnnotationAttributes(
            type = userGapAnnotationType,
            purpose = purpose,
            reason = null,
            mode = mode,
            startedAt = startTime,
            finishedAt = endTime,
            startStationName = null,
            endStationName = null,
            startedAtTimezone = startTimezone,
            finishedAtTimezone = endTimezone
        )
        // Attributes are nested inside data, which is nested inside the annotation itself.
        val userGapAnnotationData = UserGapAnnotationData(userGapAnnotationAttr)

        return UserGapAnnotation(userGapAnnotationData)
    }

    /**
     * Reads the live picker texts and fields each time, so it can be called after any change
     * without cached state.
     */
    private fun isInputValid(): Boolean {
        // An empty picker text means no time was chosen. A hint shown for a gap story does not
        // count, so the user must pick both times.
        val validTime = getDepartureTime().isNotEmpty() && getArrivalTime().isNotEmpty()
        // Only the field of the active type is required; a value left over in the other type is
        // ignored.
        val validAnnotation = if (annotationType == UserGapAnnotationType.TRACK) !mode.isNullOrEmpty() else !purpose.isNullOrEmpty()

        return validAnnotation && validTime
    }

    /**
     * Returns an empty string when the picker has no text, which is how isInputValid detects a
     * missing arrival time.
     */
    private fun getArrivalTime(): String {
        val arrivalTimePicker = binding.timePickerLayout.userGapAnnotationArrivalTimePicker
        return if (arrivalTimePicker.text.isNotEmpty()) {
            // The text is always in HH:mm form, written either by the picker callback or by
            // setupTimePickers for an existing annotation.
            val hour = DateTimeUtils.parseHour(arrivalTimePicker.text.toString())
            val minute = DateTimeUtils.parseMinute(arrivalTimePicker.text.toString())
            // The picker yields only hours and minutes, so the date and offset come from the
            // story's own finish. For example, 14:05 keeps finishedAt's date and replaces just the
            // hour and minute.
            DateTimeUtils.parseDateTime(story.finishedAt)
                .withMinute(minute)
                .withHour(hour)
                .toString()
        } else ""
    }

    /**
     * Works like getArrivalTime but bases the result on startedAt, and likewise returns an empty
     * string when nothing has been picked.
     */
    private fun getDepartureTime(): String {
        val departureTimePicker = binding.timePickerLayout.userGapAnnotationDepartureTimePicker
        return if (departureTimePicker.text.isNotEmpty()) {
            val hour = DateTimeUtils.parseHour(departureTimePicker.text.toString())
            val minute = DateTimeUtils.parseMinute(departureTimePicker.text.toString())
            // The departure date likewise comes from startedAt.
            DateTimeUtils.parseDateTime(story.startedAt)
                .withMinute(minute)
                .withHour(hour)
                .toString()
        } else ""
    }

    private fun hideKeyboard() {
        // Called before a selection dialog opens and on taps on the main layout, so the soft
        // keyboard does not cover either one.
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    private fun setupTitle() {
        binding.title.text = getString(R.string.add_item)
        // getDimension returns pixels, so the size is applied in pixel units to keep it from being
        // scaled a second time.
        binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dialog_title_font_size))
    }

    /**
     * Needs the dialog to be shown, because the positive button is looked up on alertDialog.
     */
    private fun updateSaveButton(enabled: Boolean) {
        val button = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
        // A disabled save button is also drawn at half opacity.
        if (enabled) button.alpha = 1.0f else button.alpha = 0.5f
        button.isEnabled = enabled
    }

    /**
     * The two layouts act as one two-part switch. Each click repaints both halves, sets
     * annotationType, shows only the matching section, checks validity again and relabels the time
     * fields. The first state comes from the layout and from the TRACK default.
     */
    private fun setupTypeToggle() {
        val trackToggleButton = binding.toggleLayout.userGapAnnotationTypeTrackLayout
        val trackTypeText: TextView = trackToggleButton.findViewById(R.id.user_gap_annotation_type_track_text)!!
        val stayToggleButton = binding.toggleLayout.userGapAnnotationTypeStayLayout
        val stayTypeText: TextView = stayToggleButton.findViewById(R.id.user_gap_annotation_type_stay_text)!!

        val selectedTextColor = ContextCompat.getColor(requireContext(), R.color.palette_white)
        val deselectTextColor = ContextCompat.getColor(requireContext(), R.color.palette_black)

        val modeOfTransportLayout = binding.modeOfTransportLayout
        val purposeOfStayLayout = binding.purposeOfStayLayout

        val departureTextView = binding.timePickerLayout.userGapAnnotationDepartureTimeTextView
        val arrivalTextView = binding.timePickerLayout.userGapAnnotationArrivalTimeTextView

        trackToggleButton.setOnClickListener {
            trackToggleButton.setBackgroundResource(R.drawable.bg_left_half_sharp_corner_selected)
            trackTypeText.setTextColor(selectedTextColor)
            stayToggleButton.setBackgroundResource(R.color.palette_transparent)
            stayTypeText.setTextColor(deselectTextColor)
            annotationType = UserGapAnnotationType.TRACK
            modeOfTransportLayout.root.visibility = View.VISIBLE
            purposeOfStayLayout.root.visibility = View.GONE
            // Validity is checked again because the required field changes with the type. A chosen
            // mode with no purpose disables save after switching to stay.
            updateSaveButton(isInputValid())
            // A track is labelled with start and finish times, while a stay is labelled from and
            // to.
            departureTextView.setText(R.string.dialog_start_time)
            arrivalTextView.setText(R.string.dialog_finish_time)
        }

        stayToggleButton.setOnClickListener {
            stayToggleButton.setBackgroundResource(R.drawable.bg_right_half_sharp_corner_selected)
            stayTypeText.setTextColor(selectedTextColor)
            trackToggleButton.setBackgroundResource(R.color.palette_transparent)
            trackTypeText.setTextColor(deselectTextColor)
            annotationType = UserGapAnnotationType.STAY
            purposeOfStayLayout.root.visibility = View.VISIBLE
            modeOfTransportLayout.root.visibility = View.GONE
            updateSaveButton(isInputValid())
            departureTextView.setText(R.string.from)
            arrivalTextView.setText(R.string.to)
        }
    }

    /**
     * Runs from onCreateDialog and again from onStoryUpdated. Each run re-tints and reloads the
     * icon from the current label, sets the click listeners again and overwrites the displayed
     * mode.
     */
    private fun setupTrackMode() {
        val color = label.color.value
        val modeLayout = binding.modeOfTransportLayout
        val icon = modeLayout.transportIcon
        icon.setColorFilter(color)
        icon.layout(0, 0, 0, 0)
        imageManager.loadLabelIcon(label, icon)

        modeLayout.modeOfTransportSelector.setOnClickListener {
            hideKeyboard()
            // With no mode shown yet, the title is the mode_of_transport string. Otherwise it is
            // the label's name followed by the dialog_selected string in parentheses.
            val title = if (modeLayout.transportMode.text.isEmpty()) {
                getString(R.string.mode_of_transport)
            } else {
                String.format("%s (%s)", label.name, getString(R.string.dialog_selected))
            }

            // This fragment becomes the target of the selection dialog (see openSelectionDialog).
            val dialog = TransportModeDialog.newInstance(title, storyline.modes.toList(), story)
            openSelectionDialog(dialog, this)
        }

        // This replaces the same listener set by the other setup method; both only hide the
        // keyboard.
        binding.userGapAnnotationLinearLayout.setOnClickListener { hideKeyboard() }

        // A story that already has a mode preselects it and moves the text to the end of the icon.
        story.mode?.let {
            // Preselecting mode lets isInputValid pass for a track without a new pick.
            mode = it
            icon.visibility = View.VISIBLE
            val layoutParams = modeLayout.transportMode.layoutParams as RelativeLayout.LayoutParams
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
            layoutParams.addRule(RelativeLayout.END_OF, R.id.transport_icon)
            modeLayout.transportMode.layoutParams = layoutParams
            modeLayout.transportMode.setTypeface(null, Typeface.NORMAL)

            // The displayed name is the story's mode resolved against the storyline's modes.
            modeLayout.transportMode.text = story.toMode(requireContext(), storyline.modes).name
        }
    }

    /**
     * Mirrors setupTrackMode for stays: it uses the purpose icon, the purpose selector and
     * storyline.purposes, and is likewise rerun by onStoryUpdated.
     */
    private fun setupStayPurpose() {

        val color = label.color.value
        val purposeLayout = binding.purposeOfStayLayout
        val icon = purposeLayout.purposeIcon
        icon.setColorFilter(color)
        icon.layout(0, 0, 0, 0)
        imageManager.loadLabelIcon(label, icon)

        purposeLayout.purposeSelector.setOnClickListener {

            hideKeyboard()
            // The same title rule as the mode selector applies, using the purpose_of_stay string
            // when nothing is shown yet.
            val title = if (purposeLayout.purposeOfStay.text.isEmpty()) {
                getString(R.string.purpose_of_stay)
            } else {
                String.format("%s (%s)", label.name, getString(R.string.dialog_selected))
            }
            val dialog = PurposeOfStayDialogFragment.newInstance(title, storyline.purposes.toList(), story)
            openSelectionDialog(dialog, this)
        }

        binding.userGapAnnotationLinearLayout.setOnClickListener { hideKeyboard() }

        // A story that already has a purpose preselects it and places the text after the icon.
        story.purpose?.let {
            // Preselecting purpose lets isInputValid pass for a stay without a new pick.
            purpose = it
            icon.visibility = View.VISIBLE
            val layoutParams = purposeLayout.purposeOfStay.layoutParams as RelativeLayout.LayoutParams
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_START)
            layoutParams.addRule(RelativeLayout.END_OF, R.id.purpose_icon)
            purposeLayout.purposeOfStay.layoutParams = layoutParams
            purposeLayout.purposeOfStay.setTypeface(null, Typeface.NORMAL)
            purposeLayout.purposeOfStay.text = story.toPurpose(requireContext(), storyline.purposes).name
        }
    }

    private fun setupTimePickers() {
        val departureTimeLayout = binding.timePickerLayout.userGapAnnotationDepartureTimeLayout
        val departureTimePicker = binding.timePickerLayout.userGapAnnotationDepartureTimePicker
        val arrivalTimeLayout = binding.timePickerLayout.userGapAnnotationArrivalTimeLayout
        val arrivalTimePicker = binding.timePickerLayout.userGapAnnotationArrivalTimePicker

        // These are vars because each picker callback updates them, and the opposite picker reads
        // them to bound its range.
        var departureTime = DateTimeUtils.formatTimeString(story.startedAt)
        // Both start from the story's bounds, so the first pickers open at the story start and
        // finish.
        var arrivalTime = DateTimeUtils.formatTimeString(story.finishedAt)

        // An existing annotation already has its times, so they are filled in as text and count as
        // valid input. For a gap they are only hints.
        if (story.isUserGapAnnotation) {
            departureTimePicker.text = departureTime
            arrivalTimePicker.text = arrivalTime
        } else {
            departureTimePicker.hint = departureTime
            arrivalTimePicker.hint = arrivalTime
        }

        departureTimeLayout.setOnClickListener {
            // The picker opens at the current departureTime. Confirming stores it, shows it and
            // checks validity again.
            val picker = TimeSelectionDialog(context, { _, hour, minute ->
                departureTime = String.format("%02d:%02d", hour, minute)
                departureTimePicker.text = departureTime
                updateSaveButton(isInputValid())
            }, departureTime, true)
            // Departure may be at most one minute before the current arrival; arrival 10:30 gives
            // a maximum of 10:29. The minimum is the story start.
            val max = DateTimeUtils.parseTime(arrivalTime).minusMinutes(1)
                .toString()
            // Together with the maximum below, this keeps departure between the story start and
            // one minute before the chosen arrival.
            picker.setMinTime(DateTimeUtils.formatTimeString(story.startedAt))
            // The shifted time's string form is reduced to its hour and minute and rebuilt as
            // zero-padded HH:mm, the same form the picker's own callback writes.
            picker.setMaxTime(String.format("%02d:%02d", DateTimeUtils.parseHour(max), DateTimeUtils.parseMinute(max)))
            picker.setTitle(R.string.departure_time)
            picker.show()
        }

        arrivalTimeLayout.setOnClickListener {
            // The picker opens at the current arrivalTime, and the callback mirrors the departure
            // one.
            val picker = TimeSelectionDialog(context, { _, hour, minute ->
                arrivalTime = String.format("%02d:%02d", hour, minute)
                arrivalTimePicker.text = arrivalTime
                updateSaveButton(isInputValid())
            }, arrivalTime, true)

            // Arrival must be at least one minute after the current departure, and no later than
            // the story finish.
            val min = DateTimeUtils.parseTime(departureTime).plusMinutes(1).toString()
            // Departure 09:15 gives a minimum arrival of 09:16, rebuilt as zero-padded HH:mm.
            picker.setMinTime(String.format("%02d:%02d", DateTimeUtils.parseHour(min), DateTimeUtils.parseMinute(min)))
            // The story's finish time caps the arrival.
            picker.setMaxTime(DateTimeUtils.formatTimeString(story.finishedAt))
            picker.setTitle(R.string.arrival_time)
            picker.show()
        }

    }

    /**
     * Both shown callers pass this fragment, so the selection dialog's result comes back to this
     * dialog, and it is shown in this fragment's parent manager.
     */
    private fun openSelectionDialog(dialog: DialogFragment, fragment: Fragment) {
        val tag = "dialogTag"
        // The selection dialog goes to this fragment's manager under a fixed tag and request code
        // 100.
        dialog.setTargetFragment(fragment, 100)
        dialog.show(fragment.parentFragmentManager, tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before the arguments are read and before onCreateDialog, so imageManager
        // is ready for the setup methods.
        AppComponentHolder.getComponent().inject(this)
        arguments?.let {
            // Arguments from newInstance are required; without them the lateinit fields stay
            // unset, and a missing key fails the cast.
            label = it.getSerializable(KEY_LABEL) as Label
            story = it.getSerializable(KEY_STORY) as Story
            storyline = it.getSerializable(KEY_STORYLINE) as Storyline
        }
    }

    /**
     * A mode or purpose was chosen. The label follows the new selection, and the active section is
     * set up again to refresh its icon and text. The other section keeps its state.
     */
    override fun onStoryUpdated(story: Story) {
        // The story is replaced first because toMode, toPurpose and the time getters read the new
        // one.
        this.story = story
        if (annotationType == UserGapAnnotationType.TRACK) {
            label = story.toMode(requireContext(), storyline.modes)
            // mode is taken from the updated story's mode as a string. purpose is handled the same
            // way in the stay branch.
            mode = story.mode.toString()
            setupTrackMode()
        } else {
            label = story.toPurpose(requireContext(), storyline.purposes)
            purpose = story.purpose.toString()
            setupStayPurpose()
        }
        // Checked after the field is updated, so a first selection can enable save.
        updateSaveButton(isInputValid())
    }

    /**
     * The binding must be inflated before any setup method uses it, and the dialog is built last,
     * around the finished view.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // layoutInflater is the fragment's inflater, usable here before any view exists.
        binding = AddItemDialogContentBinding.inflate(layoutInflater)
        setupTitle()
        setupTypeToggle()
        // Both sections are set up whatever the type, so both icons load and both preselections
        // apply. The toggle only switches which one is visible.
        setupTrackMode()
        setupStayPurpose()
        setupTimePickers()

        // Built after all setup, so setView receives the fully wired binding root.
        alertDialog = buildAlertDialog()
        alertDialog.apply {
            // The positive button exists only once the dialog is shown, so its enabled state is
            // first set here.
            setOnShowListener { updateSaveButton(isInputValid()) }
        }

        return alertDialog
    }

    companion object {
        /**
         * Packs the three objects into the fragment's arguments so onCreate can read them back.
         */
        fun newInstance(label: Label, story: Story, storyline: Storyline): UserGapAnnotationDialogFragment {
            return UserGapAnnotationDialogFragment().apply {
                arguments = Bundle().apply {
                    // Label, story and storyline must be Serializable to go into the Bundle.
                    putSerializable(KEY_LABEL, label)
                    // A copy of the story is stored, not the caller's instance.
                    putSerializable(KEY_STORY, story.copy())
                    // The storyline is stored as passed, without a copy.
                    putSerializable(KEY_STORYLINE, storyline)
                }
            }
        }
    }
}
