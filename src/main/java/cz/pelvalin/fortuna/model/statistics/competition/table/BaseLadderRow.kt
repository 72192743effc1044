package cz.pelvalin.fortuna.model.statistics.competition.table

import fortuna.core.generated.api.model.CompetitionTableLadderRowRestLegacyDto.RankFlag

/**
 * One team's row of a competition table; names are keyed by locale. A row of a team of the shown
 * match is marked as focused.
 */
open class BaseLadderRow {
    val name: Map<String, String>? = null
    val rankFlag: RankFlag? = null
    val rank: Int? = null
    val matches: Int? = null
    val won: Int? = null
    val lost: Int? = null
    val wonOvertime: Int? = null
    val lostOvertime: Int? = null
    val tie: Int? = null
    val rating: Float? = null
    val score: String? = null
    val points: Int? = null
    val streak: String? = null
    /** A table with draws gives its rows a tie count. */
    val isTiePossible: Boolean get() = tie != null
    var focus: Boolean = false
}
