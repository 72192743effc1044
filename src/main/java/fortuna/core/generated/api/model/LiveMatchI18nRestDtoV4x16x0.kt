/*
 * Carries localized text for one live match, decoded by Gson from JSON with each property tied to
 * its key by @SerializedName and left null when that key is absent. overviewData and
 * shortOverviewData share LiveMatchOverviewDataRestDtoV4x16x0, and mbm holds a list of
 * LiveMbmDataRestDtoV4x9x0 entries.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class LiveMatchI18nRestDtoV4x16x0(

    @SerializedName("sportLabel")
    val sportLabel: kotlin.String? = null,

    @SerializedName("name")
    val name: kotlin.String? = null,

    @SerializedName("team1Name")
    val team1Name: kotlin.String? = null,

    @SerializedName("team2Name")
    val team2Name: kotlin.String? = null,

    @SerializedName("score")
    val score: kotlin.String? = null,

    @SerializedName("overview")
    val overview: kotlin.String? = null,

    @SerializedName("overviewData")
    val overviewData: LiveMatchOverviewDataRestDtoV4x16x0? = null,

    @SerializedName("shortOverviewData")
    val shortOverviewData: LiveMatchOverviewDataRestDtoV4x16x0? = null,

    @SerializedName("mbm")
    val mbm: kotlin.collections.List<LiveMbmDataRestDtoV4x9x0>? = null,

    @SerializedName("order")
    val order: kotlin.Int? = null

)
