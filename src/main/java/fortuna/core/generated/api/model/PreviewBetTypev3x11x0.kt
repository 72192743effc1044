/*
 * Holds one bet line of a ticket preview as decoded by Gson. Each JSON key is bound to a property
 * through its SerializedName. Every property is nullable with a null default, so a key absent from
 * the payload leaves its property null instead of failing the decode. The nested enums hold the
 * fixed sets of values for ticket kind and outcome, and odds nests a further model.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName


/**
 * As a data class, equality, hashCode and copy cover every listed property, so two previews that
 * differ only in, say, liveTime are unequal.
 */
data class PreviewBetTypev3x11x0 (

    @SerializedName("infoID")
    val infoID: kotlin.Int? = null,

    @SerializedName("itemId")
    val itemId: kotlin.Int? = null,

    @SerializedName("result")
    val result: PreviewBetTypev3x11x0.Result? = null,

    @SerializedName("score")
    val score: kotlin.String? = null,

    @SerializedName("sellingOddsValue")
    val sellingOddsValue: kotlin.String? = null,

    @SerializedName("active")
    val active: kotlin.Boolean? = null,

    @SerializedName("name")
    val name: kotlin.String? = null,

    @SerializedName("subname")
    val subname: kotlin.String? = null,

    @SerializedName("sport")
    val sport: kotlin.String? = null,

    @SerializedName("sportId")
    val sportId: kotlin.Int? = null,

    @SerializedName("icon")
    val icon: kotlin.String? = null,

    @SerializedName("action")
    val action: kotlin.String? = null,

    @SerializedName("dateTime")
    val dateTime: kotlin.String? = null,

    @SerializedName("dateTimeZonedTime")
    val dateTimeZonedTime: org.joda.time.DateTime? = null,

    @SerializedName("odds")
    val odds: OddsTypeV3x11x0? = null,

    @SerializedName("channel")
    val channel: kotlin.String? = null,

    @SerializedName("notice")
    val notice: kotlin.String? = null,

    @SerializedName("shortcut")
    val shortcut: kotlin.String? = null,

    @SerializedName("detail")
    val detail: kotlin.String? = null,

    @SerializedName("index")
    val index: kotlin.Int? = null,

    @SerializedName("liveScore")
    val liveScore: kotlin.String? = null,

    @SerializedName("liveInfo")
    val liveInfo: kotlin.String? = null,

    @SerializedName("liveActual")
    val liveActual: kotlin.String? = null,

    @SerializedName("liveTime")
    val liveTime: kotlin.String? = null,

    @SerializedName("actionEventId")
    val actionEventId: kotlin.String? = null,

    @SerializedName("actionTicketKind")
    val actionTicketKind: PreviewBetTypev3x11x0.ActionTicketKind? = null,

    @SerializedName("isReflex")
    val isReflex: kotlin.Boolean? = null,

    @SerializedName("fixtureId")
    val fixtureId: kotlin.Int? = null,

    @SerializedName("builtBetId")
    val builtBetId: kotlin.String? = null

) {

    // Gson matches the JSON string against each constant's SerializedName. A string outside these
    // four decodes to null rather than throwing. The value property repeats the wire string for
    // code that needs it back as text.
    enum class ActionTicketKind(val value: kotlin.String) {
        @SerializedName("MAIN") MAIN("MAIN"),
        @SerializedName("LIVE") LIVE("LIVE"),
        @SerializedName("EGAMES") EGAMES("EGAMES"),
        @SerializedName("WORLD_LOTTERIES") WORLD_LOTTERIES("WORLD_LOTTERIES")
    }

    // Holds the settlement state of the bet line. It decodes the same way as ActionTicketKind, so
    // an unlisted state also yields null.
    enum class Result(val value: kotlin.String) {
        @SerializedName("WINNING") WINNING("WINNING"),
        @SerializedName("NON_WINNING") NON_WINNING("NON_WINNING"),
        @SerializedName("UNRESOLVED") UNRESOLVED("UNRESOLVED"),
        @SerializedName("FROZEN") FROZEN("FROZEN"),
        @SerializedName("RETURNED") RETURNED("RETURNED"),
        @SerializedName("SPLIT") SPLIT("SPLIT")
    }
}
