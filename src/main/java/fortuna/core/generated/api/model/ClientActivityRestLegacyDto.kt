/*
 * Pairs an activity ID with a boolean flag for Gson binding; either may be null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ClientActivityRestLegacyDto (

  @SerializedName("activityID")
  val activityID: kotlin.Int? = null,

  @SerializedName("value")
  val value: kotlin.Boolean? = null

)
