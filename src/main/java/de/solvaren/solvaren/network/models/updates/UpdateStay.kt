/*
 * The secondary constructor copies the story's current purpose, comment and both flags. It takes
 * purpose and never mode, and sends no detected values.
 */
package de.solvaren.solvaren.network.models.updates

import de.solvaren.solvaren.network.models.storyline.Story

/**
 * The fields of a stay that the user corrects.
 */
data class UpdateStay(
    val purpose: String?,
    val comment: String?,
    val misdetectedCompletely: Boolean,
    val belongsToPrevious: Boolean
) {
    constructor(story: Story) : this(story.purpose, story.comment, story.misdetectedCompletely, story.belongsToPrevious)
}
