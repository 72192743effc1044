/*
 * Holds one tennis ranking row read by Gson from matching JSON keys; any key left out stays null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TennisRowRestLegacyDto(
    @SerializedName("rank") val rank: Int? = null,
    @SerializedName("nation") val nation: String? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("weekMove") val weekMove: String? = null,
    @SerializedName("points") val points: Int? = null
)
