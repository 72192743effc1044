/*
 * Holds five optional live strings, each defaulting to null so callers may supply any subset.
 */
package cz.pelvalin.fortuna.model.ticket

data class Miniscoreboard(
    val channelId: String? = null,
    val liveScore: String? = null,
    val liveInfo: String? = null,
    val liveActual: String? = null,
    val liveTime: String? = null
)
