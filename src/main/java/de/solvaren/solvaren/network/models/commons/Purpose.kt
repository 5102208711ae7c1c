package de.solvaren.solvaren.network.models.commons

import ta.c_2

/**
 * Same fields as Gap, but with no defaults, so all must be supplied.
 */
data class Purpose(
        override val id: String,
        override val name: String,
        override val color: Color,
        override val darkerColor: Color,
        @field:c_2("icon_white_3x") override val iconPath: String,
        @field:c_2("icon_marker_png") val markerPath: String)
    : Label
