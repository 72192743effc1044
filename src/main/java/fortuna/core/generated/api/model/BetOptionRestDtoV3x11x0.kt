/*
 * Holds one bet option as an integer id with a name and a string value, all nullable.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class BetOptionRestDtoV3x11x0(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("value")
    val value: String? = null
)
