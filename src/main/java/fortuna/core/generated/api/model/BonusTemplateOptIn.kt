/*
 * Pairs a template code with its opt-in time, both held as nullable strings.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class BonusTemplateOptIn (

    @SerializedName("optInTime")
    val optInTime: String? = null,

    @SerializedName("templateCode")
    val templateCode: String? = null
)
