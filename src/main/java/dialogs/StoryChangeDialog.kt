/*
 * Base of the dialogs that confirm one change to a story; a subclass supplies the title, message
 * and button resources plus change. withStory puts a copy of the story into the arguments, and
 * onCreate reads it back. The positive button runs change on that copy and reports it to the
 * target fragment. Cancel leaves the story untouched and calls no listener.
 */
package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import com.gfk.mobilitytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.storyline.Story

private const val KEY_STORY = "key_story"

/**
 * Asks to confirm one change of a story; on yes the story is changed and goes to the target
 * fragment as StoryEditListener.onStoryEdit.
 */
abstract class StoryChangeDialog(
    @StringRes private val title: Int,
    @StringRes private val message: Int,
    @StringRes private val button: Int
) : DialogFragment() {

    private lateinit var story: Story

    /**
     * Runs only on the positive button, on the dialog's own copy, and before onStoryEdit is
     * called.
     */
    protected abstract fun change(story: Story)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("DEPRECATION")
        story = requireArguments().getSerializable(KEY_STORY) as Story
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(button) { _, _ ->
                change(story)
                @Suppress("DEPRECATION")
                (targetFragment as? StoryEditListener)?.onStoryEdit(story)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    /**
     * Must run before onCreate, because requireArguments there throws when no arguments are set.
     */
    protected fun withStory(story: Story) = apply {
        arguments = Bundle().apply { putSerializable(KEY_STORY, story.copy()) }
    }
}
