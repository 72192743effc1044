/*
 * Maps string keys to filters, each listing allowed category, status and type values.
 */
package fortuna.core.config.data

import com.google.gson.annotations.SerializedName

data class CmsJalvedorHistoryFilterConfDto(
    @SerializedName("filters")
    val filters: Map<String, Filter>
) {
    data class Filter(
        @SerializedName("category")
        val category: List<String>,
        @SerializedName("status")
        val status:  List<String>,
        @SerializedName("type")
        val type: List<String>,
    )
}
