/*
 * The secondary constructor copies the story's current mode, comment and both flags. It takes mode
 * and never purpose, and sends no detected values.
 */
package de.solvaren.solvaren.network.models.updates

import de.solvaren.solvaren.network.models.storyline.Story

/**
 * The fields of a track that the user corrects.
 */
data class UpdateTrack(
    val mode: String?,
    val comment: String?,
    val misdetectedCompletely: Boolean,
    val belongsToPrevious: Boolean
) {
    constructor(story: Story) : this(story.mode, story.comment, story.misdetectedCompletely, story.belongsToPrevious)
}
