package app.fentalia

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.alerts.MarkerImageLoader
import app.statistics.StoryModeAdapter
import com.gfk.mobilitytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.storyline.Story
import di.AppComponentHolder
import javax.inject.Inject

private const val KEY_TITLE = "key_title"
private const val KEY_MODES = "key_modes"
private const val KEY_STORY = "key_story"

/**
 * Lists the modes for a track; the picked mode is written into the story, which goes to the target
 * fragment as StoryUpdateListener.
 */
class TransportModeDialog : DialogFragment() {

    @Inject
    lateinit var imageManager: MarkerImageLoader

    private lateinit var title: String
    private lateinit var modes: List<Mode>
    private lateinit var story: Story

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getComponent().inject(this)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        arguments?.let {
            title = it.getString(KEY_TITLE).orEmpty()
            modes = it.getSerializable(KEY_MODES) as List<Mode>
            story = it.getSerializable(KEY_STORY) as Story
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = StoryModeAdapter(requireContext(), imageManager, modes.toTypedArray(), story)
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setTitle(title)
            .setAdapter(adapter) { _, position ->
                story.mode = modes[position].id
                @Suppress("DEPRECATION")
                (targetFragment as? StoryUpdateListener)?.onStoryUpdated(story)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(title: String, modes: List<Mode>, story: Story): TransportModeDialog {
            return TransportModeDialog().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putSerializable(KEY_MODES, ArrayList(modes))
                    // The pick is written into a copy, so the shown storyline keeps its values until
                    // the server has the change.
                    putSerializable(KEY_STORY, story.copy())
                }
            }
        }
    }
}
