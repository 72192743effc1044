/*
 * Holds one ladder group that Gson reads from JSON; each field takes the key named in its
 * SerializedName annotation, and a missing key leaves that field null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CompetitionLadderGroupRestLegacyDto(
    @SerializedName("groupName") val groupName: Map<String, String>? = null,
    @SerializedName("groupLevel") val groupLevel: Int? = null,
    @SerializedName("canBeTie") val canBeTie: Boolean? = null,
    @SerializedName("overall") val overall: CompetitionTableLadderRestLegacyDto? = null,
    @SerializedName("home") val home: CompetitionTableLadderRestLegacyDto? = null,
    @SerializedName("away") val away: CompetitionTableLadderRestLegacyDto? = null,
    @SerializedName("form") val form: CompetitionTableLadderRestLegacyDto? = null,
)
