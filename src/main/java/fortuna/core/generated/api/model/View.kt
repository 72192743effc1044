/*
 * Carries only a content type string, null when the key is absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

@Suppress("unused")
data class View (
    @SerializedName("contentType")
    val contentType: String? = null
)
