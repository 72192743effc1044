package melnotro.text

import java.util.Locale

/**
 * Brings the type names the live sockets send to one form, so "LiveEvent" and "liveevent" both
 * match the lower-case names the overview compares against.
 */
object TypeNormalizer {

    fun normalize(type: String): String = type.lowercase(Locale.ROOT)
}
