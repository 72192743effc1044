/*
 * Describes one quick-navigation entry as Gson maps it; every field is nullable and defaults to
 * null, so an absent JSON key leaves null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class QuickNavigationRestLegacyDto(
    @SerializedName("order")
    val order: Int? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("icon")
    val icon: List<ByteArray>? = null,
    @SerializedName("hot")
    val hot: Boolean? = null,
    @SerializedName("loggedInOnly")
    val loggedInOnly: Boolean? = null,
    @SerializedName("identifier")
    val identifier: String? = null
)
