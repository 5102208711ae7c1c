/*
 * Every level is nullable, so data, then attributes, must each be null-checked before
 * trackingEndsAt can be read.
 */
package de.solvaren.solvaren.network.models.trackingValidity

import java.io.Serializable

data class TrackingValidityResponse(val data: TrackingValidityData?) : Serializable

data class TrackingValidityData(val attributes: TrackingValidityAttributes?) : Serializable

/**
 * trackingEndsAt is an ISO date-time; null means tracking has no end.
 */
data class TrackingValidityAttributes(val trackingEndsAt: String?) : Serializable
