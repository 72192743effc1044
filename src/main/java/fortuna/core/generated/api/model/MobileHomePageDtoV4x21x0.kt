/*
 * Holds one mobile home page response as Gson maps it: lists of live sport data, competitions,
 * events and mirrored live events, plus a live match count.
 */
package fortuna.core.generated.api.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null;
 * topEventOdds maps string keys to odds records.
 */
data class MobileHomePageDtoV4x21x0(
    @SerializedName("topLiveSportData")
    val topLiveSportData: List<LiveSportDataRestDtoV4x21x0>? = null,
    @SerializedName("topCompetitions")
    val topCompetitions: List<CompetitionDataWithIkonaAppDtoV4x1x0>? = null,
    @SerializedName("topEvents")
    val topEvents: List<MatchDetailResponseDtoV4x17x0>? = null,
    @SerializedName("topEventOdds")
    val topEventOdds: Map<String, Top5EventDataRestLegacyDto>? = null,
    @SerializedName("liveMatchesCount")
    val liveMatchesCount: Int? = null,
    @SerializedName("topMirroredData")
    val topMirroredData: List<MobileHomepageLiveEventDtoV4x17x0>? = null
)
