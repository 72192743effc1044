/*
 * Implements MatchTrackerDataRestDtoV4x9x0 with a required atClass, read from the "@class" JSON
 * key, plus an optional string id.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class BetradarMatchTrackerDataRestDtoV4x9x0(
    @SerializedName("@class")
    override val atClass: String,
    @SerializedName("id")
    val id: String? = null
) : MatchTrackerDataRestDtoV4x9x0
