/*
 * Wraps a non-null list of Story entries as one value.
 */
package de.solvaren.solvaren.network.models.storyline

data class StorylineResponse(val storyline: List<Story>)
