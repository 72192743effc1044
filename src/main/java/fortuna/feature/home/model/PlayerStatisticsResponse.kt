/*
 * Gson maps the JSON field totalDepositCount onto depositCount, which is nullable so the count may
 * be missing.
 */
package fortuna.feature.home.model

import com.google.gson.annotations.SerializedName

data class PlayerStatisticsResponse(
    @SerializedName("totalDepositCount")
    val depositCount: Int?,
)
