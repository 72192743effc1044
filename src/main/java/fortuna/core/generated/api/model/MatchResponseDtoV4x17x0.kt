/*
 * Maps one JSON record that pairs a sport with a league, plus that league's competitions as nested
 * items, through Gson's serialized names.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a key missing from the JSON leaves that field
 * null.
 */
data class MatchResponseDtoV4x17x0(

    @SerializedName("sportId")
    val sportId: String? = null,

    @SerializedName("iconFileName")
    val iconFileName: String? = null,

    @SerializedName("nameSport")
    val nameSport: String? = null,

    @SerializedName("leagueId")
    val leagueId: String? = null,

    @SerializedName("nameLeague")
    val nameLeague: String? = null,

    @SerializedName("categoryIconFileName")
    val categoryIconFileName: String? = null,

    @SerializedName("competitions")
    val competitions: List<CompMatchesItemDtoV4x17x0>? = null
)
