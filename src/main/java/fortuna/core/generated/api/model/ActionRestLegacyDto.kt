package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Bean that contains information for executing a dialog or message action.
 * 
 * @param actionShowAdvancedDialog Advanced dialog bean with image url
 * @param actionShowDialog Dialog bean
 * @param actionShowLoginMessage Login message bean
 * @param actionShowMessage Message bean
 */
data class ActionRestLegacyDto(
    @SerializedName("actionShowAdvancedDialog")
    val actionShowAdvancedDialog: ActionShowAdvancedDialogRestLegacyDto? = null,
    @SerializedName("actionShowDialog")
    val actionShowDialog: ActionShowDialogRestLegacyDto? = null,
    @SerializedName("actionShowLoginMessage")
    val actionShowLoginMessage: ActionShowLoginMessageRestLegacyDto? = null,
    @SerializedName("actionShowMessage")
    val actionShowMessage: ActionShowMessageRestLegacyDto? = null
)
