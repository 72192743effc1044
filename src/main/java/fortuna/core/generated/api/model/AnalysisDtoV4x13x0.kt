package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/** 
 * Analysis data transfer object
 */

data class AnalysisDtoV4x13x0 (

    @SerializedName("title")
    val title: kotlin.String? = null,
    @SerializedName("body")
    val body: kotlin.String? = null,
    @SerializedName("author")
    val author: kotlin.String? = null,
    @SerializedName("dateZonedTime")
    val dateZonedTime: DateTime? = null,
    @SerializedName("markets")
    val markets: kotlin.collections.List<MarketItemDtoV4x13x0>? = null

)
