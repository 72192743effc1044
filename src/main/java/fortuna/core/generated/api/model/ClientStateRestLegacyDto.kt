/*
 * Gson model pairing a numeric state ID with a changed value kept as raw text.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ClientStateRestLegacyDto(
    @SerializedName("stateID") val stateID: Int? = null,
    @SerializedName("changed") val changed: String? = null,
)
