/*
 * Builds the display models for a hockey competition's statistics screen from the current
 * StatisticsData. buildModels runs four section builders in a fixed order: points tables,
 * over/under goals, match parts, then scorers. Each builder appends models through add, so that
 * call order is the order on screen. Each section first adds an expand/collapse header. Its
 * expanded state depends on whether the section's key is in data.collapsedStats, and the section's
 * body is added only when it is expanded. A body that has a filter reads its stored selection
 * through getFilterSelection and emits rows from the sub-ladder at that index. The constructor
 * callbacks and tm are passed on to the header, filter and row models and are not called here.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import melnotro.statistics.DivisionHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.HockeyScorersHolderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.SportGoalsHolderModel
import melnotro.statistics.SportOverviewFormOvertimeHolderModel
import melnotro.statistics.SportOverviewFormTieHolderModel
import melnotro.statistics.SportOverviewOvertimeHolderModel
import melnotro.statistics.SportOverviewTieHolderModel
import melnotro.statistics.StatsFilterHolderModel
import app.core.LadderUtils
import app.viewmodel.StatisticsData

/**
 * Hockey variant of SportMatchesController. onExpand and onFavorite go to every
 * ExpandCollapseHeaderModel, and onFilterSelect goes to every StatsFilterHolderModel. tm goes to
 * every model built here except DivisionHolderModel.
 */
class HockeyMatchesController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val tm: TranslationsRepository,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
) : SportMatchesController<Competition.Hockey>() {

    /**
     * The initial value wraps an empty Competition.Hockey with two empty lists, an empty map and a
     * null. New statistics are supplied by assigning a whole new StatisticsData through the
     * requestModelBuildOnChange delegate.
     */
    override var data: StatisticsData by requestModelBuildOnChange(
        StatisticsData(
            Competition.Hockey(),
            listOf<String>(),
            listOf<String>(),
            mapOf<String, Int>(),
            null,
        )
    )

    override fun buildModels() {
        // This cast is unchecked: a competition of any other subtype throws ClassCastException
        // here, before any model is added.
        val hockeyCompetition = data.competition as Competition.Hockey
        // Tables come first and scorers last. Reordering these four calls reorders the sections on
        // screen.
        createTables(hockeyCompetition)
        createOverUnder(hockeyCompetition)
        createMatchPartLadder(hockeyCompetition)
        createScorersLadder(hockeyCompetition)
    }

    /**
     * Adds the scorers section: a collapsible header and, when expanded, one column-header row
     * followed by one row per scorer in ladder order.
     */
    private fun createScorersLadder(hockeyCompetition: Competition.Hockey) {
        // A null or empty ladder skips the whole section, header included, so no empty collapsible
        // block appears.
        if (!hockeyCompetition.scorerLadder.isNullOrEmpty()) {
            // There is only one scorers section, so its collapse key uses an empty name.
            // createTables builds the same kind of key with a table name so that each table
            // collapses on its own.
            val isCollapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_SCORERS, ""))
            val expandableHeader = ExpandableHeader(TableType.TABLE_SCORERS, !isCollapsed, "", false, "")
            ExpandCollapseHeaderModel(onExpand, tm, onFavorite, false, StatsType.HOCKEY, false, false).also {
                // The label is empty, so the id becomes "_TABLE_SCORERS". The other
                // single-instance sections produce "_TABLE_PARTS" and "_TABLE_GOALS" the same way,
                // which keeps the three ids distinct.
                it.setId(expandableHeader.label + "_" + expandableHeader.type.name)
                it.setHeader(expandableHeader)
                add(it)
            }

            if (!isCollapsed) {
                // The true flag marks the column-header row. It is added with a null row ahead of
                // the scorer rows, which pass false.
                HockeyScorersHolderModel(tm, true)
                    .also {
                        it.setTitle(expandableHeader.type.name)
                        it.setRow(null)
                        add(it)
                    }

                for (hockeyScorer in hockeyCompetition.scorerLadder) {
                    HockeyScorersHolderModel(tm, false)
                        .also {
                            // The title of each scorer row comes from
                            // SportMarketsController.assistsPointsScorerKey(hockeyScorer) and
                            // serves as that row's identity in the list.
                            it.setTitle(SportMarketsController.assistsPointsScorerKey(hockeyScorer))
                            it.setRow(hockeyScorer)
                            add(it)
                        }
                }
            }
        }
    }

    /**
     * Adds the match-parts section. When expanded, it shows one filter, then for each group an
     * optional division title, a column header, and the rows of the sub-ladder the filter selects.
     */
    private fun createMatchPartLadder(hockeyCompetition: Competition.Hockey) {
        if (!hockeyCompetition.matchPartLadders.isNullOrEmpty()) {
            val isCollapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_PARTS, ""))
            val expandableHeader = ExpandableHeader(TableType.TABLE_PARTS, !isCollapsed, "", false, "")
            ExpandCollapseHeaderModel(onExpand, tm, onFavorite, false, StatsType.HOCKEY, false, false).also {
                it.setId(expandableHeader.label + "_" + expandableHeader.type.name)
                it.setHeader(expandableHeader)
                add(it)
            }

            if (!isCollapsed) {
                if (!hockeyCompetition.matchPartLadders.isNullOrEmpty()) {
                    // The filter is keyed on the first group's name, so one stored selection
                    // drives every group in this section.
                    val rowGroupName = hockeyCompetition.matchPartLadders[0].getGroupName()
                    val header = FilterHeader(
                        TableType.TABLE_PARTS,
                        listOf("stats.filter.third", "stats.filter.third", "stats.filter.third")
                    )
                    // With no stored selection, the filter falls back to index 0, the first
                    // sub-ladder of each group.
                    header.selection = getFilterSelection(header, rowGroupName) ?: 0
                    StatsFilterHolderModel(
                        onFilterSelect,
                        tm,
                        rowGroupName
                    ).also {
                        // The key joins the table type and the first group name, for example
                        // "TABLE_PARTS_West". A null name is joined as the text "null".
                        it.key(header.type.name + "_" + rowGroupName)
                        it.setHeader(header)
                        add(it)
                    }

                    hockeyCompetition.matchPartLadders.forEach { matchPartLadder ->
                        if (hockeyCompetition.matchPartLadders.size > 1) {
                            // Division titles appear only when there are two or more groups; a
                            // single group goes straight to its column header. A null group name
                            // becomes an empty title and division.
                            DivisionHolderModel().also {
                                it.setTitle(matchPartLadder.getGroupName() ?: "")
                                it.setDivision(matchPartLadder.getGroupName() ?: "")
                                add(it)
                            }
                        }
                        SportOverviewTieHolderModel(tm, true).also {
                            // The header id joins the type name, the group name and "HEADER" with
                            // no separator, for example "TABLE_PARTSWestHEADER". A null group name
                            // is joined as the text "null".
                            it.setId(expandableHeader.type.name + matchPartLadder.getGroupName() + "HEADER")
                            it.setLadderRow(null)
                            add(it)
                        }

                        // The selection picks the sub-ladder at the same index. Because of
                        // getOrNull, a group with fewer sub-ladders shows only its header, and a
                        // selection outside 0 to 2 adds no rows.
                        when (header.selection) {
                            0 -> {
                                matchPartLadder.matchPartLadders?.getOrNull(0)?.rows?.forEach { row ->
                                    SportOverviewTieHolderModel(tm, false).also {
                                        // Row ids come from
                                        // SportMarketsController.matchPartKey(row), the same key
                                        // for every selection index.
                                        it.setId(SportMarketsController.matchPartKey(row))
                                        it.setLadderRow(row)
                                        add(it)
                                    }
                                }
                            }
                            1 -> {
                                matchPartLadder.matchPartLadders?.getOrNull(1)?.rows?.forEach { row ->
                                    SportOverviewTieHolderModel(tm, false).also {
                                        it.setId(SportMarketsController.matchPartKey(row))
                                        it.setLadderRow(row)
                                        add(it)
                                    }
                                }
                            }
                            2 -> {
                                matchPartLadder.matchPartLadders?.getOrNull(2)?.rows?.forEach { row ->
                                    SportOverviewTieHolderModel(tm, false).also {
                                        it.setId(SportMarketsController.matchPartKey(row))
                                        it.setLadderRow(row)
                                        add(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the over/under goals section. It has the same layout as the match-parts section, but
     * its filter tabs come from the data and the default tab is the third.
     */
    private fun createOverUnder(hockeyCompetition: Competition.Hockey) {
        if (!hockeyCompetition.overUnderLadders.isNullOrEmpty()) {
            // A single collapse key with an empty name covers the whole goals section, whatever
            // the number of groups.
            val isCollapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_GOALS, ""))
            val expandableHeader = ExpandableHeader(TableType.TABLE_GOALS, !isCollapsed, "", false, "")
            ExpandCollapseHeaderModel(onExpand, tm, onFavorite, false, StatsType.HOCKEY, false, false).also {
                it.setId(expandableHeader.label + "_" + expandableHeader.type.name)
                it.setHeader(expandableHeader)
                add(it)
            }

            if (!isCollapsed) {
                if (!hockeyCompetition.overUnderLadders.isNullOrEmpty()) {
                    // The tab titles are the names of the first group's sub-ladders, in order, so
                    // tab i matches sub-ladder i in every group. A null name is turned into the
                    // text "null".
                    val titles = mutableListOf<String>().apply {
                        hockeyCompetition.overUnderLadders[0].overUnderLadders?.forEach {
                            add(it.name.toString())
                        }
                    }
                    // The first group's name keys both the stored selection and the filter model,
                    // as in the match-parts section.
                    val rowGroupName = hockeyCompetition.overUnderLadders[0].getGroupName()
                    val header = FilterHeader(TableType.TABLE_GOALS, titles)
                    // With no stored selection, index 2 is used. For example, with three tabs the
                    // third sub-ladder's rows are shown; with only two, getOrNull(2) yields null
                    // and each group shows just its header.
                    header.selection = getFilterSelection(header, rowGroupName) ?: 2
                    StatsFilterHolderModel(
                        onFilterSelect,
                        tm,
                        rowGroupName
                    ).also {
                        it.key(header.type.name + "_" + rowGroupName)
                        it.setHeader(header)
                        add(it)
                    }

                    // Groups are emitted in ladder order, and each one repeats the same selected
                    // index.
                    hockeyCompetition.overUnderLadders.forEach { overUnderLadder ->
                        if (hockeyCompetition.overUnderLadders.size > 1) {
                            DivisionHolderModel().also {
                                it.setTitle(overUnderLadder.getGroupName() ?: "")
                                it.setDivision(overUnderLadder.getGroupName() ?: "")
                                add(it)
                            }
                        }
                        // SportGoalsHolderModel takes its header flag before tm, unlike the other
                        // row models. true with a null item is the column-header row.
                        SportGoalsHolderModel(true, tm).also {
                            it.key(expandableHeader.type.name + overUnderLadder.getGroupName() + "HEADER")
                            it.setItem(null)
                            add(it)
                        }

                        // Only indices 0 to 3 have branches. If the first group has five
                        // sub-ladders, a fifth tab is shown, but selecting it adds no rows.
                        when (header.selection) {
                            0 -> {
                                overUnderLadder.overUnderLadders?.getOrNull(0)?.rows?.forEach { row ->
                                    SportGoalsHolderModel(false, tm).also {
                                        // Row keys come from
                                        // SportMarketsController.overUnderKey(row) and do not
                                        // include the group name.
                                        it.key(SportMarketsController.overUnderKey(row))
                                        it.setItem(row)
                                        add(it)
                                    }
                                }
                            }
                            1 -> {
                                overUnderLadder.overUnderLadders?.getOrNull(1)?.rows?.forEach { row ->
                                    SportGoalsHolderModel(false, tm).also {
                                        it.key(SportMarketsController.overUnderKey(row))
                                        it.setItem(row)
                                        add(it)
                                    }
                                }
                            }
                            2 -> {
                                overUnderLadder.overUnderLadders?.getOrNull(2)?.rows?.forEach { row ->
                                    SportGoalsHolderModel(false, tm).also {
                                        it.key(SportMarketsController.overUnderKey(row))
                                        it.setItem(row)
                                        add(it)
                                    }
                                }
                            }
                            3 -> {
                                overUnderLadder.overUnderLadders?.getOrNull(3)?.rows?.forEach { row ->
                                    SportGoalsHolderModel(false, tm).also {
                                        it.key(SportMarketsController.overUnderKey(row))
                                        it.setItem(row)
                                        add(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one collapsible block per points table, in list order. When expanded, each block shows
     * a filter (total, home, away, form) and the rows of the chosen view. The overall view also
     * gets a legend.
     */
    private fun createTables(hockeyCompetition: Competition.Hockey) {
        hockeyCompetition.tables?.forEach { table ->
            val isCollapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_POINTS, table.name))
            // A null table name gives an empty label, while the raw name is passed unchanged as
            // the last argument.
            val expandableHeader = ExpandableHeader(
                TableType.TABLE_POINTS,
                !isCollapsed,
                table.name ?: "",
                false,
                table.name
            )
            ExpandCollapseHeaderModel(onExpand, tm, onFavorite, false, StatsType.HOCKEY, false, false).also {
                // The id joins the label and the type, for example "Group A_TABLE_POINTS".
                it.setId(expandableHeader.label + "_" + expandableHeader.type.name)
                it.setHeader(expandableHeader)
                add(it)
            }

            if (!isCollapsed) {
                // A body is built only when the overall rows are non-empty, even if home, away or
                // form is the selected view.
                if (!table.overall?.rows.isNullOrEmpty()) {
                    // Only the first overall row decides the tie flag. It picks the Tie or the
                    // Overtime model family for whichever view is selected, and a missing value
                    // falls back to the Overtime models.
                    val globalTie = table.overall?.rows?.getOrNull(0)?.isTiePossible ?: false

                    val header = FilterHeader(
                        TableType.TABLE_POINTS,
                        listOf("stats.filter.total", "stats.filter.home", "stats.filter.away", "stats.filter.form")
                    )
                    // With no stored selection, the filter shows index 0, the overall (total)
                    // view.
                    header.selection = getFilterSelection(header, table.name) ?: 0
                    StatsFilterHolderModel(
                        onFilterSelect,
                        tm,
                        table.name
                    ).also {
                        // The key joins the type and the table name, for example
                        // "TABLE_POINTS_Group A", so each table keeps its own filter.
                        it.key(header.type.name + "_" + table.name)
                        it.setHeader(header)
                        add(it)
                    }

                    when (header.selection) {
                        // The overall view is the only one followed by a legend.
                        0 -> {
                            if (globalTie) {
                                SportOverviewTieHolderModel(tm, true).also {
                                    // The header id joins groupName, the table name and "HEADER"
                                    // with no separator. Any null part is joined as the text
                                    // "null".
                                    it.setId(expandableHeader.groupName + table.name + "HEADER")
                                    it.setLadderRow(null)
                                    add(it)
                                }

                                table.overall?.rows?.forEach { row ->
                                    SportOverviewTieHolderModel(tm, false).also {
                                        // Row ids come from SportMarketsController.overviewRowKey
                                        // with the table label and the team name, so the same team
                                        // appearing in two tables gets different ids.
                                        it.setId(SportMarketsController.overviewRowKey(expandableHeader.label, row.name))
                                        it.setLadderRow(row)
                                        add(it)
                                    }
                                }
                            } else {
                                SportOverviewOvertimeHolderModel(tm, true).also {
                                    it.setId(expandableHeader.groupName + table.name + "HEADER")
                                    it.setLadderRow(null)
                                    add(it)
                                }

                                table.overall?.rows?.forEach { row ->
                                    SportOverviewOvertimeHolderModel(tm, false).also {
                                        it.setId(SportMarketsController.overviewRowKey(expandableHeader.label, row.name))
                                        it.setLadderRow(row)
                                        add(it)
                                    }
                                }
                            }

                            // The legend is shown only under the overall ladder
                            val rankFlags = table.overall?.rows?.let { LadderUtils.INSTANCE.collectRankFlags(it) }

                            // One legend entry is added per flag that LadderUtils.collectRankFlags
                            // returns. Each entry's id joins the table label and the flag name.
                            rankFlags?.forEach { rankFlag ->
                                LegendHolderModel(tm).also {
                                    it.setId(expandableHeader.label + "_" + rankFlag.name)
                                    it.setRankFlag(rankFlag)
                                    add(it)
                                }
                            }
                        }
                        // The home view uses the same model pair as the overall view, fed from
                        // table.home, and adds no legend.
                        1 -> {
                            if (globalTie) {
                                SportOverviewTieHolderModel(tm, true).also {
                                    it.setId(expandableHeader.groupName + table.name + "HEADER")
                                    it.setLadderRow(null)
                                    add(it)
                                }

                                table.home?.rows?.forEach { row ->
                                    SportOverviewTieHolderModel(tm, false).also {
                                        it.setId(SportMarketsController.overviewRowKey(expandableHeader.label, row.name))
                                        it.setLadderRow(row)
                                        add(it)
                                    }
                                }
                            } else {
                                SportOverviewOvertimeHolderModel(tm, true).also {
                                    it.setId(expandableHeader.groupName + table.name + "HEADER")
                                    it.setLadderRow(null)
                                    add(it)
                                }

                                table.home?.rows?.forEach { row ->
                                    SportOverviewOvertimeHolderModel(tm, false).also {
                                        it.setId(SportMarketsController.overviewRowKey(expandableHeader.label, row.name))
                                        it.setLadderRow(row)
                                        add(it)
                                    }
                                }
                            }
                        }
                        // The away view mirrors the home view, reading from table.away.
                        2 -> {
                            if (globalTie) {
                                SportOverviewTieHolderModel(tm, true).also {
                                    it.setId(expandableHeader.groupName + table.name + "HEADER")
                                    it.setLadderRow(null)
                                    add(it)
                                }

                                table.away?.rows?.forEach { row ->
                                    SportOverviewTieHolderModel(tm, false).also {
                                        it.setId(SportMarketsController.overviewRowKey(expandableHeader.label, row.name))
                                        it.setLadderRow(row)
                                        add(it)
                                    }
                                }
                            } else {
                                SportOverviewOvertimeHolderModel(tm, true).also {
                                    it.setId(expandableHeader.groupName + table.name + "HEADER")
                                    it.setLadderRow(null)
                                    add(it)
                                }

                                table.away?.rows?.forEach { row ->
                                    SportOverviewOvertimeHolderModel(tm, false).also {
                                        it.setId(SportMarketsController.overviewRowKey(expandableHeader.label, row.name))
                                        it.setLadderRow(row)
                                        add(it)
                                    }
                                }
                            }
                        }
                        // The form view uses the form models, which are identified through
                        // setTitle, with row keys from SportMarketsController.overviewFormRowKey.
                        3 -> {
                            if (globalTie) {
                                SportOverviewFormTieHolderModel(tm, true).also {
                                    it.setTitle(expandableHeader.groupName + table.name + "HEADER")
                                    it.setRow(null)
                                    add(it)
                                }

                                table.form?.rows?.forEach { row ->
                                    SportOverviewFormTieHolderModel(tm, false).also {
                                        it.setTitle(SportMarketsController.overviewFormRowKey(expandableHeader.label, row.name))
                                        it.setRow(row)
                                        add(it)
                                    }
                                }
                            } else {
                                SportOverviewFormOvertimeHolderModel(tm, true).also {
                                    it.setTitle(expandableHeader.groupName + table.name + "HEADER")
                                    it.setRow(null)
                                    add(it)
                                }

                                table.form?.rows?.forEach { row ->
                                    SportOverviewFormOvertimeHolderModel(tm, false).also {
                                        it.setTitle(SportMarketsController.overviewFormRowKey(expandableHeader.label, row.name))
                                        it.setRow(row)
                                        add(it)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
