/*
 * Gson-mapped player record of rank, nation and name, where keys absent from the JSON stay null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class PlayerInfoRestLegacyDto (

    @SerializedName("rank")
    val rank: Int? = null,

    @SerializedName("nation")
    val nation: String? = null,

    @SerializedName("name")
    val name: String? = null

)
