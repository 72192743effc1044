/*
 * Holds a sport summary that Gson maps by the JSON keys given in SerializedName; every field is
 * nullable.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so absent keys stay null.
 */
data class SimpleMatchResponseDtoV4x17x0(
    @SerializedName("sportId") val sportId: String? = null,
    @SerializedName("nameSport") val nameSport: String? = null,
    @SerializedName("matchesCount") val matchesCount: Int? = null,
    @SerializedName("order") val order: Long? = null,
    @Deprecated("This property is deprecated.")
    @SerializedName("ikonaApp") val ikonaApp: String? = null,
    @SerializedName("iconFileName") val iconFileName: String? = null,
)
