/*
 * Holds the optional hls value of an LBX response, defaulting to null.
 */
package cz.pelvalin.fortuna.model.live.stream.response.lbx

data class LBXResponse(
    val hls: String? = null,
)
