/*
 * Wraps a nested competition record together with an ikonaApp string, its own names map and
 * leagueId. Gson leaves every absent key null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CompetitionDataWithIkonaAppDtoV4x1x0 (
    @SerializedName("ikonaApp")
    val ikonaApp: String? = null,

    @SerializedName("competitionData")
    val competitionData: CompetitionDataRestLegacyDto? = null,

    @SerializedName("names")
    val names: Map<String, String>? = null,

    @SerializedName("leagueId")
    val leagueId: String? = null
)
