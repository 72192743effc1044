/*
 * Groups three lists of bonus DTOs that Gson reads. A list is null when its key is missing, which
 * differs from an empty list.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ActiveBonusesV3x14x0 (
    @SerializedName("offered")
    val offered: List<BonusRestDtoV3x14x0>? = null,
    @SerializedName("activated")
    val activated: List<BonusRestDtoV3x14x0>? = null,
    @SerializedName("moneyBonuses")
    val moneyBonuses: List<BonusRestDtoV3x14x0>? = null
)
