/*
 * Pairs a bonus with its bonus template as read by Gson; a key missing from the JSON leaves that
 * field null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class GetBonusDetailsResponse(
    @SerializedName("bonus") val bonus: BonusDetails? = null,
    @SerializedName("bonusTemplate") val bonusTemplate: BonusTemplateDetails? = null,
)
