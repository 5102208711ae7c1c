/*
 * auth is rebuilt on every read by joining tokenType and accessToken with one space, so type
 * Bearer and token xyz give Bearer xyz.
 */
package de.solvaren.solvaren.network.models.credentials

import java.io.Serializable

/**
 * The token that sign-in and activation return; auth is the whole Authorization header value.
 */
data class AccessTokenResponse(
    val accessToken: String?,
    val tokenType: String
) : Serializable {
    val auth: String
        get() = "$tokenType $accessToken"
}
