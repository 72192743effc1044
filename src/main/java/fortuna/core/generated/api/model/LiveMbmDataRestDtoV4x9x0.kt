/*
 * Holds nullable text, icon and time strings that Gson maps from the matching JSON keys.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class LiveMbmDataRestDtoV4x9x0(
    @field:SerializedName("text") val text: String? = null,
    @field:SerializedName("icon") val icon: String? = null,
    @field:SerializedName("time") val `time`: String? = null
)
