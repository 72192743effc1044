/*
 * An immutable data class whose every property is nullable and defaults to null, so an instance
 * can be built from any subset of fields, with equality and copy over all of them. Two nested
 * enums limit the result and ticket-kind properties to fixed sets.
 */
package fortuna.core.generated.domain.model

import org.joda.time.DateTime

/**
 * dateTime holds text and dateTimeZonedTime holds a Joda DateTime, and the class keeps both
 * without relating them.
 */
data class PreviewBetTypev3x11x0 (
    val infoID: Int? = null,
    val itemId: Int? = null,
    val result: Result? = null,
    val score: String? = null,
    val sellingOddsValue: String? = null,
    val active: Boolean? = null,
    val name: String? = null,
    val subname: String? = null,
    val sport: String? = null,
    val sportId: Int? = null,
    val icon: String? = null,
    val action: String? = null,
    val dateTime: String? = null,
    val dateTimeZonedTime: DateTime? = null,
    val odds: OddsType? = null,
    val channel: String? = null,
    val notice: String? = null,
    val shortcut: String? = null,
    val detail: String? = null,
    val index: Int? = null,
    val liveScore: String? = null,
    val liveInfo: String? = null,
    val liveActual: String? = null,
    val liveTime: String? = null,
    val actionEventId: String? = null,
    val actionTicketKind: ActionTicketKind? = null,
    val isReflex: Boolean? = null,
    val fixtureId: Int? = null,
    val builtBetId: String? = null
) {
    /**
     * The value string of each constant is exactly its own name.
     */
    enum class Result(val value: String) {
        WINNING("WINNING"),
        NON_WINNING("NON_WINNING"),
        UNRESOLVED("UNRESOLVED"),
        FROZEN("FROZEN"),
        RETURNED("RETURNED"),
        SPLIT("SPLIT")
    }

    /**
     * As in Result, each value repeats the constant name.
     */
    enum class ActionTicketKind(val value: String) {
        MAIN("MAIN"),
        LIVE("LIVE"),
        EGAMES("EGAMES"),
        WORLD_LOTTERIES("WORLD_LOTTERIES")
    }
}
