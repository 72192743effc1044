/*
 * Carries one row of average for, against and total scores, with the name held as a
 * string-to-string map and every field defaulting to null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class AverageScoreRowRestLegacyDto(
    @SerializedName("name")
    val name: Map<String, String>? = null,
    @SerializedName("avgFor")
    val avgFor: Int? = null,
    @SerializedName("avgAgainst")
    val avgAgainst: Int? = null,
    @SerializedName("avgTotal")
    val avgTotal: Int? = null
)
