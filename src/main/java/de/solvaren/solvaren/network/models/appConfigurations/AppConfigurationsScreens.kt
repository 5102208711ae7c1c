/*
 * Four mutable flags, one each for enabling the days, statistics, community and survey screens.
 */
package de.solvaren.solvaren.network.models.appConfigurations

import java.io.Serializable

data class AppConfigurationsScreens(
    var daysEnabled: Boolean,
    var statisticsEnabled: Boolean,
    var communityEnabled: Boolean,
    var surveyEnabled: Boolean
) : Serializable
