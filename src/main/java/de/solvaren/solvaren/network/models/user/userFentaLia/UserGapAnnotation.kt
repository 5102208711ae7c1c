/*
 * Top layer of the nesting: data holds UserGapAnnotationData, which holds the attributes.
 */
package de.solvaren.solvaren.network.models.user.userFentaLia

import java.io.Serializable

data class UserGapAnnotation(
    var data: UserGapAnnotationData
) : Serializable
