/*
 * Holds a timestamp and a nullable string-to-string map, both defaulted.
 */
package cz.pelvalin.fortuna.model.translations

data class TranslationsResponse(
    var timestamp: Long = 0,
    var translations: Map<String, String>? = null
)
