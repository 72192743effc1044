/*
 * Groups result events under one sport; lastEventStartTime is the first event's start in epoch
 * milliseconds, or null.
 */
package cz.pelvalin.fortuna.model.esport

data class ESportResponseResult(
    val sport: String?,
    val events: MutableList<ESportResult>?
) {
    val lastEventStartTime: Long?
        get() = events?.getOrNull(0)?.startTime?.millis
}
