package cz.pelvalin.fortuna.utils

/**
 * Cleans a translation text before it is stored: the two characters "\n" written in the CMS text
 * become a line break.
 */
object TranslationsFixer {
    fun fix(value: String): String = value.replace("\\n", "\n")
}
