/*
 * A read-only annotation record that carries type and id beside its attributes. Its fixed
 * serialVersionUID stops Java serialization from computing one from the class shape.
 */
package de.solvaren.solvaren.network.models.user.userFentaLia

import java.io.Serializable

data class UserGapAnnotationResponseData(
    val type: String,
    val id: String,
    val attributes: UserGapAnnotationAttributes
) : Serializable {
    companion object {
        /**
         * Checked per class, so sharing this value with other models is harmless.
         */
        private const val serialVersionUID = -2150112466845810919L
    }
}
