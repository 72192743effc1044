/*
 * Maps a branch office geo search result for Gson: a list of results plus their average distance,
 * each nullable.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class GeoResultsBranchOfficeRestDtoV3x12x0(
    @SerializedName("averageDistance") val averageDistance: Distance? = null,
    @SerializedName("content") val content: List<GeoResultBranchOfficeRestDtoV3x12x0>? = null,
)
