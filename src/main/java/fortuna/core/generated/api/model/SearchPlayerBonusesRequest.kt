package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Represents Bonuses Search Params
 */
data class SearchPlayerBonusesRequest(
    @SerializedName("bonusTemplateCriteria")
    val bonusTemplateCriteria: BonusTemplateCriteria? = null,

    @SerializedName("paging")
    val paging: PagingRequestParams? = null,

    @SerializedName("playerBonusCriteria")
    val playerBonusCriteria: PlayerBonusCriteria? = null,

    @SerializedName("userName")
    val userName: String? = null,

)
