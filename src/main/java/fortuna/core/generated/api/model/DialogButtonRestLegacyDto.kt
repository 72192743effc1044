/*
 * Gson model of a dialog button: its id, text and type, plus lists of bonus templates, URLs to
 * open and runHtmcmds entries; every field may be null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class DialogButtonRestLegacyDto(
    @SerializedName("bonusTemplates")
    val bonusTemplates: List<String>? = null,
    @SerializedName("buttonId")
    val buttonId: String? = null,
    @SerializedName("buttonText")
    val buttonText: String? = null,
    @SerializedName("buttonType")
    val buttonType: String? = null,
    @SerializedName("openUrls")
    val openUrls: List<String>? = null,
    @SerializedName("runHtmcmds")
    val runHtmcmds: List<String>? = null
)
