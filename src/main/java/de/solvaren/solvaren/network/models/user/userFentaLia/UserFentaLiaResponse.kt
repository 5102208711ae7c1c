package de.solvaren.solvaren.network.models.user.userFentaLia

import java.io.Serializable

/**
 * Same shape as UserFentaLia: attributes only, without type or id.
 */
data class UserFentaLiaResponse(
    var data: UserFentaLiaData
) : Serializable
