/*
 * Edits a story's comment in a dialog built around one EditText. newInstance stores a copy of the
 * story in the arguments, onCreate reads it back, and onCreateDialog fills the field from
 * story.comment. Only the save button writes the typed text back and reports the story.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import com.gfk.mobilitytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.storyline.Story

private const val KEY_STORY = "key_story"

/**
 * Lets the user write or change the comment of a story; on save the story goes to the target
 * fragment as StoryEditListener.onStoryEdit.
 */
class EditStoryDialog : DialogFragment() {

    private lateinit var story: Story

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the story is read from the arguments here, a recreated dialog starts again from
        // the copy stored by newInstance.
        @Suppress("DEPRECATION")
        story = requireArguments().getSerializable(KEY_STORY) as Story
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val commentText = EditText(requireContext()).apply {
            setHint(R.string.comment_hint)
            setText(story.comment)
        }
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setTitle(R.string.comment_title)
            .setView(commentText)
            .setPositiveButton(R.string.dialog_save) { _, _ ->
                story.comment = commentText.text.toString()
                // The as? cast makes a missing target fragment, or one that is not a
                // StoryEditListener, a silent no-op; the comment set above is then dropped.
                @Suppress("DEPRECATION")
                (targetFragment as? StoryEditListener)?.onStoryEdit(story)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(story: Story): EditStoryDialog {
            return EditStoryDialog().apply {
                // Storing a copy means the dialog's edits never change the caller's Story; the
                // caller sees them only through onStoryEdit.
                arguments = Bundle().apply { putSerializable(KEY_STORY, story.copy()) }
            }
        }
    }
}
