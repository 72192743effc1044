/*
 * Wraps two separate nullable lists that Gson fills from the matching JSON arrays: office
 * coordinates and full office details. Either list may be null.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

data class BranchOfficesRestDtoV3x12x0(

    @SerializedName("branchOfficeCoordsList")
    val branchOfficeCoordsList: List<BranchOfficeCoordsRestDtoV3x12x0>? = null,
    @SerializedName("branchOfficesDetail")
    val branchOfficesDetail: List<BranchOfficeRestDtoV3x12x0>? = null,
)
