/*
 * Describes one quick navigation entry read by Gson from JSON. Every field is optional and stays
 * null when its key is missing, and entries compare as plain values across all fields.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Order is a nullable Int, so sorting entries needs a rule for null, and icon is read as a list of
 * byte arrays.
 */
@Suppress("unused")
data class VegasQuickNavigationRestDto (
    @SerializedName("id")
    val id: String? = null,
    /* order */
    @SerializedName("order")
    val order: kotlin.Int? = null,
    /* url */
    @SerializedName("url")
    val url: String? = null,
    /* quick navigation type */
    @SerializedName("type")
    val type: String? = null,
    /* label */
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("icon")
    val icon: List<kotlin.ByteArray>? = null,
    @SerializedName("hot")
    val hot: Boolean? = null,
    /* logged in only */
    @SerializedName("loggedInOnly")
    val loggedInOnly: Boolean? = null,
    /* size */
    @SerializedName("size")
    val size: String? = null,
    @SerializedName("hiddenProd")
    val hiddenProd: Boolean? = null
)
