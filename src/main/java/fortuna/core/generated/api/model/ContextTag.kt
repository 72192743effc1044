/*
 * Gson model pairing a context tag with its lists of game types and tag values.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ContextTag(
    @SerializedName("contextTag")
    val contextTag: String? = null,
    @SerializedName("gameTypes")
    val gameTypes: List<String>? = null,
    @SerializedName("tagValues")
    val tagValues: List<String>? = null
)
