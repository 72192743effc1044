/*
 * Carries the templateCode and userName pair for Gson, each nullable with a null default.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class OptInToBonusTemplateRequest(
    @SerializedName("templateCode")
    val templateCode: kotlin.String? = null,
    @SerializedName("userName")
    val userName: kotlin.String? = null
)
