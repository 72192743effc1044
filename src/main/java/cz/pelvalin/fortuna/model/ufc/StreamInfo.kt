/*
 * Holds three nullable strings (type, auth, timestamp), each defaulting to null.
 */
package cz.pelvalin.fortuna.model.ufc

data class StreamInfo(
    val type: String? = null,
    val auth: String? = null,
    val timestamp: String? = null
)
