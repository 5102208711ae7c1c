/*
 * Wraps one app configuration record under a data field, Serializable like its parts.
 */
package de.solvaren.solvaren.network.models.appConfigurations

import java.io.Serializable

data class AppConfigurationsResponse(val data: AppConfigurationsData) : Serializable
