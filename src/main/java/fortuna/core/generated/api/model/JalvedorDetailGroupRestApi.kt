/*
 * Gson model of a named group of legs with its placed odds. Missing legs are null, not empty.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class JalvedorDetailGroupRestApi (

  @SerializedName("name") val name: String? = null,
  @SerializedName("oddsPlaced") val oddsPlaced: BigDecimal? = null,
  @SerializedName("legs") val legs: List<JalvedorDetailLegRestApi>? = null

)
