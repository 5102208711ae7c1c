/*
 * Describes a trip purpose as a Label with a marker icon path.
 */
package de.solvaren.solvaren.network.models.commons

import com.google.gson.annotations.SerializedName

data class Purpose(
        override val id: String,
        override val name: String,
        override val color: Color,
        override val darkerColor: Color,
        @field:SerializedName("icon_white_3x") override val iconPath: String,
        @field:SerializedName("icon_marker_png") val markerPath: String)
    : Label
