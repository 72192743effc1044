/*
 * Carries a score as two nullable strings, sets and gems.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class Score(

    @SerializedName("sets")
    val sets: String? = null,
    @SerializedName("gems")
    val gems: String? = null
)
