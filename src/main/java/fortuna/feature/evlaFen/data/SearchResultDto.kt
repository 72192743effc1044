/*
 * Gson model of one search result. Every field except indices is nullable; indices holds start and
 * end pairs and defaults to an empty list.
 */
package fortuna.feature.evlaFen.data

import com.google.gson.annotations.SerializedName

data class SearchResultDto(
    @SerializedName("id") val id: Int? = null,
    @SerializedName("type") val type: SearchTypeDto? = null,
    @SerializedName("eventKind") val eventKind: SearchEventKindDto? = null,
    @SerializedName("name") val name: String? = null,
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("value") val value: String? = null,
    @SerializedName("indices") val indices: List<IndicesDto> = emptyList()
)
