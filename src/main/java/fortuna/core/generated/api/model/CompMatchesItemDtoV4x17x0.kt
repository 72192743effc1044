/*
 * Holds one competition entry parsed by Gson, grouping its match list with display data such as
 * icon, order and popular-market options. Every field is nullable, so a missing key yields null
 * rather than a parse failure.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys come from SerializedName, so renaming a Kotlin property leaves parsing unchanged,
 * while editing a key string stops that field from being filled.
 */
data class CompMatchesItemDtoV4x17x0(

    @SerializedName("competitionId")
    val competitionId: String? = null,

    @SerializedName("nameCompetition")
    val nameCompetition: String? = null,

    @SerializedName("matches")
    val matches: List<MatchItemDtoV4x17x0>? = null,

    @SerializedName("comment")
    val comment: String? = null,

    @SerializedName("statsAvailable")
    val statsAvailable: Boolean? = null,

    @SerializedName("icon")
    val icon: String? = null,

    @SerializedName("competitionOrder")
    val competitionOrder: Int? = null,

    @SerializedName("popularMarketId")
    val popularMarketId: String? = null,

    @SerializedName("popularMarketOptions")
    val popularMarketOptions: List<PopularMarketDtoV4x7x0>? = null,

    @SerializedName("imgWidget")
    val imgWidget: ImgWidgetV4x12x0? = null,

    @SerializedName("iconFileName")
    val iconFileName: String? = null

)
