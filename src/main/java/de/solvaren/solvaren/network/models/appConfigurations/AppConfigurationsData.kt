/*
 * An app configuration record: id and type strings plus its attributes.
 */
package de.solvaren.solvaren.network.models.appConfigurations

import java.io.Serializable

data class AppConfigurationsData(
    val id: String,
    val type: String,
    val attributes: AppConfigurationsAttributes
) : Serializable
