/*
 * Describes a track gap as a Label whose every field has a default, so it can be built with no
 * arguments.
 */
package de.solvaren.solvaren.network.models.commons

import app.util.ModeLookup
import com.google.gson.annotations.SerializedName

data class Gap(
        override val id: String = "0",
        override val name: String = "No track",
        override val color: Color = ModeLookup.parseColor("#4F4F4F"),
        override val darkerColor: Color = ModeLookup.parseColor("#3F3F3F"),
        @field:SerializedName("icon_white_3x") override val iconPath: String = "/icons/purposes/other_white_3x.png",
        @field:SerializedName("icon_marker_png") val markerPath: String = "/icons/purposes/other_marker.png")
    : Label
