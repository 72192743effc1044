package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Daily, weekly, monthly, total and single amounts and counts for a condition.
 */
data class BonusConditionTotal(
    @SerializedName("currencyCode")
    val currencyCode: String? = null,
    @SerializedName("dailyAmount")
    val dailyAmount: String? = null,
    @SerializedName("dailyCount")
    val dailyCount: Int? = null,
    @SerializedName("dailyFreeSpinsCount")
    val dailyFreeSpinsCount: Long? = null,
    @SerializedName("monthlyAmount")
    val monthlyAmount: String? = null,
    @SerializedName("monthlyCount")
    val monthlyCount: Int? = null,
    @SerializedName("monthlyFreeSpinsCount")
    val monthlyFreeSpinsCount: Long? = null,
    @SerializedName("singleAmount")
    val singleAmount: String? = null,
    @SerializedName("totalAmount")
    val totalAmount: String? = null,
    @SerializedName("totalCount")
    val totalCount: Int? = null,
    @SerializedName("totalFreeSpinsCount")
    val totalFreeSpinsCount: Long? = null,
    @SerializedName("weeklyAmount")
    val weeklyAmount: String? = null,
    @SerializedName("weeklyCount")
    val weeklyCount: Int? = null,
    @SerializedName("weeklyFreeSpinsCount")
    val weeklyFreeSpinsCount: Long? = null
)
