/*
 * Gson-mapped market entry holding an id and a name, both optional strings.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class PopularMarketDtoV4x7x0 (

    @SerializedName("id")
    val id: String? = null,

    @SerializedName("name")
    val name: String? = null

)
