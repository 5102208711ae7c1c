/*
 * Mode picker for a track. It injects itself through the app component, lists the modes with
 * StoryModeAdapter, which also receives the story, and stores the picked mode's id in the story's
 * mode field.
 */
package app.fentalia

import app.statistics.StoryModeAdapter
import de.solvaren.solvaren.network.models.commons.Mode
import de.solvaren.solvaren.network.models.storyline.Story
import di.AppComponentHolder

/** Lists the modes for a track. */
class TransportModeDialog : LabelPickerDialog<Mode>() {

    override fun inject() = AppComponentHolder.getComponent().inject(this)

    override fun adapter(labels: List<Mode>) =
        StoryModeAdapter(requireContext(), imageManager, labels.toTypedArray(), story)

    override fun pick(story: Story, label: Mode) {
        story.mode = label.id
    }

    companion object {
        fun newInstance(title: String, modes: List<Mode>, story: Story): TransportModeDialog =
            TransportModeDialog().apply { withArguments(title, modes, story) }
    }
}
