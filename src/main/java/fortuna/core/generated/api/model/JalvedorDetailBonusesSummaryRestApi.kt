/*
 * Gson model holding a bonus amount and percentage as BigDecimal, each null when absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class JalvedorDetailBonusesSummaryRestApi (

  @SerializedName("bonusAmount") val bonusAmount: BigDecimal? = null,
  @SerializedName("bonusPercentage") val bonusPercentage: BigDecimal? = null

)
