/*
 * Immutable type and id pair; it is Serializable with a fixed serialVersionUID.
 */
package de.solvaren.solvaren.network.models.user

import java.io.Serializable

data class Deletion(
        val type: String,
        val id: String
) : Serializable {
    companion object {
        private const val serialVersionUID = -2150112466845810919L
    }
}
