/*
 * Gson model holding one game's weight plus its low- and medium-risk weights; a key absent from
 * the JSON leaves its property null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class GameWeight (
	@SerializedName("game") val game: kotlin.String? = null,
	@SerializedName("lowRiskWeight") val lowRiskWeight: kotlin.Int? = null,
	@SerializedName("mediumRiskWeight") val mediumRiskWeight: kotlin.Int? = null,
	@SerializedName("weight") val weight: kotlin.Int? = null
)
