package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.gfk.mobilitytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.storyline.Story

private const val KEY_STORY = "key_story"

/**
 * Asks whether the story was detected by mistake; on yes the story is marked misdetected and goes
 * to the target fragment as GapAnnotationCallbacks.onStoryEdit.
 */
class RemoveStoryDialog : DialogFragment() {

    private lateinit var story: Story

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        story = requireArguments().getSerializable(KEY_STORY) as Story
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setTitle(R.string.remove_story)
            .setMessage(R.string.remove_story_message)
            .setPositiveButton(R.string.remove) { _, _ ->
                story.misdetectedCompletely = true
                @Suppress("DEPRECATION")
                (targetFragment as? GapAnnotationCallbacks)?.onStoryEdit(story)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(story: Story): RemoveStoryDialog {
            return RemoveStoryDialog().apply {
                arguments = Bundle().apply { putSerializable(KEY_STORY, story.copy()) }
            }
        }
    }
}
