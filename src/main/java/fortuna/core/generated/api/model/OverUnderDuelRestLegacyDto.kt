/*
 * Groups the home and away TeamDataRestLegacyDto values with a list of OverUnderValueRestLegacyDto
 * entries for Gson. Each stays null when its JSON key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class OverUnderDuelRestLegacyDto(
    @SerializedName("home")
    val home: TeamDataRestLegacyDto? = null,
    @SerializedName("away")
    val away: TeamDataRestLegacyDto? = null,
    @SerializedName("overUnderDataList")
    val overUnderDataList: List<OverUnderValueRestLegacyDto>? = null
)
