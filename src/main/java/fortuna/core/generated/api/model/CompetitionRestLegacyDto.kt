/*
 * Models a whole competition as Gson builds it from JSON, nesting the ladder-group, over-under,
 * match-part, scorer and average-score types; every field defaults to null, so readers must check
 * each one.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CompetitionRestLegacyDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("tables") val tables: List<CompetitionLadderGroupRestLegacyDto>? = null,
    @SerializedName("overUnderLadders") val overUnderLadders: List<OverUnderTableGroupRestLegacyDto>? = null,
    @SerializedName("matchPartLadders") val matchPartLadders: List<CompetitionMatchPartLadderGroupRestLegacyDto>? = null,
    @SerializedName("scorerLadder") val scorerLadder: List<CompetitionScorerRowRestLegacyDto>? = null,
    @SerializedName("averageScoreLadder") val averageScoreLadder: List<RankedAverageScoreRowRestLegacyDto>? = null,
    @SerializedName("tie") val tie: Int? = null,
)
