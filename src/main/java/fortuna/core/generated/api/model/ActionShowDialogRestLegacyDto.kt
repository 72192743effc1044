/*
 * Holds a show-dialog action as Gson reads it from JSON. Each property maps to the key of the same
 * name and stays null when that key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ActionShowDialogRestLegacyDto (
    @SerializedName("canBeNonModal")
    val canBeNonModal: Boolean? = null,
    @SerializedName("dialogId")
    val dialogId: String? = null,
    @SerializedName("dialogType")
    val dialogType: String? = null,
    @SerializedName("parameters")
    val parameters: ActionShowDialogParametersValueMapRestLegacyDto? = null
)
