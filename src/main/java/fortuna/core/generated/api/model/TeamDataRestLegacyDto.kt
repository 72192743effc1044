/*
 * Team entry with a string-keyed name map and an optional float average.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TeamDataRestLegacyDto(

    @SerializedName("name")
    val name: Map<String, String>? = null,

    @SerializedName("avg")
    val avg: Float? = null
)
