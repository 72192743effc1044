/*
 * Holds one live market record decoded from JSON by Gson, with each property bound to its JSON key
 * through @SerializedName. Every property is nullable and defaults to null, so a key missing from
 * the payload leaves that property null. odds nests LiveOddsRestDtoV4x21x0 entries, and both
 * support groups share MarketSupportDataDtoV4x1x0.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class LiveMarketRestDtoV4x21x0(

    @SerializedName("id")
    val id: kotlin.String? = null,

    @SerializedName("subNames")
    val subNames: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("sortOrder")
    val sortOrder: kotlin.Long? = null,

    @SerializedName("eventId")
    val eventId: kotlin.String? = null,

    @SerializedName("odds")
    val odds: kotlin.collections.List<LiveOddsRestDtoV4x21x0>? = null,

    @SerializedName("eventKind")
    val eventKind: LiveMarketRestDtoV4x21x0.EventKind? = null,

    @SerializedName("supportGroup")
    val supportGroup: MarketSupportDataDtoV4x1x0? = null,

    @SerializedName("supportGroupEx")
    val supportGroupEx: MarketSupportDataDtoV4x1x0? = null,

    @SerializedName("desc")
    val desc: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("marketSubject")
    val marketSubject: LiveMarketRestDtoV4x21x0.MarketSubject? = null,

    @SerializedName("unrelatedContingencyTips")
    val unrelatedContingencyTips: kotlin.Boolean? = null

) {

    enum class EventKind(val value: kotlin.String) {
        @SerializedName("MAIN") MAIN("MAIN"),
        @SerializedName("LIVE") LIVE("LIVE"),
        @SerializedName("EGAMES") EGAMES("EGAMES"),
        @SerializedName("WORLD_LOTTERIES") WORLD_LOTTERIES("WORLD_LOTTERIES");
    }


    /**
     * Decoded the same way as EventKind: the JSON text must equal GENERAL or PLAYER exactly to map
     * to a constant.
     */
    enum class MarketSubject(val value: kotlin.String) {
        @SerializedName("GENERAL") GENERAL("GENERAL"),
        @SerializedName("PLAYER") PLAYER("PLAYER");
    }

}
