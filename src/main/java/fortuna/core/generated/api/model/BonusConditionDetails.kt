package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Details about bonus conditions.
 */
data class BonusConditionDetails(
    @SerializedName("amounts")
    val amounts: List<BonusConditionAmount>? = null,
    @SerializedName("code")
    val code: String? = null,
    @SerializedName("coupons")
    val coupons: List<String>? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("filters")
    val filters: List<BonusConditionFilter>? = null,
    @SerializedName("promotionalCodes")
    val promotionalCodes: List<String>? = null,
    @SerializedName("totals")
    val totals: List<BonusConditionTotal>? = null
)
