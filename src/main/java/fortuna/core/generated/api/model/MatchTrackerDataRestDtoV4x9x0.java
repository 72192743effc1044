package fortuna.core.generated.api.model;

import com.google.gson.annotations.SerializedName;

public interface MatchTrackerDataRestDtoV4x9x0 {

    /**
     * Related backend DTO class the object represents instance of
     * @return atClass
     */
    @SerializedName("@class")
    String getAtClass();
}
