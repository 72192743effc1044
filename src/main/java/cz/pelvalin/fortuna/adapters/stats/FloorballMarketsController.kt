/*
 * Turns a MatchDetailStatistics holding a FloorballMatch into the list of view models for the
 * statistics screen: a duel section, a previous/next matches section per team, league tables and a
 * goals over/under ring. buildModels makes two passes over the same section builders, the first
 * keeping only sections whose table key is in favoritesStats and the second keeping the rest, so
 * favourited sections are listed first. Each builder adds an expand/collapse header, then adds
 * filter and body models only when its key is absent from collapsedStats. Header and filter clicks
 * leave through the constructor callbacks, and the stored filter choice is read back through
 * getFilterSelection.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.floorball.match.FloorballMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.OverUnderDuelIndex
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import app.core.LadderUtils
import melnotro.matchdetail2.MatchDetailStatistics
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

/**
 * The three callbacks are handed unchanged to every header or filter model this controller
 * creates, and tm resolves every translation key used for labels, filter options and empty-state
 * text.
 */
class FloorballMarketsController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val tm: TranslationsRepository,
) : SportMarketsController() {
    /**
     * Starts from a MatchDetailStatistics with an empty FloorballMatch, empty favourite and
     * collapsed lists, an empty map and a null last argument, so the section builders can run
     * before real data is assigned.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange<MatchDetailStatistics<*>>(
        MatchDetailStatistics(
            FloorballMatch(),
            emptyList<String>(),
            emptyList<String>(),
            emptyMap(),
            null,
        )
    )

    /**
     * Favourite sections are built before the rest; swapping the two calls would move favourited
     * sections below the others.
     */
    override fun buildModels() {
        createModels(true)
        createModels(false)
    }

    private fun createModels(isFavorite: Boolean) {
        // The cast is unchecked because of type erasure, so every builder below assumes the stored
        // match is a FloorballMatch.
        val data = data as MatchDetailStatistics<FloorballMatch>
        createDuels(isFavorite, data)
        createPreviousNext(isFavorite, data)
        createTables(isFavorite, data)
        createOverUnder(isFavorite, data)
    }

    /**
     * Builds the head-to-head section: a header, then the win ratio and the list of past duels
     * when expanded, or an empty-state row when there is no duel data.
     */
    private fun createDuels(isFavorite: Boolean, data: MatchDetailStatistics<FloorballMatch>) {
        val type = TableType.DUEL
        // The favourite and collapsed lookups use the same key built from the TableType with a
        // null second argument, so toggling either state must store exactly that key.
        val favoritesInfo = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
        // Each section is added in exactly one of the two passes: the favourite pass keeps it only
        // if favourited, the other pass only if not.
        if (isFavorite != favoritesInfo) {
            return
        }
        val collapsedInfo = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))

        val divisionHeader = ExpandableHeader(
            type = type,
            isExpanded = !collapsedInfo,
            label = tm["stats.header.duel"],
            isFavorited = favoritesInfo,
            null
        )

        ExpandCollapseHeaderModel(
            onExpand,
            tm,
            onFavorite,
            true,
            StatsType.FLOORBALL,
            false,
            false
        ).apply {
            // The id joins the translated label and the type name, as in "<label>_DUEL", so it
            // changes if the translation changes.
            id("${divisionHeader.label}_${divisionHeader.type.name}")
            setHeader(divisionHeader)
        }.also { add(it) }

        // When duelMatches is null the let block is skipped and the elvis branch adds the
        // empty-state row, even if the section is collapsed.
        data.match?.duelMatches?.let { duel ->
            if (!collapsedInfo) {
                duel.winRatio?.let {
                    DuelRatioHolderModel(tm).apply {
                        key(divisionHeader.type.name)
                        winRatio(it)
                        selected(selected)
                    }.also { model -> add(model) }
                }
                duel.results?.forEach {
                    StatisticsMatchHolderModel().apply {
                        // duelKey gives each past match its own model key so rows keep their
                        // identity across rebuilds.
                        key(duelKey(it))
                        setItem(it)
                    }.also { model -> add(model) }
                }
            }
        } ?: EmptyHolderModel().apply {
            // The empty row's title becomes "DUELEMPTY".
            setTitle("${divisionHeader.type.name}EMPTY")
            setDivision(tm["stats.duel.nodata"])
        }.also { add(it) }
    }


    private fun createPreviousNext(isFavorite: Boolean, data: MatchDetailStatistics<FloorballMatch>) {
        // Without previous/next data no header is added for either team.
        val previousNextTeamMatches = data.match?.previousNextTeamMatches ?: return
        previousNextTeamMatches.forEachIndexed { index, team ->
            val type = if (index == 0) TableType.HOME else TableType.AWAY
            val previousNextLabel = getPreviousNextLabel(index, data.match)
            val favoritesInfo = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
            if (isFavorite == favoritesInfo) {
                val collapsedInfo = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))

                val divisionHeader = ExpandableHeader(
                    type = type,
                    isExpanded = !collapsedInfo,
                    label = tm.format("stats.header.matches", previousNextLabel ?: ""),
                    isFavorited = favoritesInfo,
                    null
                )
                ExpandCollapseHeaderModel(
                    onExpand,
                    tm,
                    onFavorite,
                    true,
                    StatsType.FLOORBALL,
                    false,
                    false
                ).apply {
                    id("${divisionHeader.label}_${divisionHeader.type.name}")
                    setHeader(divisionHeader)
                }.also { add(it) }

                // A collapsed section shows only its header; the filter and match rows are left
                // out.
                if (!collapsedInfo) {
                    FilterHeader(
                        type,
                        listOf("stats.filter.before", "stats.filter.after")
                    ).also {
                        // The stored choice is looked up by the type name ("HOME" or "AWAY"),
                        // falling back to 0, the first option (previous matches).
                        it.selection = getFilterSelection(it, divisionHeader.type.name) ?: 0
                    }.let {
                        StatsFilterHolderModel(onFilterSelect, tm, divisionHeader.type.name).apply {
                            key(it.type.name)
                            setHeader(it)
                        }.also { model -> add(model) }
                        // Option 0 lists previous matches and option 1 next matches; any other
                        // stored value adds the filter with no rows under it.
                        when (it.selection) {
                            0 -> {
                                if (!team.previous.isNullOrEmpty()) {
                                    team.previous.forEach { result ->
                                        StatisticsMatchHolderModel().apply {
                                            key(previousNextKey(type.name, result))
                                            setItem(result)
                                        }.also { model -> add(model) }
                                    }
                                } else {
                                    EmptyHolderModel().apply {
                                        // The title includes the selection so the two empty states
                                        // differ, for example "HOME0EMPTY" and "HOME1EMPTY".
                                        setTitle("${divisionHeader.type.name}${it.selection}EMPTY")
                                        setDivision(tm["stats.duel.nodata"])
                                    }.also { model -> add(model) }
                                }
                            }

                            1 -> {
                                if (!team.next.isNullOrEmpty()) {
                                    team.next.forEach { result ->
                                        StatisticsMatchHolderModel().apply {
                                            key(previousNextKey(type.name, result))
                                            setItem(result)
                                        }.also { model -> add(model) }
                                    }
                                } else {
                                    EmptyHolderModel().apply {
                                        setTitle("${divisionHeader.type.name}${it.selection}EMPTY")
                                        setDivision(tm["stats.duel.nodata"])
                                    }.also { model -> add(model) }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Builds the league table section with a total/home/away/form filter, one block per table, and
     * a rank legend under the total view.
     */
    private fun createTables(isFavorite: Boolean, data: MatchDetailStatistics<FloorballMatch>) {
        // No section is added when the match is missing or has no tables.
        val stats = data.match ?: return
        if (stats.tables.isNullOrEmpty()) {
            return
        }
        val type = TableType.POINTS
        val favoritesInfo = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
        if (isFavorite != favoritesInfo) {
            return
        }
        val collapsedInfo = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))

        val divisionHeader = ExpandableHeader(
            type = type,
            isExpanded = !collapsedInfo,
            label = "",
            isFavorited = favoritesInfo,
            null
        )

        ExpandCollapseHeaderModel(
            onExpand,
            tm,
            onFavorite,
            true,
            StatsType.FLOORBALL,
            false,
            false
        ).apply {
            // The table header's label is empty, so its id is "_POINTS".
            id("${divisionHeader.label}_${divisionHeader.type.name}")
            setHeader(divisionHeader)
        }.also { add(it) }

        if (!collapsedInfo) {
            // If the first table's overall rows are missing, only the header is added, with no
            // filter or body.
            val tableRows = stats.tables.getOrNull(0)?.overall?.rows
            if (tableRows.isNullOrEmpty()) {
                return
            }
            // Whether draws are possible is read from the first row of the first table only and
            // then applied to every table, choosing the Tie or Overtime row models for all of
            // them.
            val tiePossible = stats.tables.getOrNull(0)?.overall?.rows?.getOrNull(0)?.isTiePossible
                ?: false
            FilterHeader(
                type,
                listOf(
                    "stats.filter.total",
                    "stats.filter.home",
                    "stats.filter.away",
                    "stats.filter.form"
                )
            ).also {
                // Unlike previous/next, the stored choice is keyed by divisionHeader.groupName;
                // when nothing is stored it defaults to 0 (total).
                it.selection = getFilterSelection(it, divisionHeader.groupName) ?: 0
            }.let {
                StatsFilterHolderModel(onFilterSelect, tm, divisionHeader.groupName).apply {
                    key(it.type.name)
                    setHeader(it)
                }.also { model -> add(model) }
                // Every table is rendered with the one selected filter option.
                stats.tables.forEach { ladder ->
                    if (stats.tables.size > 1) {
                        // Table names are shown only when there is more than one table, with both
                        // title and division set to the name, or "" when it is null.
                        DivisionHolderModel().apply {
                            setTitle(ladder.name ?: "")
                            setDivision(ladder.name ?: "")
                        }.also { model -> add(model) }
                    }
                    // Selections 0 to 3 map to the overall, home, away and form rows of each
                    // table, matching the order of the four filter option keys.
                    when (it.selection) {
                        0 -> {
                            if (tiePossible) {
                                SportOverviewTieHolderModel(tm, true).apply {
                                    // A column-header row with a null ladder row starts each
                                    // table; a null table name is printed into the id, giving
                                    // "POINTSnullOVERVIEW_ROW".
                                    id("${divisionHeader.type.name}${ladder.name}OVERVIEW_ROW")
                                    setLadderRow(null)
                                }.also { model -> add(model) }
                                ladder.overall?.rows?.forEach { row ->
                                    SportOverviewTieHolderModel(tm, false).apply {
                                        id(overviewRowKey(divisionHeader.type.name, row.name))
                                        setLadderRow(row)
                                    }.also { model -> add(model) }
                                }
                            } else {
                                SportOverviewOvertimeHolderModel(tm, true).apply {
                                    id("${divisionHeader.type.name}${ladder.name}OVERVIEW_ROW")
                                    setLadderRow(null)
                                }.also { model -> add(model) }
                                ladder.overall?.rows?.forEach { row ->
                                    SportOverviewOvertimeHolderModel(tm, false).apply {
                                        id(overviewRowKey(divisionHeader.type.name, row.name))
                                        setLadderRow(row)
                                    }.also { model -> add(model) }
                                }
                            }
                            // The rank legend is shown only for the total table
                            ladder.overall?.rows?.let { rows ->
                                LadderUtils.INSTANCE.collectRankFlags(rows)?.forEach { flag ->
                                    LegendHolderModel(tm).apply {
                                        // collectRankFlags may return null, in which case no
                                        // legend rows are added; each legend id pairs the table
                                        // name with the flag name.
                                        id("${ladder.name}_${flag.name}")
                                        setRankFlag(flag)
                                    }.also { model -> add(model) }
                                }
                            }
                        }

                        1 -> {
                            if (tiePossible) {
                                SportOverviewTieHolderModel(tm, true).apply {
                                    id("${divisionHeader.type.name}${ladder.name}OVERVIEW_ROW")
                                    setLadderRow(null)
                                }.also { model -> add(model) }
                                ladder.home?.rows?.forEach { row ->
                                    SportOverviewTieHolderModel(tm, false).apply {
                                        id(overviewRowKey(divisionHeader.type.name, row.name))
                                        setLadderRow(row)
                                    }.also { model -> add(model) }
                                }
                            } else {
                                SportOverviewOvertimeHolderModel(tm, true).apply {
                                    id("${divisionHeader.type.name}${ladder.name}OVERVIEW_ROW")
                                    setLadderRow(null)
                                }.also { model -> add(model) }
                                ladder.home?.rows?.forEach { row ->
                                    SportOverviewOvertimeHolderModel(tm, false).apply {
                                        id(overviewRowKey(divisionHeader.type.name, row.name))
                                        setLadderRow(row)
                                    }.also { model -> add(model) }
                                }
                            }
                        }

                        2 -> {
                            if (tiePossible) {
                                SportOverviewTieHolderModel(tm, true).apply {
                                    id("${divisionHeader.type.name}${ladder.name}OVERVIEW_ROW")
                                    setLadderRow(null)
                                }.also { model -> add(model) }
                                ladder.away?.rows?.forEach { row ->
                                    SportOverviewTieHolderModel(tm, false).apply {
                                        id(overviewRowKey(divisionHeader.type.name, row.name))
                                        setLadderRow(row)
                                    }.also { model -> add(model) }
                                }
                            } else {
                                SportOverviewOvertimeHolderModel(tm, true).apply {
                                    id("${divisionHeader.type.name}${ladder.name}OVERVIEW_ROW")
                                    setLadderRow(null)
                                }.also { model -> add(model) }
                                ladder.away?.rows?.forEach { row ->
                                    SportOverviewOvertimeHolderModel(tm, false).apply {
                                        id(overviewRowKey(divisionHeader.type.name, row.name))
                                        setLadderRow(row)
                                    }.also { model -> add(model) }
                                }
                            }
                        }

                        3 -> {
                            if (tiePossible) {
                                SportOverviewFormTieHolderModel(tm, true).apply {
                                    // The form view sets a title and row instead of an id, with
                                    // the same leading header row built from a null row.
                                    setTitle("${divisionHeader.type.name}${ladder.name}OVERVIEW_FORM_ROW")
                                    setRow(null)
                                }.also { model -> add(model) }
                                ladder.form?.rows?.forEach { row ->
                                    SportOverviewFormTieHolderModel(tm, false).apply {
                                        setTitle(overviewFormRowKey(divisionHeader.type.name, row.name))
                                        setRow(row)
                                    }.also { model -> add(model) }
                                }
                            } else {
                                SportOverviewFormOvertimeHolderModel(tm, true).apply {
                                    setTitle("${divisionHeader.type.name}${ladder.name}OVERVIEW_FORM_ROW")
                                    setRow(null)
                                }.also { model -> add(model) }
                                ladder.form?.rows?.forEach { row ->
                                    SportOverviewFormOvertimeHolderModel(tm, false).apply {
                                        setTitle(overviewFormRowKey(divisionHeader.type.name, row.name))
                                        setRow(row)
                                    }.also { model -> add(model) }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    private fun createOverUnder(isFavorite: Boolean, data: MatchDetailStatistics<FloorballMatch>) {
        val stats = data.match ?: return
        // The goals section is left out entirely when the match has no over/under duel data.
        if (stats.overUnderDuel == null) return
        val type = TableType.GOALS
        val favoritesInfo = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
        if (isFavorite != favoritesInfo) {
            return
        }
        val collapsedInfo = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))

        val divisionHeader = ExpandableHeader(
            type = type,
            isExpanded = !collapsedInfo,
            label = "",
            isFavorited = favoritesInfo,
            null
        )

        ExpandCollapseHeaderModel(
            onExpand,
            tm,
            onFavorite,
            true,
            StatsType.FLOORBALL,
            false,
            false
        ).apply {
            id("${divisionHeader.label}_${divisionHeader.type.name}")
            setHeader(divisionHeader)
        }.also { add(it) }

        if (!collapsedInfo) {
            FilterHeader(
                TableType.GOALS,
                stats.overUnderDuel.overUnderDataList?.map { it.name.toString() } ?: mutableListOf()
            ).also {
                // With no stored choice the third option (index 2) is preselected, which assumes
                // at least three entries in the list.
                it.selection = getFilterSelection(it, divisionHeader.groupName) ?: 2
            }.let {
                StatsFilterHolderModel(onFilterSelect, tm, divisionHeader.groupName).apply {
                    // The filter key adds the group name, for example "GOALS_" followed by that
                    // name.
                    key(it.type.name + "_" + divisionHeader.groupName)
                    setHeader(it)
                }.also { model -> add(model) }

                GoalsRingHolderModel(tm).apply {
                    // The ring's key joins both team names; a missing team prints as "null" in the
                    // key.
                    key("${stats.overUnderDuel.home?.getName()}${stats.overUnderDuel.away?.getName()}OVER_UNDER")
                    // The ring receives the selected index together with the whole duel, so
                    // changing the filter redraws it for the matching entry.
                    setIndex(OverUnderDuelIndex(it.selection, stats.overUnderDuel))
                    setSelected(selected)
                }.also { model -> add(model) }
            }
        }
    }
}
