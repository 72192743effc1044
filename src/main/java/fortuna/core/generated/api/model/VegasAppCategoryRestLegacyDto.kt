/*
 * Gson-mapped category with a string id, a name and a list of game id strings. All are nullable,
 * and a missing key yields null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class VegasAppCategoryRestLegacyDto (

    @SerializedName("id")
    val id: kotlin.String? = null,

    @SerializedName("name")
    val name: kotlin.String? = null,

    @SerializedName("gameIds")
    val gameIds: kotlin.collections.List<kotlin.String>? = null

) {

}
