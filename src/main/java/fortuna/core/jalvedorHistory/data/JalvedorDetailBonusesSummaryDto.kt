/*
 * Gson model of a bonus summary holding a nullable amount and percentage.
 */
package fortuna.core.jalvedorHistory.data

import com.google.gson.annotations.SerializedName

data class JalvedorDetailBonusesSummaryDto(
    @SerializedName("bonusAmout") val bonusAmount: Double?,
    @SerializedName("bonusPercentage") val bonusPercentage: Double?,
)
