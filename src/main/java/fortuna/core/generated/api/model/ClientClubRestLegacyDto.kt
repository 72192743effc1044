/*
 * Holds a client's club points and championship counters as nullable integers bound to JSON keys
 * through Gson; a missing key leaves its property null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ClientClubRestLegacyDto (

  @SerializedName("points")
  val points: kotlin.Int? = null,

  @SerializedName("championship")
  val championship: kotlin.Int? = null,

  @SerializedName("championshipPoints")
  val championshipPoints: kotlin.Int? = null,

  @SerializedName("championshipPointsRetail")
  val championshipPointsRetail: kotlin.Int? = null

)
