/*
 * Holds the favourite action ids read from the JSON key actionID.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class ClientFavouriteRestLegacyDto (
    @SerializedName("actionID")
    val actionID: List<Int>? = null
)
