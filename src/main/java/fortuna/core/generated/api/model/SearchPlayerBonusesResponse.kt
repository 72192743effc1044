package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Represents General Bonus Search Result
 */
data class SearchPlayerBonusesResponse(
    @SerializedName("bonuses")
    val bonuses: List<MatchingBonus>? = null,

    @SerializedName("paging")
    val paging: PagingResponseParams? = null,

)
