/*
 * Holds a color as an int and prints it with its hex code.
 */
package de.solvaren.solvaren.network.models.commons

import java.io.Serializable

data class Color(val value: Int) : Serializable {
    /**
     * Masks off the top byte, so 0xFF112233 formats as #112233.
     */
    private fun toCode(): String = String.format("#%06X", 0xFFFFFF and value)
    override fun toString(): String = "Color[code=${toCode()}, int=$value"
}
