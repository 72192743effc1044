package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Ratio between  won events and lost events
 * @param won Won events count
 * @param lost Lost events count
 */
data class WinRatio (
    /* Won events count */
    @SerializedName("won")
    val won: kotlin.Int? = null,
    /* Lost events count */
    @SerializedName("lost")
    val lost: kotlin.Int? = null
)
