/*
 * Wraps one optional deep-link string under the JSON key deepLink.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class DeepLinkJson(
    @SerializedName("deepLink")
    val deepLink: String? = null
)
