/*
 * Confirms removing a story. StoryChangeDialog shows the remove texts, and on yes, change sets
 * misdetectedCompletely before the story reaches the target fragment.
 */
package dialogs

import com.gfk.mobilitytracker.R
import de.solvaren.solvaren.network.models.storyline.Story

/** Asks whether the story was detected by mistake; on yes the story is marked misdetected. */
class RemoveStoryDialog : StoryChangeDialog(R.string.remove_story, R.string.remove_story_message, R.string.remove) {

    override fun change(story: Story) {
        story.misdetectedCompletely = true
    }

    companion object {
        fun newInstance(story: Story): RemoveStoryDialog = RemoveStoryDialog().apply { withStory(story) }
    }
}
