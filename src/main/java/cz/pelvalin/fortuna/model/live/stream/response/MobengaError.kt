package cz.pelvalin.fortuna.model.live.stream.response

/**
 * One error of a live stream answer; the type is null when the server sends one the app does not
 * know.
 */
data class MobengaError(
    val type: MobengaErrorType? = null,
    val message: String? = null,
)
