package de.solvaren.solvaren.network.models.user.userFentaLia

import java.io.Serializable

/**
 * Holds only attributes, with no type or id; data can be reassigned.
 */
data class UserFentaLia(
    var data: UserFentaLiaData
) : Serializable
