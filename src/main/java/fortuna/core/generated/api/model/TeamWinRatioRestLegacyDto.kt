/*
 * Gson model holding the season and surface win ratio objects, each null when its key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class TeamWinRatioRestLegacyDto(
    @SerializedName("season")
    val season: WinRatio? = null,

    @SerializedName("surface")
    val surface: SurfaceWinRatio? = null
)
