/*
 * Wraps the single activation token string as a value compared by content.
 */
package de.solvaren.solvaren.network.models.credentials

data class ActivationToken(val token: String)
