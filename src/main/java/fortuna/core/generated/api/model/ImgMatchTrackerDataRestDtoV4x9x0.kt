/*
 * Holds match tracker data carrying fight and event ids, as one implementation of
 * MatchTrackerDataRestDtoV4x9x0.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ImgMatchTrackerDataRestDtoV4x9x0(

    @SerializedName("@class")
    override val atClass: String,

    @SerializedName("fightId")
    val fightId: String? = null,

    @SerializedName("eventId")
    val eventId: String? = null

) : MatchTrackerDataRestDtoV4x9x0
