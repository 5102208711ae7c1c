/*
 * Wraps the list of modes, with a fixed serialVersionUID for Java serialization.
 */
package de.solvaren.solvaren.network.models.commons

import java.io.Serializable

data class ModesResponse(val modes: List<Mode>) : Serializable {
    companion object {
        private const val serialVersionUID = 1571879796561720911L
    }
}
