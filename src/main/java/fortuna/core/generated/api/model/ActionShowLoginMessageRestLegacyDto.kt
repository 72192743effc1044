/*
 * Carries a login-message action that Gson deserializes. Every property is nullable, so a key
 * missing from the JSON yields null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ActionShowLoginMessageRestLegacyDto (
    @SerializedName("eventType")
    val eventType: String? = null,
    @SerializedName("lifetime")
    val lifetime: Int? = null,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("templateId")
    val templateId: String? = null
)
