/*
 * Pairs an optional numeric multiplier with an optional abbreviation string, each bound to its
 * JSON key through Gson.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class Metric(

    @SerializedName("multiplier")
    val multiplier: Double? = null,

    @SerializedName("abbreviation")
    val abbreviation: String? = null
)
