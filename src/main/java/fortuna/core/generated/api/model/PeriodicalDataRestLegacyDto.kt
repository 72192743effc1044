/*
 * Carries a repeating schedule in JSON form: whether it repeats, its window, the period length and
 * unit, and the end fields afterCount, afterDate and endType.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

import org.joda.time.DateTime

/**
 * The DateTime fields are Joda types, so their JSON form depends on the adapters on the Gson
 * instance used; endType is a free string, unlike the enum periodType.
 */
data class PeriodicalDataRestLegacyDto (

    @SerializedName("periodical")
    val periodical: Boolean? = null,

    @SerializedName("periodSince")
    val periodSince: DateTime? = null,

    @SerializedName("periodUntil")
    val periodUntil: DateTime? = null,

    @SerializedName("periodLength")
    val periodLength: Int? = null,

    @SerializedName("periodType")
    val periodType: PeriodType? = null,

    @SerializedName("afterCount")
    val afterCount: Int? = null,

    @SerializedName("afterDate")
    val afterDate: DateTime? = null,

    @SerializedName("incCount")
    val incCount: Int? = null,

    @SerializedName("endType")
    val endType: kotlin.String? = null

)

{
    /**
     * Values: YEAR,MONTH,WEEK,DAY
     */
    enum class PeriodType(val value: kotlin.String) {

        @SerializedName(value = "YEAR") YEAR("YEAR"),
        @SerializedName(value = "MONTH") MONTH("MONTH"),
        @SerializedName(value = "WEEK") WEEK("WEEK"),
        @SerializedName(value = "DAY") DAY("DAY");
    }
}
