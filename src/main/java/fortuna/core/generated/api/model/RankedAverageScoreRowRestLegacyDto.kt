/*
 * Holds one ranked row of averages for, against and in total, each an Int, with name kept as a
 * string-keyed map.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class RankedAverageScoreRowRestLegacyDto(
    @SerializedName("name")
    val name: Map<String, String>? = null,
    @SerializedName("avgFor")
    val avgFor: Int? = null,
    @SerializedName("avgAgainst")
    val avgAgainst: Int? = null,
    @SerializedName("avgTotal")
    val avgTotal: Int? = null,
    @SerializedName("rank")
    val rank: Int? = null
)
