/*
 * Builds the add-track dialog from a label, a story copy and a storyline read from its arguments,
 * and sends the result as a UserGapAnnotation to the target fragment. onCreateDialog inflates the
 * binding and fills each section from the story before creating the AlertDialog. Every section
 * listener then reruns isInputValid and toggles the save button. Mode choices come back from
 * TransportModeDialog through onStoryUpdated, which replaces the story and label. On save,
 * buildAnnotation turns the HH:mm fields into full date-times from the story's start and finish.
 */
package app.fentalia

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.RelativeLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.alerts.MarkerImageLoader
import app.binding.UserGapAnnotationBinding
import app.util.DateTimeUtils.formatTimeString
import app.util.DateTimeUtils.parseDateTime
import app.util.DateTimeUtils.parseHour
import app.util.DateTimeUtils.parseMinute
import app.util.DateTimeUtils.parseTime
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
 * Lets the user add or edit a track for a story, with mode, reason, stations and times; save is
 * enabled only when every value is present.
 */
class UserGapAnnotationDialog : DialogFragment(), StoryUpdateListener {

    /**
     * Set in onCreateDialog; all setup methods and read helpers go through it, so none of them may
     * run before that.
     */
    private lateinit var binding: UserGapAnnotationBinding
    /**
     * Drives the mode icon's color and image, and supplies the selected mode's name for the mode
     * picker's title.
     */
    private lateinit var label: Label
    /**
     * Starts as the copy from the arguments, so edits here never reach the caller's story;
     * onStoryUpdated swaps in the picker's copy.
     */
    private lateinit var story: Story
    private lateinit var storyline: Storyline
    private lateinit var alertDialog: AlertDialog
    /**
     * Null until the story supplies a reason or an option is clicked; isInputValid treats null as
     * missing.
     */
    private var reason: Int? = null
    /**
     * Mode id as text, empty until the story has a mode; while it is empty, save stays disabled.
     */
    private var mode: String = ""

    @Inject
    lateinit var imageManager: MarkerImageLoader

    companion object {
        fun newInstance(label: Label, story: Story, storyline: Storyline): UserGapAnnotationDialog {
            val userGapAnnotationDialog = UserGapAnnotationDialog()
            val args = Bundle().apply {
                putSerializable("key_label", label)
                // copy() gives the arguments their own Story object rather than the caller's
                // instance.
                putSerializable("key_story", story.copy())
                putSerializable("key_storyline", storyline)
            }
            userGapAnnotationDialog.arguments = args
            return userGapAnnotationDialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run before onCreateDialog, where setupTransportMode uses imageManager.
        AppComponentHolder.getComponent().inject(this)

        @Suppress("DEPRECATION")
        arguments?.run {
            // These values are the ones newInstance stored; with no arguments onCreate returns and
            // the lateinit fields remain unset.
            label = this.getSerializable("key_label") as Label
            story = this.getSerializable("key_story") as Story
            storyline = this.getSerializable("key_storyline") as Storyline
        } ?: return
    }

    override fun onStoryUpdated(story: Story) {
        this.story = story
        // The label is rebuilt from the new story so the icon color and name match the chosen
        // mode.
        label = story.toMode(requireContext(), storyline.modes)
        mode = story.mode.toString()

        // Running setup again recolors the icon and shows the new name; it also sets the click
        // listeners anew, replacing the earlier ones.
        setupTransportMode()
        // This path uses alertDialog and its button, so it relies on the dialog having been
        // created and shown before any story update arrives.
        setSaveButtonEnabled(isInputValid())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Inflated with no parent; the root becomes the dialog's view in createDialog.
        binding = UserGapAnnotationBinding.inflate(layoutInflater)

        // The setups only register listeners that touch alertDialog, and none of those fires
        // before createDialog assigns it below.
        setupTitle()
        setupTransportMode()
        setupStations()
        setupTimes()
        setupReasonOptions()

        alertDialog = createDialog()

        // The positive button only exists once the dialog is shown, and getButton is read in
        // setSaveButtonEnabled, so the first enable check has to wait for this listener rather
        // than run in setup.
        alertDialog.setOnShowListener {
            setSaveButtonEnabled(isInputValid())
        }

        return alertDialog
    }

    private fun setupTitle() {
        binding.dialogTitle.text = getString(R.string.add_track)
        // The size is given in pixels from the dimension resource, which getDimension has already
        // scaled for the screen.
        binding.dialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.dialog_title_font_size))
    }

    private fun setupTransportMode() {
        val color = label.color.value
        val icon = binding.userGapAnnotationModeOfTransportLayout.transportIcon
        val textView = binding.userGapAnnotationModeOfTransportLayout.transportMode

        icon.setColorFilter(color)
        icon.layout(0, 0, 0, 0)

        imageManager.loadLabelIcon(label, icon)

        binding.userGapAnnotationModeOfTransportLayout.modeOfTransportSelector.setOnClickListener {
            hideKeyboard()

            // An empty text means no mode has been chosen yet, since the text is only filled once
            // the story has a mode.
            val title = if (textView.text.isEmpty()) {
                getString(R.string.mode_of_transport)
            } else {
                "${label.name} (${getString(R.string.dialog_selected)})"
            }
            // withArguments gives the picker its own copy of the current story, so this dialog's
            // story changes only when onStoryUpdated delivers the picker's version.
            val dialog = TransportModeDialog.newInstance(
                title,
                storyline.modes.toList(),
                story
            )
            // Passing this dialog as the target lets TransportModeDialog call onStoryUpdated here.
            showFragmentDialog(dialog, this@UserGapAnnotationDialog)
        }

        // Tapping empty space in the content closes the soft keyboard left open by the station
        // fields.
        binding.contentContainer.setOnClickListener {
            hideKeyboard()
        }

        // When the story has no mode, mode stays empty and save stays disabled until one is picked
        // through onStoryUpdated.
        if (story.mode != null) {
            mode = story.mode!!
            icon.visibility = View.VISIBLE

            // The text is moved from the parent's start edge to the right of the now visible icon.
            val params = textView.layoutParams as RelativeLayout.LayoutParams
            params.removeRule(RelativeLayout.ALIGN_PARENT_START)
            params.addRule(RelativeLayout.END_OF, R.id.transport_icon)
            textView.layoutParams = params
            textView.setTypeface(null, Typeface.NORMAL)
            // The name is looked up from story.mode in the storyline's modes, so it matches the
            // story even before label is rebuilt.
            textView.text = story.toMode(requireContext(), storyline.modes).name
        }
    }

    // Reason codes 1 to 5 belong to the five options of the reason layout, in order.
    private fun setupReasonOptions() {
        val reasonContainer = binding.userGapAnnotationReasonLayout

        // Starts from the story's stored reason, so an edited annotation keeps its choice without
        // a click.
        reason = story.reason

        // Any other value leaves no option checked; null keeps save disabled, but a non-null value
        // outside 1 to 5 still counts as a given reason.
        when (reason) {
            1 -> reasonContainer.reasonOne.isChecked = true
            2 -> reasonContainer.reasonTwo.isChecked = true
            3 -> reasonContainer.reasonThree.isChecked = true
            4 -> reasonContainer.reasonFour.isChecked = true
            5 -> reasonContainer.reasonFive.isChecked = true
        }

        // Each click stores that option's code, for example 3 for reasonThree, and at once
        // rechecks whether save may be enabled.
        reasonContainer.reasonOne.setOnClickListener {
            reason = 1
            setSaveButtonEnabled(isInputValid())
        }
        reasonContainer.reasonTwo.setOnClickListener {
            reason = 2
            setSaveButtonEnabled(isInputValid())
        }
        reasonContainer.reasonThree.setOnClickListener {
            reason = 3
            setSaveButtonEnabled(isInputValid())
        }
        reasonContainer.reasonFour.setOnClickListener {
            reason = 4
            setSaveButtonEnabled(isInputValid())
        }
        reasonContainer.reasonFive.setOnClickListener {
            reason = 5
            setSaveButtonEnabled(isInputValid())
        }
    }

    private fun setupStations() {
        val startStationTextEdit = binding.userGapAnnotationStationsLayout.userGapAnnotationStartStation
        val endStationTextEdit = binding.userGapAnnotationStationsLayout.userGapAnnotationEndStation

        // The text is set before the watchers are added, so filling the fields never calls
        // setSaveButtonEnabled while alertDialog is still unassigned.
        startStationTextEdit.setText(story.startStationName)
        endStationTextEdit.setText(story.endStationName)

        startStationTextEdit.addTextChangedListener(object : TextWatcher {
            // Every edit, including clearing a field, reruns the full check, so deleting a station
            // disables save at once.
            override fun afterTextChanged(s: Editable?) {
                setSaveButtonEnabled(isInputValid())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        endStationTextEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                setSaveButtonEnabled(isInputValid())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
    }

    private fun setupTimes() {
        val startTimeContainer = binding.userGapAnnotationTimesLayout.userGapAnnotationDepartureTimeLayout
        val startTimeEditText = binding.userGapAnnotationTimesLayout.userGapAnnotationDepartureTimePicker
        val endTimeContainer = binding.userGapAnnotationTimesLayout.userGapAnnotationArrivalTimeLayout
        val endTimeEditText = binding.userGapAnnotationTimesLayout.userGapAnnotationArrivalTimePicker

        // HH:mm strings of the story bounds. The picker callbacks overwrite them, and each picker
        // reads the other's current value when it opens, even while the field shows only a hint.
        var selectedTimeStart = formatTimeString(story.startedAt)
        var selectedTimeEnd = formatTimeString(story.finishedAt)

        // An existing annotation shows its times as text, so they count as input; otherwise they
        // are only hints, the read methods return "", and save stays disabled until both times are
        // picked.
        if (story.isUserGapAnnotation) {
            startTimeEditText.setText(selectedTimeStart)
            endTimeEditText.setText(selectedTimeEnd)
        } else {
            startTimeEditText.hint = selectedTimeStart
            endTimeEditText.hint = selectedTimeEnd
        }

        // Departure may range from the story start up to one minute before the selected arrival.
        startTimeContainer.setOnClickListener {
            // Opens at the last picked departure or the story start. The callback zero-pads, so
            // 9:05 is stored as 09:05, the HH:mm form that parseHour and parseMinute read back.
            val dialog = TimeSelectionDialog(
                context,
                { _, hours, minutes ->
                    selectedTimeStart = String.format("%02d:%02d", hours, minutes)
                    startTimeEditText.setText(selectedTimeStart)

                    setSaveButtonEnabled(isInputValid())
                },
                selectedTimeStart,
                true
            )

            // For example, an arrival of 10:30 gives a latest departure of 10:29; the result is
            // rebuilt with %02d:%02d so the picker gets the same HH:mm form as the other bounds.
            val maxTime: String = parseTime(selectedTimeEnd).minusMinutes(1).toString()
            // The earliest departure is always the story start, whatever was picked before.
            val minStartTime: String = formatTimeString(story.startedAt)
            val maxStartTime: String = String.format(
                "%02d:%02d",
                parseHour(maxTime),
                parseMinute(maxTime)
            )

            // Both bounds are set before show, so the picker clamps from the first change.
            dialog.setMinTime(minStartTime)
            dialog.setMaxTime(maxStartTime)
            dialog.setTitle(R.string.departure_time)
            dialog.show()
        }

        // Arrival may range from one minute after the selected departure up to the story end.
        endTimeContainer.setOnClickListener {
            // Opens at the last picked arrival or the story finish, and stores the choice
            // zero-padded like the departure.
            val dialog = TimeSelectionDialog(
                context,
                { _, hours, minutes ->
                    selectedTimeEnd = String.format("%02d:%02d", hours, minutes)
                    endTimeEditText.setText(selectedTimeEnd)

                    setSaveButtonEnabled(isInputValid())
                },
                selectedTimeEnd,
                true
            )

            // For example, a departure of 08:15 gives an earliest arrival of 08:16.
            val minTime: String = parseTime(selectedTimeStart).plusMinutes(1).toString()
            val minEndTimeFormatted: String = String.format(
                "%02d:%02d",
                parseHour(minTime),
                parseMinute(minTime)
            )
            // The latest arrival is always the story finish.
            val maxEndTime: String = formatTimeString(story.finishedAt)

            dialog.setMinTime(minEndTimeFormatted)
            dialog.setMaxTime(maxEndTime)
            dialog.setTitle(R.string.arrival_time)
            dialog.show()
        }
    }

    private fun buildAnnotation(): UserGapAnnotation {
        // Every annotation built here is a track, whatever kind of story it came from.
        val type = UserGapAnnotationType.TRACK.string
        // The current reason and mode are read once here, so the built annotation matches the
        // values checked when save was pressed.
        val reason = this.reason
        val mode = this.mode
        val departure = readDepartureTime()
        val arrival = readArrivalTime()
        val from = readStartStation()
        val to = readEndStation()
        val startedAtTimezone = story.startedAtTimezone
        val finishedAtTimezone = story.finishedAtTimezone

        // The second attribute is always null here. The others follow the constructor's order, so
        // moving an argument changes which field it fills.
        val annotationAttributes = UserGapAnnotationAttributes(
            type,
            null,
            reason,
            mode,
            departure,
            arrival,
            from,
            to,
            startedAtTimezone,
            finishedAtTimezone
        )

        // The attributes are wrapped twice, first in data and then in the annotation, giving the
        // shape the listener methods take.
        val annotationData = UserGapAnnotationData(annotationAttributes)
        return UserGapAnnotation(annotationData)
    }

    private fun createDialog(): AlertDialog {
        // The fragment that opened this dialog is its target and receives the results.
        @Suppress("DEPRECATION")
        val listener = targetFragment as? UserGapAnnotationListener
        return MaterialAlertDialogBuilder(
            this.requireContext(),
            R.style.MaterialAlertDialogTheme
        )
            .setView(binding.root)
            .setPositiveButton(R.string.dialog_save) { _, _ ->
                val gapAnnotation = buildAnnotation()
                // A gap creates a new annotation and an existing user annotation is updated under
                // its uuid; a story with both flags fires both calls, and one with neither only
                // closes.
                if (story.isGap) {
                    listener?.onGapAnnotation(gapAnnotation)
                }
                if (story.isUserGapAnnotation) {
                    listener?.onUserGapUpdate(story.uuid, gapAnnotation)
                }
                // onClose follows the save calls, so the listener has the annotation before it
                // closes anything; cancel sends no annotation, only onClose.
                listener?.onClose()
            }
            .setNegativeButton(R.string.cancel) { _, _ ->
                listener?.onClose()
            }.create()
    }

    /**
     * For example, with mode and reason set, both stations typed and only the departure picked,
     * readArrivalTime returns an empty string and the check gives false.
     */
    private fun isInputValid(): Boolean {
        // Save is enabled only when all six values are non-empty; stations holding only spaces
        // still count as filled.
        return !(mode.isEmpty() ||
                reason == null ||
                readStartStation().isEmpty() ||
                readEndStation().isEmpty() ||
                readDepartureTime().isEmpty() ||
                readArrivalTime().isEmpty())
    }

    private fun setSaveButtonEnabled(enabled: Boolean) {
        val saveButton: Button = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
        // A disabled save button is also dimmed to half opacity.
        saveButton.alpha = if (enabled) 1f else 0.5f
        saveButton.isEnabled = enabled
    }

    private fun hideKeyboard() {
        val imm =
            context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // The token comes from the dialog's root view, so the keyboard closes whichever field
        // holds focus.
        imm.hideSoftInputFromWindow(binding.root.windowToken, 0)
    }

    @Suppress("DEPRECATION")
    private fun showFragmentDialog(dialog: DialogFragment, targetFragment: Fragment) {
        // This dialog is set as the target with request code 100 and shown through its parent's
        // fragment manager.
        dialog.setTargetFragment(targetFragment, 100)
        // setTargetFragment needs both fragments in the same fragment manager, which is why the
        // picker is shown through the target's parentFragmentManager.
        val fragmentManager = targetFragment.parentFragmentManager
        dialog.show(fragmentManager, "dialogTag")
    }

    /**
     * The lookup starts from the wrapper layout, and a missing child throws at the !! rather than
     * returning an empty string.
     */
    private fun readStartStation(): String = binding.userGapAnnotationStationsLayout.userGapAnnotationStartStationLayout
        .findViewById<EditText>(R.id.user_gap_annotation_start_station)!!.text.toString()

    private fun readEndStation(): String = binding.userGapAnnotationStationsLayout.userGapAnnotationEndStationLayout
        .findViewById<EditText>(R.id.user_gap_annotation_end_station)!!.text.toString()

    private fun readDepartureTime(): String =
        if (binding.userGapAnnotationTimesLayout.userGapAnnotationDepartureTimePicker.text.isNotEmpty()) {
            // The field holds HH:mm text, so 09:05 gives an hour of 9 and a minute of 5.
            val hour = parseHour(binding.userGapAnnotationTimesLayout.userGapAnnotationDepartureTimePicker.text.toString())
            val minute = parseMinute(binding.userGapAnnotationTimesLayout.userGapAnnotationDepartureTimePicker.text.toString())

            // Only hour and minute are replaced, so the date and seconds come from the story
            // start; a start at 08:15:42 with 09:05 picked gives 09:05:42 on the same day.
            val departureTime = parseDateTime(story.startedAt)
                .withMinute(minute).withHour(hour)

            // The text of the resulting date-time is what the annotation carries as its departure.
            departureTime.toString()
        } else {
            ""
        }

    private fun readArrivalTime(): String =
        if (binding.userGapAnnotationTimesLayout.userGapAnnotationArrivalTimePicker.text.isNotEmpty()) {
            val hour = parseHour(binding.userGapAnnotationTimesLayout.userGapAnnotationArrivalTimePicker.text.toString())
            val minute = parseMinute(binding.userGapAnnotationTimesLayout.userGapAnnotationArrivalTimePicker.text.toString())

            // The date comes from the story end, not the start, so each end keeps its own day when
            // the story spans midnight.
            val finishedAt = parseDateTime(story.finishedAt)
                .withMinute(minute).withHour(hour)

            // A story finishing at 18:40:10 with 18:05 in the field gives 18:05:10 on the finish
            // day.
            finishedAt.toString()
        } else {
            ""
        }
}
