/*
 * Carries the m3u8 playlist address for a Betradar stream, null when absent.
 */
package cz.pelvalin.fortuna.model.live.stream.response.betradar

data class BetradarResponse(
    val m3u8Uri: String? = null
)
