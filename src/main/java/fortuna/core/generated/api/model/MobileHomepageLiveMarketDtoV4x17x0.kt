/*
 * Models one live market for the mobile home page as Gson reads it, with its odds list, a string
 * map of sub-names, a sort order, the event id and two support-group records, all nullable.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class MobileHomepageLiveMarketDtoV4x17x0(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("subNames")
    val subNames: Map<String, String>? = null,
    @SerializedName("sortOrder")
    val sortOrder: Long? = null,
    @SerializedName("eventId")
    val eventId: String? = null,
    @SerializedName("odds")
    val odds: List<MobileHomepageLiveOddsDtoV4x17x0>? = null,
    @SerializedName("eventKind")
    val eventKind: EventKind? = null,
    @SerializedName("supportGroup")
    val supportGroup: MarketSupportDataDtoV4x1x0? = null,
    @SerializedName("supportGroupEx")
    val supportGroupEx: MarketSupportDataDtoV4x1x0? = null
) {
    /**
     * 
     *
     * Values: MAIN,LIVE,EGAMES,WORLD_LOTTERIES
     */
    enum class EventKind(val value: String) {
        /**
         * Each constant's serialized name equals its value, so Gson reads and writes the same
         * string; an unlisted string leaves eventKind null.
         */
        @SerializedName("MAIN") MAIN("MAIN"),
        @SerializedName("LIVE") LIVE("LIVE"),
        @SerializedName("EGAMES") EGAMES("EGAMES"),
        @SerializedName("WORLD_LOTTERIES") WORLD_LOTTERIES("WORLD_LOTTERIES");
    }
}
