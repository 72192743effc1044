package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Obrazac za potvrdu bonusa
 */
data class BonusAccept(
    /* Identifikator bonusa */
    @SerializedName("bonusIdentifier")
    val bonusIdentifier: String? = null,

    /* Vrednost potvrde */
    @SerializedName("accept")
    val accept: Boolean? = null
)
