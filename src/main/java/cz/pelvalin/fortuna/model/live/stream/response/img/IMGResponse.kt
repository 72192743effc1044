/*
 * Pairs an IMG event id, which defaults to 0, with its nullable HLS stream URL.
 */
package cz.pelvalin.fortuna.model.live.stream.response.img

data class IMGResponse(
    val eventId: Int = 0,
    val hlsUrl: String? = null
)
