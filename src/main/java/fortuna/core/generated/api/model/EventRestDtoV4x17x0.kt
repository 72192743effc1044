package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Класс представляющий событие для отсылки на клиент.
 *
 * @param names Map    // localizedString (название события)
 * @param notes Map    // localizedString (примечание к событию)
 * @param displayOrder Порядок отображения события в списке
 * @param sportOrder Порядок вида спорта,  в котором возвращается событие
 * @param participantsCount Количество учасников события
 * @param etnLiveStatus Идентификатор статуса etn
 * @param marketTypeIds Id-шники ТИПОВ маректов в которых есть маркеты для события.
 * @param marketIds Id-шники маркетов для события.
 * @param markets Маркеты события.
 * @param marketsGroups Группы маркетов события.
 * @param info Код информации о событии.
 */
data class EventRestDtoV4x17x0(


    @SerializedName("id")
    val id: kotlin.String? = null,

    @SerializedName("eventKind")
    val eventKind: EventKind? = null,

    @SerializedName("names")
    val names: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("notes")
    val notes: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("odds1Order")
    val odds1Order: kotlin.Double? = null,

    @SerializedName("displayOrder")
    val displayOrder: kotlin.Int? = null,

    @SerializedName("sportId")
    val sportId: kotlin.String? = null,

    @SerializedName("sportOrder")
    val sportOrder: kotlin.Int? = null,

    @SerializedName("competitionId")
    val competitionId: kotlin.String? = null,

    @SerializedName("competitionOrder")
    val competitionOrder: kotlin.Int? = null,

    @SerializedName("participantsCount")
    val participantsCount: kotlin.Int? = null,

    @SerializedName("participantH1")
    val participantH1: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("participantH2")
    val participantH2: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("participantA1")
    val participantA1: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("participantA2")
    val participantA2: kotlin.collections.Map<kotlin.String, kotlin.String>? = null,

    @SerializedName("participantH1IconFileName")
    val participantH1IconFileName: kotlin.String? = null,

    @SerializedName("participantH2IconFileName")
    val participantH2IconFileName: kotlin.String? = null,

    @SerializedName("participantA1IconFileName")
    val participantA1IconFileName: kotlin.String? = null,

    @SerializedName("participantA2IconFileName")
    val participantA2IconFileName: kotlin.String? = null,

    @SerializedName("eventDateTimeLong")
    val eventDateTimeLong: kotlin.Long? = null,

    @SerializedName("status")
    val status: kotlin.Int? = null,

    @SerializedName("seoUrl")
    val seoUrl: kotlin.String? = null,

    @SerializedName("mainMarket")
    val mainMarket: kotlin.String? = null,

    @SerializedName("liveChannelId")
    val liveChannelId: kotlin.Int? = null,

    @SerializedName("isStream")
    val isStream: kotlin.Boolean? = null,

    @SerializedName("etnLiveStatus")
    val etnLiveStatus: kotlin.Int? = null,

    @SerializedName("marketTypeIds")
    val marketTypeIds: kotlin.collections.List<kotlin.String>? = null,

    @SerializedName("marketIds")
    val marketIds: kotlin.collections.List<kotlin.String>? = null,

    @SerializedName("markets")
    val markets: kotlin.collections.List<LiveMarketRestDtoV4x21x0>? = null,

    @SerializedName("marketsGroups")
    val marketsGroups: kotlin.collections.List<MarketGroupRestDtoV4x1x0>? = null,

    @SerializedName("info")
    val info: kotlin.Int? = null,

    @SerializedName("eventDateTimeZonedTime")
    val eventDateTimeZonedTime: org.joda.time.DateTime? = null

) {

    /**
     * Тип события.
     *
     * Values: MAIN,LIVE,EGAMES,WORLD_LOTTERIES
     */
    @Suppress("unused")
    enum class EventKind(val value: kotlin.String) {
        /**
         * Gson reads and writes each constant by its annotated name, not by the Kotlin name, so
         * renaming a constant leaves the JSON unchanged. The value property repeats the same
         * string, so keep the two equal wherever value is used in place of Gson.
         */
        @SerializedName(value = "MAIN") MAIN("MAIN"),
        @SerializedName(value = "LIVE") LIVE("LIVE"),
        @SerializedName(value = "EGAMES") EGAMES("EGAMES"),
        /**
         * Gson reads a string that matches none of these names as null. So eventKind is null both
         * when the field is absent and when a kind not listed here arrives. Callers cannot tell
         * these two cases apart. A new kind must be added here, with its exact string, before it
         * can be recognised.
         */
        @SerializedName(value = "WORLD_LOTTERIES") WORLD_LOTTERIES("WORLD_LOTTERIES");

    }
}
