/*
 * Pairs a side's name with its won count as read by Gson, both null when absent.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class Side(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("won")
    val won: Int? = null
)
