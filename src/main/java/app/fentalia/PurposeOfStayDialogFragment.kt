/*
 * Purpose picker for a stay. It injects itself through the app component, lists the purposes with
 * StoryPurposeAdapter, which also receives the story, and stores the picked purpose's id in the
 * story's purpose field.
 */
package app.fentalia

import app.statistics.StoryPurposeAdapter
import de.solvaren.solvaren.network.models.commons.Purpose
import de.solvaren.solvaren.network.models.storyline.Story
import di.AppComponentHolder

/** Lists the purposes for a stay. */
class PurposeOfStayDialogFragment : LabelPickerDialog<Purpose>() {

    override fun inject() = AppComponentHolder.getComponent().inject(this)

    override fun adapter(labels: List<Purpose>) =
        StoryPurposeAdapter(requireContext(), imageManager, labels.toTypedArray(), story)

    override fun pick(story: Story, label: Purpose) {
        story.purpose = label.id
    }

    companion object {
        fun newInstance(title: String, purposes: List<Purpose>, story: Story): PurposeOfStayDialogFragment =
            PurposeOfStayDialogFragment().apply { withArguments(title, purposes, story) }
    }
}
