/*
 * Middle layer holding the attributes; Java serialization derives its serialVersionUID from the
 * class shape.
 */
package de.solvaren.solvaren.network.models.user.userFentaLia

import java.io.Serializable

data class UserGapAnnotationData(
    var attributes: UserGapAnnotationAttributes
) : Serializable
