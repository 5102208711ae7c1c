/*
 * Carries the screen switches and an optional project value of an app configuration.
 */
package de.solvaren.solvaren.network.models.appConfigurations

import java.io.Serializable

data class AppConfigurationsAttributes(
    var screens: AppConfigurationsScreens,
    var project: String?
) : Serializable
