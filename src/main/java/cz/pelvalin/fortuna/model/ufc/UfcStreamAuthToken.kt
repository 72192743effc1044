/*
 * Pairs a nullable success flag with a nullable StreamInfo, both defaulting to null.
 */
package cz.pelvalin.fortuna.model.ufc

data class UfcStreamAuthToken(
    val success: Boolean? = null,
    val stream: StreamInfo? = null
)
