/*
 * Wraps the list of purposes, with a fixed serialVersionUID for Java serialization.
 */
package de.solvaren.solvaren.network.models.commons

import java.io.Serializable

data class PurposesResponse(val purposes: List<Purpose>) : Serializable {
    companion object {
        private const val serialVersionUID = 860623225707478792L
    }
}
