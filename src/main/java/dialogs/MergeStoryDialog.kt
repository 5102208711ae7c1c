package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.alerts.DeviceInfoProvider
import com.gfk.mobilitytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.storyline.Story

private const val KEY_STORY = "key_story"

/**
 * Asks whether the story belongs to the one before it; on yes the story is marked so and goes to
 * the target fragment as GapAnnotationCallbacks.onStoryEdit.
 */
class MergeStoryDialog : DialogFragment() {

    private lateinit var story: Story

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        story = requireArguments().getSerializable(KEY_STORY) as Story
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setTitle(R.string.merge_story)
            .setMessage(R.string.merge_story_message)
            .setPositiveButton(R.string.merge) { _, _ ->
                story.belongsToPrevious = true
                @Suppress("DEPRECATION")
                (targetFragment as? GapAnnotationCallbacks)?.onStoryEdit(story)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        /**
         * The caller hands over its DeviceInfoProvider; the dialog reads no feature switch from it.
         */
        fun newInstance(story: Story, @Suppress("UNUSED_PARAMETER") buildManager: DeviceInfoProvider): MergeStoryDialog {
            return MergeStoryDialog().apply {
                arguments = Bundle().apply { putSerializable(KEY_STORY, story.copy()) }
            }
        }
    }
}
