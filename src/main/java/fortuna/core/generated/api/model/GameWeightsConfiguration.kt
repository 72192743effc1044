/*
 * Holds game weight settings mapped by Gson: optional default weights for selected and unselected
 * games, plus an optional list of per-game weights.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class GameWeightsConfiguration(

    @SerializedName("defaultWeightForNotSelectedGames")
    val defaultWeightForNotSelectedGames: Int? = null,

    @SerializedName("defaultWeightForSelectedGames")
    val defaultWeightForSelectedGames: Int? = null,

    @SerializedName("gameWeights")
    val gameWeights: List<GameWeight>? = null
)
