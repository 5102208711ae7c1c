package util.text

import java.util.Locale

/**
 * Returns this [Char] as a titlecase string.
 *
 * Where the uppercase form has several characters, the first one stays
 * uppercase and the rest are lowercased.
 */
internal fun Char.capitalize(): String {
    val capitalCh = toString().uppercase(Locale.ROOT)

    // For example, 'ß' uppercases to "SS", giving "Ss".
    return if (capitalCh.length > 1) {
        // this char's uppercase form has multiple characters
        if (this == '\u0149')
            capitalCh // '\u0149' keeps its uppercase form unchanged
        else
            capitalCh[0] + capitalCh.substring(1).lowercase(Locale.ROOT)
    } else Character.toTitleCase(this).toString()
}
