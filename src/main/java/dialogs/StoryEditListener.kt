/*
 * The story dialogs cast their target fragment to this type with as?, so a target that does not
 * implement it never receives their results.
 */
package dialogs

import de.solvaren.solvaren.network.models.storyline.Story

/**
 * Receives the corrections of the story dialogs: a changed comment, a merge or a removal
 * (EditStoryDialog, MergeStoryDialog, RemoveStoryDialog) and flagged stations
 * (PublicTransportDialog). Each dialog reports to its target fragment.
 */
interface StoryEditListener {
    fun onStoryEdit(story: Story)

    fun onStationsUpdated(story: Story)
}
