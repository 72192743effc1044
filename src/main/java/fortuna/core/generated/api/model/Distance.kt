/*
 * Gson model of a distance holding a value, a normalized value, a unit string and a Metric, each
 * nullable.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class Distance(
    @SerializedName("value")
    val value: Double? = null,
    @SerializedName("metric")
    val metric: Metric? = null,
    @SerializedName("normalizedValue")
    val normalizedValue: Double? = null,
    @SerializedName("unit")
    val unit: String? = null
)
