/*
 * Gson model pairing a game type string with its list of bet position strings; both may be null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class GameBetPosition (
    @SerializedName("betPositions") val betPositions: kotlin.collections.List<kotlin.String>? = null,
    @SerializedName("gameType") val gameType: kotlin.String? = null
)
