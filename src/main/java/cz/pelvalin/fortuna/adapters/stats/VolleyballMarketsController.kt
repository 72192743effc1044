/*
 * Builds the list rows for the volleyball statistics of a match detail: the head-to-head duel,
 * each team's previous and next matches, the standings tables and the over/under ring for sets.
 * Every section follows the same path. It builds an ExpandableHeader whose expanded and favourited
 * flags are looked up by a key from LadderUtils.buildTableKey in data.collapsedStats and
 * data.favoritesStats, then adds a header row. When that header is expanded, it adds a filter row
 * and the content the stored filter selection picks. buildModels runs every section twice, so
 * favourited sections come first and the rest follow. The onExpand, onFavorite and onFilterSelect
 * callbacks are only handed to the header and filter row models, and the controller only reads
 * data.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.volleyball.match.VolleyballMatch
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
import melnotro.statistics.StatisticsMatchHolderModel
import melnotro.statistics.StatsFilterHolderModel
import melnotro.statistics.VolleyballFormHolderModel
import melnotro.statistics.VolleyballOverviewHolderModel

/**
 * The three callbacks are passed unchanged to every ExpandCollapseHeaderModel and
 * StatsFilterHolderModel this controller adds, and tm supplies every label and "no data" text.
 */
class VolleyballMarketsController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val tm: TranslationsRepository,
) : SportMarketsController() {

    /**
     * The starting value holds an empty VolleyballMatch, empty lists, an empty map and null, so
     * buildModels can run before real statistics are assigned. Reads and writes go through the
     * requestModelBuildOnChange delegate.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange<MatchDetailStatistics<*>>(
        MatchDetailStatistics(
            VolleyballMatch(),
            listOf<String>(),
            listOf<String>(),
            mapOf(),
            null
        )
    )

    /**
     * The first pass adds only favourited sections and the second only the others, because each
     * create method checks showSelected against the header's isFavorited. Every section therefore
     * appears once, and favourites are listed above the rest.
     */
    override fun buildModels() {
        createModels(true)
        createModels(false)
    }

    private fun createModels(showSelected: Boolean) {
        // The unchecked cast is needed because data is declared with a star projection. Within
        // each pass the sections are added in a fixed order: duel, previous/next, tables,
        // over/under.
        with(data as MatchDetailStatistics<VolleyballMatch>) {
            createDuels(showSelected, this)
            createPreviousNext(showSelected, this)
            createTables(showSelected, this)
            createOverUnder(showSelected, this)
        }
    }

    private fun createOverUnder(showSelected: Boolean, statistics: MatchDetailStatistics<VolleyballMatch>) {
        // The section is skipped entirely when there is no match or no overUnderDuel, so it never
        // adds a header without content.
        if (statistics.match?.overUnderDuel != null) {
            val header =
                ExpandableHeader(
                    type = TableType.GOALS,
                    isExpanded = !statistics.collapsedStats.contains(
                        LadderUtils.INSTANCE.buildTableKey(TableType.GOALS, null)
                    ),
                    label = tm.get("stats.header.number.sets"),
                    isFavorited = statistics.favoritesStats.contains(
                        LadderUtils.INSTANCE.buildTableKey(TableType.GOALS, null)
                    ),
                    null
                )

            // With showSelected true, this adds the section only if GOALS is in favoritesStats.
            // With false, it adds it only if GOALS is not.
            if (showSelected == header.isFavorited) {
                ExpandCollapseHeaderModel(
                    onExpand,
                    tm,
                    onFavorite,
                    true,
                    StatsType.VOLLEYBALL,
                    false,
                    false
                ).apply {
                    // The row id joins the translated label and the type, for example a label
                    // "Sets" gives "Sets_GOALS".
                    id(header.label + "_" + header.type.name)
                    setHeader(header)
                }.also { add(it) }

                if (header.isExpanded) {
                    val headerFilter = FilterHeader(
                        TableType.GOALS,
                        statistics.match.overUnderDuel.overUnderDataList?.map { it.name.toString() } ?: arrayListOf()
                    )
                    // The selection stored under the header's group name is used. When nothing is
                    // stored, getFilterSelection returns null and the first option (index 0) is
                    // used.
                    headerFilter.selection = getFilterSelection(headerFilter, header.groupName) ?: 0
                    StatsFilterHolderModel(onFilterSelect, tm, header.groupName).apply {
                        id(headerFilter.type.name + "_" + header.groupName)
                        setHeader(headerFilter)
                    }.also { add(it) }

                    GoalsRingHolderModel(tm).apply {
                        // The id is built from the two team names; if both are missing it becomes
                        // "nullnullOVER_UNDER".
                        id("${statistics.match.overUnderDuel.home?.getName()}${statistics.match.overUnderDuel.away?.getName()}OVER_UNDER")
                        // The ring receives the chosen filter index together with the whole duel,
                        // so the index must stay within overUnderDataList's range.
                        setIndex(
                            OverUnderDuelIndex(
                                headerFilter.selection,
                                statistics.match.overUnderDuel
                            )
                        )
                        setSelected(selected)
                    }.also { add(it) }
                }
            }
        }
    }

    private fun createPreviousNext(showSelected: Boolean, statistics: MatchDetailStatistics<VolleyballMatch>) {
        // Without a match, neither pass adds any previous/next rows.
        if (statistics.match == null) return
        val teamMatches = statistics.match.previousNextTeamMatches
        // Entry index 0 is treated as the home team and every later index as away. If there are
        // more than two entries, they all share the AWAY key, collapse state and ids.
        teamMatches?.forEachIndexed { index, previousNextTeamMatches ->
            val type = if (index == 0) {
                TableType.HOME
            } else {
                TableType.AWAY
            }

            val key = if (index == 0) {
                // The team name is read for the configured liveLocale and is null when the
                // preview, team, name or configuration is missing.
                statistics.match.preview?.home?.name?.get(ConfigurationManager.configuration?.liveLocale)
            } else {
                statistics.match.preview?.away?.name?.get(ConfigurationManager.configuration?.liveLocale)
            }

            val header =
                ExpandableHeader(
                    type = type,
                    isExpanded = !statistics.collapsedStats.contains(
                        LadderUtils.INSTANCE.buildTableKey(type, null)
                    ),
                    label = tm.format("stats.header.matches", key ?: ""),
                    isFavorited = statistics.favoritesStats.contains(
                        LadderUtils.INSTANCE.buildTableKey(type, null)
                    ),
                    null
                )

            if (showSelected == header.isFavorited) {
                ExpandCollapseHeaderModel(
                    onExpand,
                    tm,
                    onFavorite,
                    true,
                    StatsType.VOLLEYBALL,
                    false,
                    false
                ).apply {
                    id(header.label + "_" + header.type.name)
                    setHeader(header)
                }.also { add(it) }

                if (header.isExpanded) {
                    val headerFilter = FilterHeader(
                        type, listOf(
                            "stats.filter.before", "stats.filter.after"
                        )
                    )
                    // The selection is looked up by the type name, so HOME and AWAY each keep
                    // their own before/after choice.
                    headerFilter.selection = getFilterSelection(headerFilter, header.type.name) ?: 0
                    StatsFilterHolderModel(onFilterSelect, tm, header.type.name).apply {
                        id(headerFilter.type.name)
                        setHeader(headerFilter)
                    }.also { add(it) }
                    // Selection 0 shows previous matches and 1 shows next matches. Any other value
                    // leaves only the header and filter rows.
                    when (headerFilter.selection) {
                        0 -> {
                            if (previousNextTeamMatches.previous.isNullOrEmpty()) {
                                EmptyHolderModel().apply {
                                    // For example, an empty previous list for the home team gives
                                    // the id "HOME0EMPTY".
                                    id(header.type.name + headerFilter.selection + "EMPTY")
                                    setDivision(tm.get("stats.duel.nodata"))
                                }.also { add(it) }
                            } else {
                                previousNextTeamMatches.previous.forEach {
                                    StatisticsMatchHolderModel().apply {
                                        // Each past match becomes one row, with an id taken from
                                        // previousNextKey for this team type.
                                        id(previousNextKey(type.name, it))
                                        setItem(it)
                                    }.also { model -> add(model) }
                                }
                            }
                        }
                        1 -> {
                            if (previousNextTeamMatches.next.isNullOrEmpty()) {
                                EmptyHolderModel().apply {
                                    id(header.type.name + headerFilter.selection + "EMPTY")
                                    setDivision(tm.get("stats.duel.nodata"))
                                }.also { add(it) }
                            } else {
                                // Upcoming matches are added in list order, one row per match.
                                previousNextTeamMatches.next.forEach {
                                    StatisticsMatchHolderModel().apply {
                                        id(previousNextKey(type.name, it))
                                        setItem(it)
                                    }.also { model -> add(model) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun createTables(showSelected: Boolean, statistics: MatchDetailStatistics<VolleyballMatch>) {
        // No header is added at all when the match is missing or has no tables.
        if (statistics.match == null) return
        if (statistics.match.tables.isNullOrEmpty()) return

        // The label is empty, so the header row's id becomes "_POINTS".
        val header =
            ExpandableHeader(
                type = TableType.POINTS,
                isExpanded = !statistics.collapsedStats.contains(
                    LadderUtils.INSTANCE.buildTableKey(TableType.POINTS, null)
                ),
                label = "",
                isFavorited = statistics.favoritesStats.contains(
                    LadderUtils.INSTANCE.buildTableKey(TableType.POINTS, null)
                ),
                null
            )

        if (showSelected == header.isFavorited) {
            ExpandCollapseHeaderModel(
                onExpand,
                tm,
                onFavorite,
                true,
                StatsType.VOLLEYBALL,
                false,
                false
            ).apply {
                id(header.label + "_" + header.type.name)
                setHeader(header)
            }.also { add(it) }

            if (header.isExpanded) {
                val headerFilter = FilterHeader(
                    TableType.POINTS, listOf(
                        "stats.filter.total",
                        "stats.filter.home",
                        "stats.filter.away",
                        "stats.filter.form"
                    )
                )
                // The selection is looked up by groupName, unlike previous/next, which uses the
                // type name.
                headerFilter.selection = getFilterSelection(headerFilter, header.groupName) ?: 0
                StatsFilterHolderModel(onFilterSelect, tm, header.groupName).apply {
                    // The filter id is just "POINTS", because one filter controls every table
                    // below it.
                    id(headerFilter.type.name)
                    setHeader(headerFilter)
                }.also { add(it) }
                // Every table is rendered under the same filter choice, one after another.
                statistics.match.tables.forEach { table ->
                    if (statistics.match.tables.size > 1) {
                        // A division name row is added only when there are at least two tables, to
                        // separate them.
                        DivisionHolderModel().apply {
                            // A table without a name gives an empty id and an empty division
                            // label.
                            id(table.name ?: "")
                            setDivision(table.name ?: "")
                        }.also { add(it) }
                    }
                    // Index 0 is total, 1 home, 2 away and 3 form, in the same order as the filter
                    // options above. Other values add nothing for the table.
                    when (headerFilter.selection) {
                        0 -> {
                            // Header row
                            VolleyballOverviewHolderModel(tm, true).apply {
                                // The table name is part of the id, so each table's header row
                                // stays distinct when several tables are shown.
                                id(header.type.name + (table.name ?: "") + "OVERVIEW_ROW")
                                setLadderRow(null)
                            }.also { add(it) }
                            table.overall?.rows?.forEach { row ->
                                VolleyballOverviewHolderModel(tm, false).apply {
                                    // Row ids come from overviewRowKey with the type name and row
                                    // name only.
                                    id(overviewRowKey(header.type.name, row.name))
                                    setLadderRow(row)
                                }.also { add(it) }
                            }

                            // Legend of the rank flags used in the overall table
                            table.overall?.rows?.let { LadderUtils.INSTANCE.collectRankFlags(it) }?.forEach { rankFlag ->
                                LegendHolderModel(tm).apply {
                                    // Flag ids are prefixed with the table name, so the same flag
                                    // can appear in the legend of several tables.
                                    id((table.name ?: "") + rankFlag.name)
                                    setRankFlag(rankFlag)
                                }.also { add(it) }
                            }
                        }
                        // The home view uses the same header row and row model as total, but reads
                        // table.home. It has no rank flag legend.
                        1 -> {
                            // Header row
                            VolleyballOverviewHolderModel(tm, true).apply {
                                id(header.type.name + (table.name ?: "") + "OVERVIEW_ROW")
                                setLadderRow(null)
                            }.also { add(it) }
                            table.home?.rows?.forEach { row ->
                                VolleyballOverviewHolderModel(tm, false).apply {
                                    id(overviewRowKey(header.type.name, row.name))
                                    setLadderRow(row)
                                }.also { add(it) }
                            }
                        }
                        // The away view mirrors home but reads table.away.
                        2 -> {
                            // Header row
                            VolleyballOverviewHolderModel(tm, true).apply {
                                id(header.type.name + (table.name ?: "") + "OVERVIEW_ROW")
                                setLadderRow(null)
                            }.also { add(it) }
                            table.away?.rows?.forEach { row ->
                                VolleyballOverviewHolderModel(tm, false).apply {
                                    id(overviewRowKey(header.type.name, row.name))
                                    setLadderRow(row)
                                }.also { add(it) }
                            }
                        }
                        // The form view uses its own row model and its own id suffix, so its rows
                        // are keyed apart from the overview rows.
                        3 -> {
                            // Header row
                            VolleyballFormHolderModel(tm, true).apply {
                                id(header.type.name + (table.name ?: "") + "OVERVIEW_FORM_ROW")
                                setRow(null)
                            }.also { add(it) }
                            table.form?.rows?.forEach { row ->
                                VolleyballFormHolderModel(tm, false).apply {
                                    // Form row ids come from overviewFormRowKey with the type name
                                    // and row name.
                                    id(overviewFormRowKey(header.type.name, row.name))
                                    setRow(row)
                                }.also { add(it) }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun createDuels(showSelected: Boolean, statistics: MatchDetailStatistics<VolleyballMatch>) {
        // Unlike the other sections, the duel header is built even when there is no match, so the
        // DUEL section always takes part in one of the two passes.
        val header = ExpandableHeader(
            type = TableType.DUEL,
            isExpanded = !statistics.collapsedStats.contains(
                LadderUtils.INSTANCE.buildTableKey(TableType.DUEL, null)
            ),
            label = tm.get("stats.header.duel"),
            isFavorited = statistics.favoritesStats.contains(
                LadderUtils.INSTANCE.buildTableKey(TableType.DUEL, null)
            ),
            null
        )

        if (showSelected == header.isFavorited) {
            ExpandCollapseHeaderModel(
                onExpand,
                tm,
                onFavorite,
                true,
                StatsType.VOLLEYBALL,
                false,
                false
            ).apply {
                id(header.label + "_" + header.type.name)
                setHeader(header)
            }.also { add(it) }
            // A missing match or duel list adds a "no data" row directly under the header and ends
            // the method. This happens whether the header is expanded or collapsed.
            if (statistics.match?.duelMatches == null) {
                EmptyHolderModel().apply {
                    // The id is always "DUELEMPTY", because the DUEL section is added in at most
                    // one pass.
                    id(header.type.name + "EMPTY")
                    setDivision(tm.get("stats.duel.nodata"))
                }.also { add(it) }
                return
            }
            if (header.isExpanded) {
                // The ratio row appears only when winRatio is present, and its id is just "DUEL".
                statistics.match.duelMatches.winRatio?.let { ratio ->
                    DuelRatioHolderModel(tm).apply {
                        id(header.type.name)
                        winRatio(ratio)
                        selected(selected)
                    }.also { add(it) }
                }
                // Each past duel result becomes one match row in list order, with an id from
                // duelKey. A null results list adds no rows.
                statistics.match.duelMatches.results?.forEach { match ->
                    StatisticsMatchHolderModel().apply {
                        id(duelKey(match))
                        setItem(match)
                    }.also { add(it) }
                }
            }
        }
    }
}
