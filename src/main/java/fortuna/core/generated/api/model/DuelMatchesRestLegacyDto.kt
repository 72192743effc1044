/*
 * Groups a win ratio with its list of matches, and either one is null when its JSON key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class DuelMatchesRestLegacyDto (

    @SerializedName("winRatio")
    val winRatio: DuelRatioRestLegacyDto? = null,

    @SerializedName("results")
    val results: kotlin.collections.List<DuelMatchRestLegacyDto>? = null
    )
