package app.fentalia

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.alerts.MarkerImageLoader
import app.statistics.StoryPurposeAdapter
import com.gfk.mobilitytracker.R
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Story
import di.AppComponentHolder
import javax.inject.Inject

private const val KEY_TITLE = "key_title"
private const val KEY_PURPOSES = "key_purposes"
private const val KEY_STORY = "key_story"

/**
 * Lists the purposes for a stay; the picked purpose is written into the story, which goes to the
 * target fragment as StoryUpdateListener.
 */
class PurposeOfStayDialogFragment : DialogFragment() {

    @Inject
    lateinit var imageManager: MarkerImageLoader

    private lateinit var title: String
    private lateinit var purposes: List<Purpose>
    private lateinit var story: Story

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponentHolder.getComponent().inject(this)
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        arguments?.let {
            title = it.getString(KEY_TITLE).orEmpty()
            purposes = it.getSerializable(KEY_PURPOSES) as List<Purpose>
            story = it.getSerializable(KEY_STORY) as Story
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val adapter = StoryPurposeAdapter(requireContext(), imageManager, purposes.toTypedArray(), story)
        return MaterialAlertDialogBuilder(requireContext(), R.style.MaterialAlertDialogTheme)
            .setTitle(title)
            .setAdapter(adapter) { _, position ->
                story.purpose = purposes[position].id
                @Suppress("DEPRECATION")
                (targetFragment as? StoryUpdateListener)?.onStoryUpdated(story)
            }
            .setNegativeButton(R.string.cancel, null)
            .create()
    }

    companion object {
        fun newInstance(title: String, purposes: List<Purpose>, story: Story): PurposeOfStayDialogFragment {
            return PurposeOfStayDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_TITLE, title)
                    putSerializable(KEY_PURPOSES, ArrayList(purposes))
                    // The pick is written into a copy, so the shown storyline keeps its values until
                    // the server has the change.
                    putSerializable(KEY_STORY, story.copy())
                }
            }
        }
    }
}
