package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * fortuna.core.generated.api.model.PagingRequestParams
 *
 * @param pageId
 * @param pageSize
 * @param returnAllPageIds
 * @param returnTotalCount
 */
data class PagingRequestParams (

    @SerializedName("pageId")
    val pageId: kotlin.String? = null,

    @SerializedName("pageSize")
    val pageSize: kotlin.Long? = null,

    @SerializedName("returnAllPageIds")
    val returnAllPageIds: kotlin.Boolean? = null,

    @SerializedName("returnTotalCount")
    val returnTotalCount: kotlin.Boolean? = null

)
