/*
 * Describes one live market: its odds, event kind, sort order and two support groups, plus
 * string-keyed name and description maps; every field may be null.
 */
package fortuna.core.generated.domain.model

data class LiveMarketRest (
    val id: String? = null,
    val subNames: Map<String, String>? = null,
    val sortOrder: Long? = null,
    val eventId: String? = null,
    val odds: List<LiveOddsRest>? = null,
    val eventKind: EventKind? = null,
    val supportGroup: MarketSupportData? = null,
    val supportGroupEx: MarketSupportData? = null,
    val desc: Map<String, String>? = null
) {
    /**
     * Each constant's value string equals its own name, for example LIVE carries "LIVE".
     */
    enum class EventKind(val value: String) {
        MAIN("MAIN"),
        LIVE("LIVE"),
        EGAMES("EGAMES"),
        WORLD_LOTTERIES("WORLD_LOTTERIES")
    }
}
