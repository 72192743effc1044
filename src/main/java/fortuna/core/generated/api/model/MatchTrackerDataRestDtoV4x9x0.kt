package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

interface MatchTrackerDataRestDtoV4x9x0 {

    /**
     * Related backend DTO class the object represents instance of
     * @return atClass
     */
    @get:SerializedName("@class")
    val atClass: String
}
