package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * League data response model containing information about a sport and its leagues
 *
 * @param sportid The unique identifier of the sport
 * @param nameSport The name of the sport
 * @param sportIconFileName The name of the icon file for the sport
 * @param filters List of available filters for the sport
 * @param leagues List of league items containing detailed information about each league
 */
data class LeagueResponse (
    /* The unique identifier of the sport */
    @SerializedName("sportid")
    val sportid: kotlin.String? = null,
    /* The name of the sport */
    @SerializedName("nameSport")
    val nameSport: kotlin.String? = null,
    /* The name of the icon file for the sport */
    @SerializedName("sportIconFileName")
    val sportIconFileName: kotlin.String? = null,
    /* List of available filters for the sport */
    @SerializedName("filters")
    val filters: kotlin.collections.List<FilterItemV4x1x0>? = null,
    /* List of league items containing detailed information about each league */
    @SerializedName("leagues")
    val leagues: kotlin.collections.List<LeagueItem>? = null
)
