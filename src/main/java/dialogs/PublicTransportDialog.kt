/*
 * Shows a story's transport mode and three checkboxes for a wrong start station, end station and
 * line number. newInstance stores the label, a copy of the story and the storyline in the
 * arguments, and onCreate reads all three back. Tapping the mode opens TransportModeDialog with
 * this dialog as its target; onStoryUpdated then swaps in the returned story and recomputes the
 * label. On save, the checkbox states are written into the current story before it goes to the
 * target fragment.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.fentalia.StoryUpdateListener
import app.fentalia.TransportModeDialog
import com.gfk.mobilitytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.storyline.Story
import storyline.Storyline

private const val KEY_LABEL = "key_label"
private const val KEY_STORY = "key_story"
private const val KEY_STORYLINE = "key_storyline"

/**
 * Corrects a public-transport track: its mode (picked in TransportModeDialog) and whether the start
 * station, end station or line was detected wrongly. On save the story goes to the target fragment
 * as StoryEditListener.onStationsUpdated.
 */
class PublicTransportDialog : DialogFragment(), StoryUpdateListener {

    private lateinit var label: Label
    private lateinit var story: Story
    private lateinit var storyline: Storyline
    /**
     * Null until onCreateDialog runs, so onStoryUpdated updates the text only once the view
     * exists.
     */
    private var modeText: TextView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        requireArguments().let {
            label = it.getSerializable(KEY_LABEL) as Label
            story = it.getSerializable(KEY_STORY) as Story
            storyline = it.getSerializable(KEY_STORYLINE) as Storyline
        }
    }

    override fun onStoryUpdated(story: Story) {
        this.story = story
        // The label is recomputed from the new story and storyline.modes, so the mode row and the
        // next picker title show the chosen mode.
        label = story.toMode(requireContext(), storyline.modes)
        modeText?.text = label.name
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = layoutInflater.inflate(R.layout.v_public_transport_dialog, null)
        val startStation = view.requireViewById<CheckBox>(R.id.public_transport_start_station)
        val endStation = view.requireViewById<CheckBox>(R.id.public_transport_end_station)
        val lineNumber = view.requireViewById<CheckBox>(R.id.public_transport_line_number)

        modeText = view.requireViewById<TextView>(R.id.public_transport_mode).apply {
            text = label.name
            setOnClickListener {
                val title = "${label.name} (${getString(R.string.dialog_selected)})"
                val dialog = TransportModeDialog.newInstance(title, storyline.modes, story)
                @Suppress("DEPRECATION")
                dialog.setTargetFragment(this@PublicTransportDialog, 100)
                dialog.show(parentFragmentManager, "dialogTag")
            }
        }
        startStation.text = getString(R.string.wrong_start_station, story.startStation?.name)
        // Comparing with true turns a null flag into an unchecked box.
        startStation.isChecked = story.misdetectedStartStation == true
        endStation.text = getString(R.string.wrong_end_station, story.endStation?.name)
        endStation.isChecked = story.misdetectedEndStation == true
        lineNumber.text = getString(R.string.wrong_line_number, story.lineNumber)
        lineNumber.isChecked = story.misdetectedLineNumber == true
        // A hidden box still counts on save. With no line number and a null flag it starts
        // unchecked, so misdetectedLineNumber is saved as false.
        lineNumber.visibility = if (story.lineNumber == null) View.GONE else View.VISIBLE

        // The checkboxes were filled from the story at creation. If onStoryUpdated has swapped the
        // story since, these three states overwrite the new story's flags on save.
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setTitle(R.string.public_transport_title)
            .setView(view)
            .setPositiveButton(R.string.dialog_save) { _, _ ->
                story.misdetectedStartStation = startStation.isChecked
                story.misdetectedEndStation = endStation.isChecked
                story.misdetectedLineNumber = lineNumber.isChecked
                @Suppress("DEPRECATION")
                (targetFragment as? StoryEditListener)?.onStationsUpdated(story)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(label: Label, story: Story, storyline: Storyline): PublicTransportDialog {
            return PublicTransportDialog().apply {
                arguments = Bundle().apply {
                    putSerializable(KEY_LABEL, label)
                    // Only the story is copied; the label and storyline go in as they are.
                    putSerializable(KEY_STORY, story.copy())
                    putSerializable(KEY_STORYLINE, storyline)
                }
            }
        }
    }
}
