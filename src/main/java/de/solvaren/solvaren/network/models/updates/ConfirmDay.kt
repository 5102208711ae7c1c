/*
 * Lists story ids that all get the same confirmed value.
 */
package de.solvaren.solvaren.network.models.updates

data class ConfirmDay(val storyIds: LongArray, val confirmed: Boolean)
