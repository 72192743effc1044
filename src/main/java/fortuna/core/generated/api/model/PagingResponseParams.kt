package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * fortuna.core.generated.api.model.PagingResponseParams
 *
 * @param nextPageId
 * @param pageIds
 * @param totalCount
 */
data class PagingResponseParams (

    @SerializedName("nextPageId")
    val nextPageId: kotlin.String? = null,

    @SerializedName("pageIds")
    val pageIds: kotlin.collections.List<kotlin.String>? = null,

    @SerializedName("totalCount")
    val totalCount: kotlin.Long? = null

)
