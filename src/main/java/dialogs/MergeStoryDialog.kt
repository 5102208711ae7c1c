/*
 * A StoryChangeDialog with merge texts. newInstance stores a copy of the story through withStory;
 * on confirm, change sets belongsToPrevious, and the base class then hands the story to the target
 * fragment's onStoryEdit.
 */
package dialogs

import app.alerts.DeviceInfoProvider
import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.network.models.storyline.Story

/** Asks whether the story belongs to the one before it; on yes the story is marked so. */
class MergeStoryDialog : StoryChangeDialog(R.string.merge_story, R.string.merge_story_message, R.string.merge) {

    override fun change(story: Story) {
        story.belongsToPrevious = true
    }

    companion object {
        /**
         * The caller hands over its DeviceInfoProvider; the dialog reads no feature switch from it.
         */
        fun newInstance(story: Story, @Suppress("UNUSED_PARAMETER") buildManager: DeviceInfoProvider): MergeStoryDialog =
            MergeStoryDialog().apply { withStory(story) }
    }
}
