/*
 * Shared base for dialogs that pick one label for a story. A subclass supplies the injection, the
 * list adapter and how a label is written into the story. Its newInstance calls withArguments;
 * onCreate reads the title, labels and story back from those arguments, and onCreateDialog shows
 * the labels as a list. A tap writes the chosen label into the dialog's story copy before the
 * target is told.
 */
package app.fentalia

import android.app.Dialog
import android.os.Bundle
import android.widget.ListAdapter
import androidx.fragment.app.DialogFragment
import app.alerts.MarkerImageLoader
import com.gfk.mobilitytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.commons.Label
import de.solvaren.solvaren.network.models.storyline.Story
import javax.inject.Inject

private const val KEY_TITLE = "key_title"
private const val KEY_LABELS = "key_labels"
private const val KEY_STORY = "key_story"

/**
 * Lists the labels (modes or purposes) for a story; the picked one is written into the story,
 * which goes to the target fragment as StoryUpdateListener.
 */
abstract class LabelPickerDialog<L : Label> : DialogFragment() {

    @Inject
    lateinit var imageManager: MarkerImageLoader

    private lateinit var title: String
    private lateinit var labels: List<L>
    protected lateinit var story: Story

    /** Injects the dialog through its own overload of the graph. */
    protected abstract fun inject()

    protected abstract fun adapter(labels: List<L>): ListAdapter

    protected abstract fun pick(story: Story, label: L)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // inject runs before the arguments are read, so imageManager is set by the time
        // onCreateDialog builds the adapter.
        inject()
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        arguments?.let {
            title = it.getString(KEY_TITLE).orEmpty()
            // withArguments stored the list as an ArrayList. The cast is unchecked, so a wrong
            // element type shows only when a label is used.
            labels = it.getSerializable(KEY_LABELS) as List<L>
            story = it.getSerializable(KEY_STORY) as Story
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setTitle(title)
            .setAdapter(adapter(labels)) { _, position ->
                pick(story, labels[position])
                @Suppress("DEPRECATION")
                (targetFragment as? StoryUpdateListener)?.onStoryUpdated(story)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    protected fun withArguments(title: String, labels: List<L>, story: Story) = apply {
        arguments = Bundle().apply {
            putString(KEY_TITLE, title)
            putSerializable(KEY_LABELS, ArrayList(labels))
            // The pick is written into a copy, so the shown storyline keeps its values until the
            // server has the change.
            putSerializable(KEY_STORY, story.copy())
        }
    }
}
