/*
 * Gson-mapped wrapper for a player's total deposit count, held as a nullable Long.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class PlayerStatisticsRestDtoV3x12x0 (

    @SerializedName("totalDepositCount")
    val totalDepositCount: Long? = null

)
