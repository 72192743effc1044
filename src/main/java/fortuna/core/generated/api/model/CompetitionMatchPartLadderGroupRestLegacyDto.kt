/*
 * Groups match-part ladders under one name map; Gson leaves either field null when its key is
 * absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class CompetitionMatchPartLadderGroupRestLegacyDto(
    @SerializedName("groupName") val groupName: Map<String, String>? = null,
    @SerializedName("matchPartLadders") val matchPartLadders: List<CompetitionMatchPartLadderRestLegacyDto>? = null,
)
