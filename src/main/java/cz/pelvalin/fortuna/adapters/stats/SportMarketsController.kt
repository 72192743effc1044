/*
 * Serves as an abstract Epoxy controller base for sport statistics screens. Subclasses supply
 * `data` and `buildModels`. The companion builds model keys by joining localized names from the
 * configured live locale with dates, counts and fixed suffixes. The instance helpers read a stored
 * filter index from `data.selectedFilters` and pick a home or away team name for a duel.
 */
package cz.pelvalin.fortuna.adapters.stats

import com.airbnb.epoxy.EpoxyController
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow
import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionAssistsPointsScorerRow
import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionScorerRow
import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfoResult
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.TennisMatchInfoResult
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.requestModelBuildOnChange
import melnotro.matchdetail2.MatchDetailStatistics

abstract class SportMarketsController : EpoxyController() {

    companion object {
        const val EMPTY = "EMPTY"
        const val MATCH_PART = "MATCH_PART"
        const val OVER_UNDER = "OVER_UNDER"
        const val HEADER = "HEADER"
        const val AWAY = "AWAY"
        const val HOME = "HOME"
        const val DUEL = "DUEL"
        const val PREVIOUS_NEXT = "PREVIOUS_NEXT"
        const val OVERVIEW_FORM_ROW = "OVERVIEW_FORM_ROW"
        const val OVERVIEW_ROW = "OVERVIEW_ROW"
        const val HOCKEY_SCORER = "HOCKEY_SCORER"
        const val TENNIS_RING = "TENNIS_RING"
        const val FILTER_SELECT_0 = 0
        const val FILTER_SELECT_1 = 1
        const val FILTER_SELECT_2 = 2

        const val FAVORITES_ENABLED = true
        const val ICON_ENABLED = false
        const val COUNT_ENABLED = false
        /**
         * If the name map, the configuration or the locale entry is missing, the template inserts
         * "null", giving "nullMATCH_PART".
         */
        fun matchPartKey(row: OverviewLadderRow) =
            "${row.name?.get(ConfigurationManager.configuration?.liveLocale)}$MATCH_PART"

        fun overUnderKey(row: OverUnderRow) =
            "${row.name?.get(ConfigurationManager.configuration?.liveLocale)}$OVER_UNDER"

        /**
         * The header type comes first, so the same team in two tables gets two keys. The suffix
         * keeps form rows apart from overview rows.
         */
        fun overviewFormRowKey(headerType: String, map: Map<String, String>?) =
            "$headerType${map?.get(ConfigurationManager.configuration?.liveLocale)}$OVERVIEW_FORM_ROW"

        fun overviewRowKey(headerType: String, map: Map<String, String>?) =
            "$headerType${map?.get(ConfigurationManager.configuration?.liveLocale)}$OVERVIEW_ROW"

        /**
         * Parts are joined with spaces, for example "HOME 2020 ... PREVIOUS_NEXT", with the type
         * first so that home and away lists do not share keys.
         */
        fun previousNextKey(type: String, result: MatchInfo) =
            "$type ${result.year} ${result.dayMonth} ${result.date} $PREVIOUS_NEXT"

        /**
         * The team, player and goal count are joined without separators. Two scorers with the same
         * team, player and goals get the same key.
         */
        fun scorerKey(row: CompetitionScorerRow) =
            "${row.teamName?.get(ConfigurationManager.configuration?.liveLocale)}${row.playerName}${row.goals}"

        fun assistsPointsScorerKey(row: CompetitionAssistsPointsScorerRow) =
            "${row.teamName?.get(ConfigurationManager.configuration?.liveLocale)}${row.playerName}${row.assists}${row.goals}"

        /**
         * Only date parts are used, so two duels with equal year, `dayMonth` and date share a key.
         */
        fun duelKey(result: MatchInfoResult) = "${result.year} ${result.dayMonth} ${result.date} $DUEL"
        fun tennisMatchKey(match: TennisMatchInfoResult) =
            "${match.homeName}${match.awayName}${match.year}${match.dayMonth}${match.date}"
    }

    abstract var data: MatchDetailStatistics<*>
    var selected: Boolean by requestModelBuildOnChange(false)

    abstract override fun buildModels()

    /**
     * The lookup key is "<type>_<name>". For example, `TABLE_POINTS` and "Group A" give
     * "TABLE_POINTS_Group A". The result is null when there is no filter map or no entry, and a
     * null name becomes "null" in the key.
     */
    fun getFilterSelection(filterHeader: FilterHeader, name: String?): Int? {
        return data.selectedFilters?.get(
            "${filterHeader.type}_$name"
        )
    }

    /**
     * Team 0 gives the home name. Any other value gives the away name.
     */
    fun getPreviousNextLabel(team: Int, match: DuelMatch) = when (team) {
        0 -> match.preview?.home?.name?.get(ConfigurationManager.configuration?.liveLocale)
        else -> match.preview?.away?.name?.get(ConfigurationManager.configuration?.liveLocale)
    }
}
