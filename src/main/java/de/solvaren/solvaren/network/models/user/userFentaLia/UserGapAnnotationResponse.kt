package de.solvaren.solvaren.network.models.user.userFentaLia

import java.io.Serializable

/**
 * Same shape as UserGapAnnotation: attributes only, without type or id.
 */
data class UserGapAnnotationResponse(
    var data: UserGapAnnotationData
) : Serializable
