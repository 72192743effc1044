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
import melnotro.statistics.DivisionHolderModel_
import melnotro.statistics.DuelRatioHolderModel_
import melnotro.statistics.EmptyHolderModel_
import melnotro.statistics.ExpandCollapseHeaderModel_
import melnotro.statistics.GoalsRingHolderModel_
import melnotro.statistics.LegendHolderModel_
import melnotro.statistics.SportOverviewFormOvertimeHolderModel_
import melnotro.statistics.SportOverviewFormTieHolderModel_
import melnotro.statistics.SportOverviewOvertimeHolderModel_
import melnotro.statistics.SportOverviewTieHolderModel_
import melnotro.statistics.StatisticsMatchHolderModel_
import melnotro.statistics.StatsFilterHolderModel_
import melnotro.matchdetail2.MatchDetailStatistics
import app.core.LadderUtils

class BaseballMarketsController(
    private val onExpand: (TableType, String, Boolean) -> Unit,
    private val onFilterSelect: (FilterHeader, String) -> Unit,
    private val onFavorite: (TableType, String, Boolean) -> Unit,
    private val tm: TranslationsRepository,
) : SportMarketsController() {

    /**
     * Assigning data goes through requestModelBuildOnChange. The initial value is an empty
     * BaseballMatch with empty lists and sets.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange(MatchDetailStatistics(BaseballMatch(), listOf(), listOf(), setOf()))

    /**
     * Within one pass the sections always come in this order: duel, previous/next, tables,
     * over/under.
     */
    private fun createModels(expanded: Boolean) {
        (data as MatchDetailStatistics<BaseballMatch>).also {
            createDuels(expanded, it)
            createPreviousNext(expanded, it)
            createTables(expanded, it)
            createOverUnder(expanded, it)
        }
    }

    private fun createOverUnder(expanded: Boolean, data: MatchDetailStatistics<BaseballMatch>) {
        data.match?.overUnderDuel?.let {
            val favorite = data.favoritesStats.contains(LadderUtils.buildTableKey(TableType.GOALS, null))
            if (expanded == favorite) {
                val collapse = data.collapsedStats.contains(LadderUtils.buildTableKey(TableType.GOALS, null))
                // The over/under section has an empty label. Its filter selection is stored under
                // that empty group name.
                val expandable = ExpandableHeader(TableType.GOALS, !collapse, "", favorite)
                ExpandCollapseHeaderModel_(onExpand, tm, onFavorite, true, StatsType.BASEBALL, false, false)
                    .id("${expandable.label}_${expandable.type?.name}")
                    .header(expandable)
                    .addTo(this)

                if (!collapse) {
                    val filterHeader =
                        FilterHeader(TableType.GOALS, it.overUnderDataList?.map { x -> x.name.toString() } ?: arrayListOf()).apply {
                            // With no stored selection the over/under filter starts at index 2.
                            // The options are the names of overUnderDataList, or none when that
                            // list is null.
                            selection = getFilterSelection(this, expandable.groupName) ?: 2
                        }
                    StatsFilterHolderModel_(onFilterSelect, tm, expandable.groupName)
                        .id("${filterHeader.type.name}_${expandable.groupName}")
                        .header(filterHeader)
                        .addTo(this)

                    GoalsRingHolderModel_(tm)
                        .id("${it.home?.name}${it.home?.name}OVER_UNDER")
                        .index(OverUnderDuelIndex(filterHeader.selection, it))
                        .selected(selected)
                        .addTo(this)
                }
            }
        }
    }

    private fun createPreviousNext(expanded: Boolean, data: MatchDetailStatistics<BaseballMatch>) {
        data.match?.previousNextTeamMatches?.forEachIndexed { index, teamMatches ->
            val type = if (index == 0) TableType.HOME else TableType.AWAY
            val name = getPreviousNextLabel(index, data.match) ?: ""
            val favorite = data.favoritesStats.contains(LadderUtils.buildTableKey(type, null))
            if (expanded == favorite) {
                val collapse = data.collapsedStats.contains(LadderUtils.buildTableKey(type, null))
                val expandable = ExpandableHeader(type, !collapse, tm.format2("stats.header.matches", name), favorite)
                ExpandCollapseHeaderModel_(onExpand, tm, onFavorite, true, StatsType.BASEBALL, false, false)
                    .id("${expandable.label}_${expandable.type?.name}")
                    .header(expandable)
                    .addTo(this)

                if (!collapse) {
                    val filterHeader = FilterHeader(type, listOf("stats.filter.before", "stats.filter.after")).apply {
                        // The stored selection is keyed by the type name, so HOME and AWAY
                        // remember their before/after choice separately. The default is 0, before.
                        selection = getFilterSelection(this, expandable.type.name) ?: 0
                    }
                    StatsFilterHolderModel_(onFilterSelect, tm, expandable.type.name).id(filterHeader.type.name).header(filterHeader).addTo(this)

                    // 0 shows previous matches and 1 shows next ones. Any other selection adds
                    // nothing below the filter.
                    when (filterHeader.selection) {
                        0 -> teamMatches.previous.createTeamHistoryModel(filterHeader, type)
                        1 -> teamMatches.next.createTeamHistoryModel(filterHeader, type)
                    }
                }
            }
        }
    }

    private fun List<MatchInfo>?.createTeamHistoryModel(filterHeader: FilterHeader, type: TableType) {
        // A null or empty list gives one placeholder. Its id includes the selection, so the before
        // and after placeholders differ, e.g. "HOME0EMPTY" and "HOME1EMPTY".
        if (!isNullOrEmpty()) forEach {
            StatisticsMatchHolderModel_().id(SportMarketsController.previousNextKey(type.name, it)).match(it).addTo(this@BaseballMarketsController)
        } else EmptyHolderModel_().id("${filterHeader.type.name}${filterHeader.selection}EMPTY").division(tm["stats.duel.nodata"]).addTo(this@BaseballMarketsController)
    }

    private fun createTables(expanded: Boolean, data: MatchDetailStatistics<BaseballMatch>) {
        data.match?.tables?.let { tables ->
            if (tables.isNotEmpty()) {
                val favorite = data.favoritesStats.find { it == LadderUtils.buildTableKey(TableType.POINTS, null) } != null
                if (expanded == favorite) {
                    val collapse = data.collapsedStats.find { it == LadderUtils.buildTableKey(TableType.POINTS, null) } != null
                    val groupName = ""
                    val expandable = ExpandableHeader(TableType.POINTS, !collapse, groupName, favorite)
                    ExpandCollapseHeaderModel_(onExpand, tm, onFavorite, true, StatsType.BASEBALL, false, false)
                        .id("${expandable.label}_${expandable.type?.name}")
                        .header(expandable)
                        .addTo(this)
                    // The tie flag comes from the first row of the first table's overall ladder.
                    // It picks the holder type for every table shown below, including home, away
                    // and form.
                    val tiePossible = tables.getOrNull(0)?.overall?.rows?.getOrNull(0)?.isTiePossible ?: false

                    // The body, filter included, is skipped when the first table has no overall
                    // rows, even if later tables have some. Indexing tables[0] is safe because the
                    // list was checked as non-empty above.
                    if (!collapse && tables[0].overall?.rows?.isNotEmpty() == true) {

                        val filterHeader =
                            FilterHeader(TableType.POINTS, listOf("stats.filter.total", "stats.filter.home", "stats.filter.away", "stats.filter.form")).apply {
                                selection = getFilterSelection(this, expandable.groupName) ?: 0
                            }
                        StatsFilterHolderModel_(onFilterSelect, tm, expandable.groupName).id(filterHeader.type.name).header(filterHeader).addTo(this)

                        tables.forEach {
                            // with several tables each one gets its name as a title
                            if (tables.size > 1) DivisionHolderModel_().id(it.name.orEmpty()).division(it.name.orEmpty()).addTo(this)
                            // Selections 0 to 3 follow the filter list order: total, home, away,
                            // form. Any other value adds only the division titles.
                            when (filterHeader.selection) {
                                0 -> {
                                    it.overall?.rows.addOverallTable(expandable, tiePossible)
                                    // legend of rank flags is shown only for the overall table
                                    it.overall?.rows?.let { rows ->
                                        LadderUtils.collectRankFlags(rows)?.forEach { rankFlag ->
                                            LegendHolderModel_(tm).id(rankFlag.name).rankFlag(rankFlag).addTo(this)
                                        }
                                    }
                                }
                                1 -> it.home?.rows.addOverallTable(expandable, tiePossible)
                                2 -> it.away?.rows.addOverallTable(expandable, tiePossible)
                                3 -> it.form?.rows.addFormTable(expandable, tiePossible)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The first model is the column header, with isHeader set and a null row. It is added even
     * when the list is null, so the table keeps its headings with no rows under it.
     */
    private fun List<FormLadderRow>?.addFormTable(expandable: ExpandableHeader, tie: Boolean) = apply {

        if (tie) SportOverviewFormTieHolderModel_(tm, true).id("${expandable.type?.name}OVERVIEW_FORM_ROW").row(null).addTo(this@BaseballMarketsController)
        else SportOverviewFormOvertimeHolderModel_(tm, true).id("${expandable.type?.name}OVERVIEW_FORM_ROW").row(null).addTo(this@BaseballMarketsController)

        this?.forEach {
            if (tie) SportOverviewFormTieHolderModel_(tm, false).id(SportMarketsController.formRowKey(expandable.type.name, it.name)).row(it).addTo(this@BaseballMarketsController)
            else SportOverviewFormOvertimeHolderModel_(tm, false).id(SportMarketsController.formRowKey(expandable.type.name, it.name)).row(it).addTo(this@BaseballMarketsController)
        }
    }


    private fun createDuels(expanded: Boolean, data: MatchDetailStatistics<BaseballMatch>) {
        val favorite = data.favoritesStats.find { it == LadderUtils.buildTableKey(TableType.DUEL, null) } != null
        if (expanded == favorite) {
            val collapse = data.collapsedStats.find { it == LadderUtils.buildTableKey(TableType.DUEL, null) } != null
            val expandable = ExpandableHeader(TableType.DUEL, !collapse, tm["stats.header.duel"], favorite)
            ExpandCollapseHeaderModel_(onExpand, tm, onFavorite, true, StatsType.BASEBALL, false, false)
                .id("${expandable.label}_${expandable.type?.name}")
                .header(expandable)
                .addTo(this)

            data.match?.duelMatches?.also { duels ->
                if (!collapse) {
                    duels.winRatio?.let { DuelRatioHolderModel_(tm).id(expandable.type.name).winRatio(it).selected(selected).addTo(this) }
                    duels.results?.forEach {
                        StatisticsMatchHolderModel_().id(SportMarketsController.duelKey(it)).match(it).addTo(this)
                    }
                }
            } ?: EmptyHolderModel_().id("${expandable.type?.name}EMPTY").division(tm["stats.duel.nodata"]).addTo(this)
        }
    }

    /**
     * This mirrors addFormTable for ladder rows. A header with a null row comes first, then one
     * model per row.
     */
    private fun List<OverviewLadderRow>?.addOverallTable(expandable: ExpandableHeader, tie: Boolean) = apply {

        if (tie) SportOverviewTieHolderModel_(tm, true).id("${expandable.type?.name}OVERVIEW_ROW").ladderRow(null).addTo(this@BaseballMarketsController)
        else SportOverviewOvertimeHolderModel_(tm, true).id("${expandable.type?.name}OVERVIEW_ROW").ladderRow(null).addTo(this@BaseballMarketsController)

        this?.forEach {
            if (tie) SportOverviewTieHolderModel_(tm, false).id(SportMarketsController.overviewRowKey(expandable.type.name, it.name)).ladderRow(it).addTo(this@BaseballMarketsController)
            else SportOverviewOvertimeHolderModel_(tm, false).id(SportMarketsController.overviewRowKey(expandable.type.name, it.name)).ladderRow(it).addTo(this@BaseballMarketsController)
        }
    }

    /**
     * Two passes put every favourite section above the others. Each create method emits a section
     * only when its favourite state equals the pass flag, so each section appears exactly once.
     */
    override fun buildModels() {
        createModels(true)
        createModels(false)
    }
}
