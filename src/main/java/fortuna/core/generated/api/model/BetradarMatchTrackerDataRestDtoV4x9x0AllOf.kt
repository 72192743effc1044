/*
 * Holds a single optional string id, read from the "id" JSON key.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class BetradarMatchTrackerDataRestDtoV4x9x0AllOf(
    @SerializedName("id")
    val id: String? = null
)
