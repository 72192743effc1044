/*
 * Holds home and away Side values, each null when missing from JSON.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class DuelRatioRestLegacyDto (

    @SerializedName("home")
    val home: Side? = null,

    @SerializedName("away")
    val away: Side? = null
    )
