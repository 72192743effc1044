/*
 * Holds the homepage sections as received, each possibly null, and converts them into a
 * ProcessedHomepageData. The conversion defaults the live match count and flattens the per-sport
 * live events into one ordered list.
 */
package cz.pelvalin.fortuna.model.homepage

import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.model.live.LiveSportData
import fortuna.core.odds.data.MatchDetailModel
import fortuna.core.odds.data.Top5EventData

data class HomepageData(
        val liveMatchesCount: Int?,
        val topLiveSportData: List<LiveSportData>?,
        val topCompetitions: List<CompetitionDataWithIkonaApp>?,
        val topEvents: List<MatchDetailModel>?,
        val topEventOdds: Map<String, Top5EventData>?,
        val topMirroredData: List<HomepageLiveEvent>?
) {
    // Live events of all sports in one list, sorted by their order
    private val linearizedLiveEvents: List<LiveEventTreeItem> get() = topLiveSportData?.let { data ->
        mutableListOf<LiveEventTreeItem>().apply {
            // A null sport list yields an empty list. Since sortedBy is stable, events with equal
            // order keep their sport-by-sport sequence. The getter rebuilds the list on each
            // access.
            data.forEach { liveSportData ->
                addAll(liveSportData.liveEvents)
            }
        }.sortedBy { it.order }
    } ?: listOf()

    /**
     * A null count becomes 0, while the other sections pass through unchanged and may still be
     * null.
     */
    fun toProcessedHomepageData(): ProcessedHomepageData {
        return ProcessedHomepageData(
            liveMatchesCount ?: 0,
            linearizedLiveEvents,
            topCompetitions,
            topEvents,
            topEventOdds,
            topMirroredData
        )
    }
}
