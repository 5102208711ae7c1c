/*
 * The secondary constructor copies the three boxed flags from a Story unchanged, so a null on the
 * story stays null here. The line-number flag is named lineNumber.
 */
package de.solvaren.solvaren.network.models.updates

import de.solvaren.solvaren.network.models.storyline.Story

/**
 * The user's station corrections of a public-transport track: true marks a misdetection.
 */
data class UpdateStations(
    val misdetectedStartStation: Boolean?,
    val misdetectedEndStation: Boolean?,
    val lineNumber: Boolean?
) {
    constructor(story: Story) : this(story.misdetectedStartStation, story.misdetectedEndStation, story.misdetectedLineNumber)
}
