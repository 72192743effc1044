/*
 * Groups the hits of one search response into six lists, which Gson reads each from its own JSON
 * key. The lists hold live and non-live events, live and non-live competitions, CMS previews and
 * news.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * A list whose key is missing from the JSON stays null rather than empty, so callers must handle
 * both null and an empty list.
 */
data class SearchResultResponseRestLegacyDto(
    @SerializedName("liveEvents")
    val liveEvents: List<LiveSearchResultRestLegacyDto>? = null,

    @SerializedName("events")
    val events: List<SearchResultRestLegacyDto>? = null,

    @SerializedName("liveCompetitions")
    val liveCompetitions: List<LiveSearchResultRestLegacyDto>? = null,

    @SerializedName("competitions")
    val competitions: List<SearchResultRestLegacyDto>? = null,

    @SerializedName("previews")
    val previews: List<SearchCmsPreviewRestLegacyDto>? = null,

    @SerializedName("news")
    val news: List<SearchCmsNewsRestLegacyDto>? = null,

)
