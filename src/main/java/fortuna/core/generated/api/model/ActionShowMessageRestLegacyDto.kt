/*
 * Models a show-message action for Gson, mapping each JSON key to a nullable property of the same
 * name.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * The Int fields and the Boolean keep the values as received. Null means the key was absent, not
 * false or zero.
 */
data class ActionShowMessageRestLegacyDto (
    @SerializedName("canBeModal")
    val canBeModal: Boolean? = null,
    @SerializedName("closeClient")
    val closeClient: Int? = null,
    @SerializedName("displayType")
    val displayType: Int? = null,
    @SerializedName("openLogin")
    val openLogin: Int? = null,
    @SerializedName("showMessage")
    val showMessage: String? = null,
    @SerializedName("templateId")
    val templateId: String? = null
)
