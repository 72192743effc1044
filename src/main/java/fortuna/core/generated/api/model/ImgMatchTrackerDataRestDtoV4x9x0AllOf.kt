/*
 * Holds only the nullable fightId and eventId fields, without the @class key.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ImgMatchTrackerDataRestDtoV4x9x0AllOf (

    @SerializedName("fightId")
    val fightId: String? = null,

    @SerializedName("eventId")
    val eventId: String? = null

)
