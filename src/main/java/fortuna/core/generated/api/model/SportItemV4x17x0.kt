/*
 * Holds one sport entry with an activity flag, counts, an order and a hash, each read from the
 * JSON key in its SerializedName.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Here sportId is a String, whereas SportData holds it as a Long.
 */
data class SportItemV4x17x0(
    @SerializedName("sportId") val sportId: String? = null,
    @SerializedName("active") val active: Boolean? = null,
    @SerializedName("nameSport") val nameSport: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("iconFileName") val iconFileName: String? = null,
    @SerializedName("order") val order: Int? = null,
    @SerializedName("numberMatches") val numberMatches: Long? = null,
    @SerializedName("numberOdds") val numberOdds: Int? = null,
    @SerializedName("hash") val hash: Int? = null,
)
