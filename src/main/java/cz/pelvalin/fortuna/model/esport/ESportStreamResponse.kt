/*
 * Carries the single stream URL from the response, which may be null.
 */
package cz.pelvalin.fortuna.model.esport

data class ESportStreamResponse(
    val url: String?,
)
