/*
 * The story handed over is the picker's own copy, read back from its arguments, and already holds
 * the chosen id.
 */
package app.fentalia

import de.solvaren.solvaren.network.models.storyline.Story

/**
 * Receives a story whose mode or purpose was picked in TransportModeDialog or
 * PurposeOfStayDialogFragment; the picker reports to its target fragment.
 */
interface StoryUpdateListener {
    fun onStoryUpdated(story: Story)
}
