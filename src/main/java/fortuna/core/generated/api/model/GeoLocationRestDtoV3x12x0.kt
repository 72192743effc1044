/*
 * Carries a Gson-mapped geographic location: an optional type string, separate longitude and
 * latitude values, a notEmpty flag, and a coordinates list.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class GeoLocationRestDtoV3x12x0(

    @SerializedName("type")
    val type: String? = null,

    @SerializedName("longitude")
    val longitude: Double? = null,

    @SerializedName("latitude")
    val latitude: Double? = null,

    @SerializedName("notEmpty")
    val notEmpty: Boolean? = null,

    @SerializedName("coordinates")
    val coordinates: List<Double>? = null
)
