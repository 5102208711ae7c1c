/*
 * Mutable fields of one gap annotation; only purpose, reason, mode and station names can be null,
 * and all times and timezones stay plain strings.
 */
package de.solvaren.solvaren.network.models.user.userFentaLia

import java.io.Serializable

data class UserGapAnnotationAttributes(
    var type: String,
    var purpose: String?,
    var reason: Int?,
    var mode: String?,
    var startedAt: String,
    var finishedAt: String,
    var startStationName: String?,
    var endStationName: String?,
    var startedAtTimezone: String,
    var finishedAtTimezone: String
) : Serializable
