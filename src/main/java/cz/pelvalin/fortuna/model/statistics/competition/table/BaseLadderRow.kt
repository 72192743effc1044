package cz.pelvalin.fortuna.model.statistics.competition.table

import fortuna.core.generated.api.model.CompetitionTableLadderRowRestLegacyDto.RankFlag

/**
 * One team's row of a competition table; names are keyed by locale. A row of a team of the shown
 * match is marked as focused.
 */
open class BaseLadderRow {
    val name: Map<String, String>? = null
    val rankFlag: RankFlag? = null
    var focus: Boolean = false
}
