/*
 * Pairs a branch office with its distance as a Gson-mapped result; both fields are optional.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class GeoResultBranchOfficeRestDtoV3x12x0(

    @SerializedName("content")
    val content: BranchOfficeRestDtoV3x12x0? = null,

    @SerializedName("distance")
    val distance: Distance? = null
)
