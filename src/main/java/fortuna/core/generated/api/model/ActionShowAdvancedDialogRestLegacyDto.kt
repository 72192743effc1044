package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Dialog bean with image url.
 * 
 * @param buttons Buttons bean list
 * @param customId Custom id of the dialog
 * @param dialogType Type of the dialog
 * @param imageUrl Image url of the dialog
 * @param message Message to show
 * @param templateId Template id of the message to show
 * @param timeToDisplay How long the dialog is displayed
 */
data class ActionShowAdvancedDialogRestLegacyDto(
    @SerializedName("buttons")
    val buttons: List<DialogButtonRestLegacyDto>? = null,
    @SerializedName("customId")
    val customId: String? = null,
    @SerializedName("dialogType")
    val dialogType: String? = null,
    @SerializedName("imageUrl")
    val imageUrl: String? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("templateId")
    val templateId: String? = null,
    @SerializedName("timeToDisplay")
    val timeToDisplay: Int? = null
)
