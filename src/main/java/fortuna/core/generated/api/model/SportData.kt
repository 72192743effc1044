/*
 * Pairs a numeric sport id with an icon name; both may be null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class SportData(
    @SerializedName("sportId") val sportId: Long? = null,
    @SerializedName("iconName") val iconName: String? = null,
)
