/*
 * Serializable wrapper that holds exactly one Deletion in its data field.
 */
package de.solvaren.solvaren.network.models.user

import java.io.Serializable

data class UserResponse(
        val data: Deletion
) : Serializable {
    companion object {
        private const val serialVersionUID = -2150112466845810919L
    }
}
