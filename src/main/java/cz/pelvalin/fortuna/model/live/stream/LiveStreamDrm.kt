/*
 * Holds the optional Widevine DRM value for a live stream, null when absent.
 */
package cz.pelvalin.fortuna.model.live.stream

data class LiveStreamDrm(
    val widevine: String? = null
)
