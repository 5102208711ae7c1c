/*
 * Wraps the single device token string as a value compared by content.
 */
package de.solvaren.solvaren.network.models.credentials

data class DeviceToken(val deviceToken: String)
