/*
 * Builds the cell models for a baseball match's statistics screen from a MatchDetailStatistics
 * value. buildModels runs the section builders twice: first for sections whose key is in
 * favoritesStats, then for the rest, so favorite sections are listed first. The sections are duel,
 * previous/next matches, league tables and over/under, in that order. Each one adds an
 * expand/collapse header. Only when the section's key is absent from collapsedStats does it also
 * add a filter row and the content cells for the current filter selection. Header, favorite and
 * filter taps are passed out through the constructor callbacks.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.competition.table.FormLadderRow
import cz.pelvalin.fortuna.model.statistics.competition.table.OverviewLadderRow
import cz.pelvalin.fortuna.model.statistics.match.duel.MatchInfo
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.baseball.match.BaseballMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.OverUnderDuelIndex
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import melnotro.statistics.DivisionHolderModel
import melnotro.statistics.DuelRatioHolderModel
import melnotro.statistics.EmptyHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.GoalsRingHolderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.SportOverviewFormOvertimeHolderModel
import melnotro.statistics.SportOverviewFormTieHolderModel
import melnotro.statistics.SportOverviewOvertimeHolderModel
import melnotro.statistics.SportOverviewTieHolderModel
import melnotro.statistics.StatisticsMatchHolderModel
import melnotro.statistics.StatsFilterHolderModel
import melnotro.matchdetail2.MatchDetailStatistics
import app.core.LadderUtils

/**
 * The three callbacks are handed unchanged to every header and filter model this controller
 * creates.
 */
class BaseballMarketsController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val tm: TranslationsRepository,
) : SportMarketsController() {

    /**
     * Holds the data through the requestModelBuildOnChange delegate. The starting value wraps a
     * default BaseballMatch with empty lists, an empty map and a null last argument.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange<MatchDetailStatistics<*>>(MatchDetailStatistics(BaseballMatch(), listOf<String>(), listOf<String>(), mapOf(), null))

    /**
     * The flag selects the pass: true keeps only favorite sections, false keeps only the others.
     * Each section therefore appears in exactly one of the two passes.
     */
    private fun createModels(expanded: Boolean) {
        (data as MatchDetailStatistics<BaseballMatch>).also {
            createDuels(expanded, it)
            createPreviousNext(expanded, it)
            createTables(expanded, it)
            createOverUnder(expanded, it)
        }
    }

    /**
     * Does nothing when the match or its overUnderDuel is null.
     */
    private fun createOverUnder(expanded: Boolean, data: MatchDetailStatistics<BaseballMatch>) {
        data.match?.overUnderDuel?.let {
            val favorite = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.GOALS, null))
            if (expanded == favorite) {
                val collapse = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.GOALS, null))
                // The label is empty, so this header's id comes out as "_GOALS".
                val expandable = ExpandableHeader(TableType.GOALS, !collapse, "", favorite)
                ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.BASEBALL, false, false)
                    .setId("${expandable.label}_${expandable.type?.name}")
                    .setHeader(expandable)
                    .addTo(this)

                if (!collapse) {
                    val filterHeader =
                        FilterHeader(TableType.GOALS, it.overUnderDataList?.map { x -> x.name.toString() } ?: arrayListOf()).apply {
                            // With no stored selection this falls back to index 2, the third entry
                            // built from overUnderDataList.
                            selection = getFilterSelection(this, expandable.groupName) ?: 2
                        }
                    StatsFilterHolderModel(onFilterSelect, tm, expandable.groupName)
                        .key("${filterHeader.type.name}_${expandable.groupName}")
                        .setHeader(filterHeader)
                        .addTo(this)

                    // Keyed by home name plus away name plus OVER_UNDER. The ring receives the
                    // selected filter index together with the whole duel.
                    GoalsRingHolderModel(tm)
                        .key("${it.home?.getName()}${it.away?.getName()}OVER_UNDER")
                        .setIndex(OverUnderDuelIndex(filterHeader.selection, it))
                        .setSelected(selected)
                        .addTo(this)
                }
            }
        }
    }

    private fun createPreviousNext(expanded: Boolean, data: MatchDetailStatistics<BaseballMatch>) {
        // Index 0 becomes the HOME section and every later index becomes AWAY. Both use the table
        // key built with a null second argument.
        data.match?.previousNextTeamMatches?.forEachIndexed { index, teamMatches ->
            val type = if (index == 0) TableType.HOME else TableType.AWAY
            val name = getPreviousNextLabel(index, data.match) ?: ""
            val favorite = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
            if (expanded == favorite) {
                val collapse = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
                val expandable = ExpandableHeader(type, !collapse, tm.format("stats.header.matches", name), favorite)
                ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.BASEBALL, false, false)
                    .setId("${expandable.label}_${expandable.type?.name}")
                    .setHeader(expandable)
                    .addTo(this)

                if (!collapse) {
                    // Two options, previous and next matches. When nothing is stored the default
                    // is 0, which shows previous matches.
                    val filterHeader = FilterHeader(type, listOf("stats.filter.before", "stats.filter.after")).apply {
                        selection = getFilterSelection(this, expandable.type.name) ?: 0
                    }
                    StatsFilterHolderModel(onFilterSelect, tm, expandable.type.name).key(filterHeader.type.name).setHeader(filterHeader).addTo(this)

                    // A selection other than 0 or 1 adds no content below the filter.
                    when (filterHeader.selection) {
                        0 -> teamMatches.previous.createTeamHistoryModel(filterHeader, type)
                        1 -> teamMatches.next.createTeamHistoryModel(filterHeader, type)
                    }
                }
            }
        }
    }

    /**
     * A null or empty list produces a single empty cell. Its title joins type and selection, for
     * example "AWAY1EMPTY", which keeps ids distinct across sides and filters.
     */
    private fun List<MatchInfo>?.createTeamHistoryModel(filterHeader: FilterHeader, type: TableType) {
        if (!isNullOrEmpty()) forEach {
            StatisticsMatchHolderModel().key(SportMarketsController.previousNextKey(type.name, it)).setItem(it).addTo(this@BaseballMarketsController)
        } else EmptyHolderModel().setTitle("${filterHeader.type.name}${filterHeader.selection}EMPTY").setDivision(tm["stats.duel.nodata"]).addTo(this@BaseballMarketsController)
    }

    private fun createTables(expanded: Boolean, data: MatchDetailStatistics<BaseballMatch>) {
        data.match?.tables?.let { tables ->
            if (tables.isNotEmpty()) {
                // find != null here has the same effect as contains in the other sections.
                val favorite = data.favoritesStats.find { it == LadderUtils.INSTANCE.buildTableKey(TableType.POINTS, null) } != null
                if (expanded == favorite) {
                    val collapse = data.collapsedStats.find { it == LadderUtils.INSTANCE.buildTableKey(TableType.POINTS, null) } != null
                    val groupName = ""
                    val expandable = ExpandableHeader(TableType.POINTS, !collapse, groupName, favorite)
                    ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.BASEBALL, false, false)
                        .setId("${expandable.label}_${expandable.type?.name}")
                        .setHeader(expandable)
                        .addTo(this)
                    // The tie flag comes only from the first row of the first table's overall
                    // ladder and is false if any link is missing. It then picks the row style for
                    // every table and every filter.
                    val tiePossible = tables.getOrNull(0)?.overall?.rows?.getOrNull(0)?.isTiePossible ?: false

                    // If the first table has no overall rows, only the header is shown, even when
                    // later tables have rows.
                    if (!collapse && tables[0].overall?.rows?.isNotEmpty() == true) {

                        val filterHeader =
                            FilterHeader(TableType.POINTS, listOf("stats.filter.total", "stats.filter.home", "stats.filter.away", "stats.filter.form")).apply {
                                // Four options: total, home, away and form. When nothing is stored
                                // the default is 0 (total).
                                selection = getFilterSelection(this, expandable.groupName) ?: 0
                            }
                        StatsFilterHolderModel(onFilterSelect, tm, expandable.groupName).key(filterHeader.type.name).setHeader(filterHeader).addTo(this)

                        tables.forEach {
                            // with several tables each one gets its name as a title
                            if (tables.size > 1) DivisionHolderModel().setTitle(it.name.orEmpty()).setDivision(it.name.orEmpty()).addTo(this)
                            // 0 shows the overall ladder plus one legend cell per rank flag, 1 the
                            // home ladder, 2 the away ladder and 3 the form ladder. Any other
                            // value adds nothing for that table.
                            when (filterHeader.selection) {
                                0 -> {
                                    it.overall?.rows.addOverallTable(expandable, tiePossible, it.name)
                                    // legend of rank flags is shown only for the overall table
                                    it.overall?.rows?.let { rows ->
                                        LadderUtils.INSTANCE.collectRankFlags(rows)?.forEach { rankFlag ->
                                            LegendHolderModel(tm).setId("${it.name}_${rankFlag.name}").setRankFlag(rankFlag).addTo(this)
                                        }
                                    }
                                }
                                1 -> it.home?.rows.addOverallTable(expandable, tiePossible, it.name)
                                2 -> it.away?.rows.addOverallTable(expandable, tiePossible, it.name)
                                3 -> it.form?.rows.addFormTable(expandable, tiePossible, it.name)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * First adds a heading row with a null row, titled from the type and table name, then one row
     * per entry. The tie flag decides between the tie and overtime models. A null list still gets
     * the heading row. apply returns the receiver list.
     */
    private fun List<FormLadderRow>?.addFormTable(expandable: ExpandableHeader, tie: Boolean, table: String?) = apply {

        if (tie) SportOverviewFormTieHolderModel(tm, true).setTitle("${expandable.type?.name}${table}OVERVIEW_FORM_ROW").setRow(null).addTo(this@BaseballMarketsController)
        else SportOverviewFormOvertimeHolderModel(tm, true).setTitle("${expandable.type?.name}${table}OVERVIEW_FORM_ROW").setRow(null).addTo(this@BaseballMarketsController)

        this?.forEach {
            if (tie) SportOverviewFormTieHolderModel(tm, false).setTitle(SportMarketsController.overviewFormRowKey(expandable.type.name, it.name)).setRow(it).addTo(this@BaseballMarketsController)
            else SportOverviewFormOvertimeHolderModel(tm, false).setTitle(SportMarketsController.overviewFormRowKey(expandable.type.name, it.name)).setRow(it).addTo(this@BaseballMarketsController)
        }
    }


    /**
     * Unlike the other sections, the duel header is added even when the match has no duel data.
     */
    private fun createDuels(expanded: Boolean, data: MatchDetailStatistics<BaseballMatch>) {
        val favorite = data.favoritesStats.find { it == LadderUtils.INSTANCE.buildTableKey(TableType.DUEL, null) } != null
        if (expanded == favorite) {
            val collapse = data.collapsedStats.find { it == LadderUtils.INSTANCE.buildTableKey(TableType.DUEL, null) } != null
            val expandable = ExpandableHeader(TableType.DUEL, !collapse, tm["stats.header.duel"], favorite)
            ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.BASEBALL, false, false)
                .setId("${expandable.label}_${expandable.type?.name}")
                .setHeader(expandable)
                .addTo(this)

            // When match or duelMatches is null, the elvis branch adds one "DUELEMPTY" cell
            // instead of the content.
            data.match?.duelMatches?.also { duels ->
                if (!collapse) {
                    // The win ratio cell is added only when winRatio is present. Its key is the
                    // section type name, and it takes the controller's selected value.
                    duels.winRatio?.let { DuelRatioHolderModel(tm).key(expandable.type.name).winRatio(it).selected(selected).addTo(this) }
                    duels.results?.forEach {
                        StatisticsMatchHolderModel().key(SportMarketsController.duelKey(it)).setItem(it).addTo(this)
                    }
                }
            } ?: EmptyHolderModel().setTitle("${expandable.type?.name}EMPTY").setDivision(tm["stats.duel.nodata"]).addTo(this)
        }
    }

    /**
     * Same layout as addFormTable, using the overview ladder models. Row ids come from
     * overviewRowKey with the type name and row name.
     */
    private fun List<OverviewLadderRow>?.addOverallTable(expandable: ExpandableHeader, tie: Boolean, table: String?) = apply {

        if (tie) SportOverviewTieHolderModel(tm, true).setId("${expandable.type?.name}${table}OVERVIEW_ROW").setLadderRow(null).addTo(this@BaseballMarketsController)
        else SportOverviewOvertimeHolderModel(tm, true).setId("${expandable.type?.name}${table}OVERVIEW_ROW").setLadderRow(null).addTo(this@BaseballMarketsController)

        this?.forEach {
            if (tie) SportOverviewTieHolderModel(tm, false).setId(SportMarketsController.overviewRowKey(expandable.type.name, it.name)).setLadderRow(it).addTo(this@BaseballMarketsController)
            else SportOverviewOvertimeHolderModel(tm, false).setId(SportMarketsController.overviewRowKey(expandable.type.name, it.name)).setLadderRow(it).addTo(this@BaseballMarketsController)
        }
    }

    /**
     * Order matters: the favorites pass runs first so pinned sections come before the others.
     */
    override fun buildModels() {
        createModels(true)
        createModels(false)
    }
}
