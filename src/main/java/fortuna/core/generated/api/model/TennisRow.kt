/*
 * Holds one ranked player line of a tennis ladder as Gson reads it; weekMove stays a string, while
 * rank and points are integers.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TennisRow(

    @SerializedName("rank")
    val rank: Int? = null,

    @SerializedName("nation")
    val nation: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("weekMove")
    val weekMove: String? = null,

    @SerializedName("points")
    val points: Int? = null
)
