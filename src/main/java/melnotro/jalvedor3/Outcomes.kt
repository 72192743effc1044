/*
 * Gson maps the outcomeType and multiplier JSON keys onto these nullable, null-defaulting fields.
 */
package melnotro.jalvedor3

import com.google.gson.annotations.SerializedName

data class Outcomes(
    @SerializedName("outcomeType")
    val outcomeType: String? = null,
    @SerializedName("multiplier")
    val multiplier: Double? = null
)
