package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * League item containing information about a league and its competitions
 *
 * @param leagueid The unique identifier of the league
 * @param nameLeague The name of the league
 * @param order The display order of the league
 * @param numberMatches The total number of matches in this league
 * @param numberOdds The total number of odds available for this league
 * @param hash The hash of the league
 * @param active Whether the league is active
 * @param competitions List of competitions within this league
 * @param iconFileName The name of the icon file for the league
 */
data class LeagueItem (
    /* The unique identifier of the league */
    @SerializedName("leagueid")
    val leagueid: kotlin.String? = null,
    /* The name of the league */
    @SerializedName("nameLeague")
    val nameLeague: kotlin.String? = null,
    /* The display order of the league */
    @SerializedName("order")
    val order: kotlin.Int? = null,
    /* The total number of matches in this league */
    @SerializedName("numberMatches")
    val numberMatches: kotlin.Long? = null,
    /* The total number of odds available for this league */
    @SerializedName("numberOdds")
    val numberOdds: kotlin.Int? = null,
    /* The hash of the league */
    @SerializedName("hash")
    val hash: kotlin.Long? = null,
    /* Whether the league is active */
    @SerializedName("active")
    val active: kotlin.Boolean? = null,
    /* List of competitions within this league */
    @SerializedName("competitions")
    val competitions: kotlin.collections.List<CompetitionItem>? = null,
    /* The name of the icon file for the league */
    @SerializedName("iconFileName")
    val iconFileName: kotlin.String? = null
)
