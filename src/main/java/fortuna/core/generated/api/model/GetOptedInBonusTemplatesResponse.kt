/*
 * Maps opted-in bonus data as two separate nullable lists, one of opt-in records and one of
 * template details, both filled by Gson.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class GetOptedInBonusTemplatesResponse(
    @SerializedName("bonusTemplateOptIns") val bonusTemplateOptIns: List<BonusTemplateOptIn>? = null,
    @SerializedName("bonusTemplates") val bonusTemplates: List<BonusTemplateDetails>? = null,
)
