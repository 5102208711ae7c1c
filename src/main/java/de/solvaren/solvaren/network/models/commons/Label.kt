/*
 * A shared contract for labels: an id, a display name, two colours and an icon path, all non-null.
 */
package de.solvaren.solvaren.network.models.commons

import java.io.Serializable

/**
 * What a story shows for itself: a mode for tracks, a purpose for stays, a gap otherwise.
 */
interface Label : Serializable {
    val id: String
    val name: String
    val color: Color
    val darkerColor: Color
    val iconPath: String
}
