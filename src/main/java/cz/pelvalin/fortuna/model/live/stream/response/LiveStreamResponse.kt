/*
 * Wraps a live stream lookup: the stream, a success flag and any errors, plus values derived from
 * the error list.
 */
package cz.pelvalin.fortuna.model.live.stream.response

import cz.pelvalin.fortuna.model.live.stream.LiveStream
import java.util.ArrayList

data class LiveStreamResponse(
    val stream: LiveStream? = null,
    val success: Boolean? = null,
    val errors: List<MobengaError>? = null
) {

    /**
     * Skips errors whose type is null, and stays null when errors is null.
     */
    val errorTypes: List<MobengaErrorType>?
        get() = errors?.mapNotNull { error ->
            error.type
        }?.toCollection(ArrayList<MobengaErrorType>())

    /**
     * False for both a null and an empty error list.
     */
    val hasErrors
        get() = errors?.isNotEmpty() ?: false
}
