/*
 * Builds the scrollable list of view models for a basketball match's statistics. buildModels makes
 * two passes, favorited sections first and then the rest, and each pass visits the duel,
 * previous/next matches, points tables and average points sections in that order. Each section
 * adds an expandable header and, unless collapsed, its content, with favorite and collapsed state
 * read from data.favoritesStats and data.collapsedStats using keys from LadderUtils.buildTableKey.
 * Filter choices come from getFilterSelection, and taps go back to the caller through the
 * onExpand, onFavorite and onFilterSelect callbacks. The data property is held by the
 * requestModelBuildOnChange delegate.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.requestModelBuildOnChange
import cz.pelvalin.fortuna.model.statistics.match.DuelMatch
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.basketball.match.BasketballMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import app.core.LadderUtils
import melnotro.matchdetail2.MatchDetailStatistics
import melnotro.statistics.BasketballOverviewHolderModel
import melnotro.statistics.DivisionHolderModel
import melnotro.statistics.DuelRatioHolderModel
import melnotro.statistics.EmptyHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.MutualPointsHolderModel
import melnotro.statistics.SportOverviewFormHolderModel
import melnotro.statistics.StatisticsMatchHolderModel
import melnotro.statistics.StatsFilterHolderModel

/**
 * onExpand and onFavorite are handed to every section header, onFilterSelect goes to the filter
 * rows, and tm supplies every translated label.
 */
class BasketballMarketsController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val tm: TranslationsRepository
) : SportMarketsController() {

    /**
     * The default is an empty BasketballMatch with empty collections, so buildModels can run
     * before real statistics are assigned.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange<MatchDetailStatistics<*>>(MatchDetailStatistics(BasketballMatch(), emptyList<String>(), emptyList<String>(), emptyMap(), null))

    /**
     * Favorited sections are emitted first so they sit at the top of the list, above the remaining
     * sections in the same fixed order.
     */
    override fun buildModels() {
        //create favorites first
        createModels(true)
        //create the rest after
        createModels(false)
    }

    /**
     * Every section builder returns early when its favorite status differs from createExpanded, so
     * each section is built in exactly one of the two passes. The cast to
     * MatchDetailStatistics<BasketballMatch> is unchecked.
     */
    private fun createModels(createExpanded: Boolean) {
        val data = data as MatchDetailStatistics<BasketballMatch>
        createDuels(createExpanded,data)
        createPreviousNext(createExpanded, data)
        createTables(createExpanded, data)
        createAveragePoints(createExpanded, data)
    }

    /**
     * Row 0 of the average table is treated as the home team and row 1 as the away team.
     */
    private fun createAveragePoints(createExpanded: Boolean, data: MatchDetailStatistics<BasketballMatch>) {
        val basketballMatch = data.match ?: return

        val averageTable = basketballMatch.averageScoreTable

        // At least two rows are required because indexes 0 and 1 are read below; a single-row
        // table would make averageTable[1] throw.
        if (averageTable == null || averageTable.size <= 1) {
            return
        }
        val isFavorite = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.AVERAGE, null))

        // Skips the section when this pass does not match its favorite status, e.g. a favorited
        // section during the createExpanded = false pass.
        if (createExpanded != isFavorite) {
            return
        }

        val collapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.AVERAGE, null))
        val header =
            ExpandableHeader(TableType.AVERAGE, !collapsed, tm["stats.header.points"], isFavorite, null)
        ExpandCollapseHeaderModel(
            onExpand,
            tm,
            onFavorite,
            true,
            StatsType.BASKETBALL,
            false,
            false)
            .apply {
                // The id joins the translated label and the table type, so it stays the same from
                // one rebuild to the next as long as the translation is unchanged.
                id("${header.label}_${header.type.name}")
                setHeader(header)
            }.also { add(it) }

        // The header is added even when collapsed, so the user still has something to tap to
        // expand the section.
        if (collapsed) {
            return
        }

        MutualPointsHolderModel(
            tm,
            StatsType.BASKETBALL
        ).apply {
            // Including both team names in the key gives a different model identity when the teams
            // change.
            key(header.type.name + averageTable[0].name + averageTable[1].name)
            setHomeName(averageTable[0].getName()?:"")
            setAwayName(averageTable[1].getName()?:"")
            // Both lists use the same order (for, against, total), so the holder can pair home and
            // away values by position.
            setValuesHome(listOf(averageTable[0].avgFor, averageTable[0].avgAgainst, averageTable[0].avgTotal))
            setValuesAway(listOf(averageTable[1].avgFor, averageTable[1].avgAgainst, averageTable[1].avgTotal))
        }.also { add(it) }
    }

    private fun createDuels(createExpanded: Boolean, data: MatchDetailStatistics<BasketballMatch>) {
        // Unlike the other sections, the header is built without first checking that data.match is
        // present.
        val isFavorite = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.DUEL, null))

        if (createExpanded != isFavorite) {
            return
        }

        val collapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.DUEL, null))
        val header =
            ExpandableHeader(TableType.DUEL, !collapsed, tm["stats.header.duel"], isFavorite, null)
        ExpandCollapseHeaderModel(
            onExpand,
            tm,
            onFavorite,
            true,
            StatsType.BASKETBALL,
            false,
            false)
            .apply {
                id("${header.label}_${header.type.name}")
                setHeader(header)
            }.also { add(it) }

        // BasketballMatch is read here through its DuelMatch type to reach duelMatches.
        val duels: DuelMatch? = data.match
        val duelMatches = duels?.duelMatches
        // The no-data row is added before the collapsed check, so it appears under the header
        // whether or not the section is collapsed.
        if (duelMatches == null) {
            EmptyHolderModel().apply {
                setTitle(header.type.name + "EMPTY")
                setDivision(tm["stats.duel.nodata"])
            }.also { add(it) }
            return
        }
        if (collapsed) {
            return
        }
        // The ratio row appears only when winRatio is present, and it takes the selected value of
        // the enclosing controller.
        duelMatches.winRatio?.let { stats ->
            DuelRatioHolderModel(
                tm
            ).apply {
                key(header.type.name)
                winRatio(stats)
                selected(this@BasketballMarketsController.selected)
            }.also { add(it) }
        }

        // Each past duel becomes one match row keyed by duelKey; a null results list adds no rows.
        duelMatches.results?.forEach { result ->
            StatisticsMatchHolderModel()
                .apply {
                    key(duelKey(result))
                    setItem(result)
                }.also { add(it) }
        }
    }

    private fun createPreviousNext(createExpanded: Boolean, data: MatchDetailStatistics<BasketballMatch>) {
        val match = data.match ?: return

        // Index 0 becomes the HOME section and every later index becomes AWAY, and each entry gets
        // its own header, filter and match rows.
        match.previousNextTeamMatches?.forEachIndexed { index, previousNext ->
            val type = if (index == 0) TableType.HOME else TableType.AWAY
            val label = getPreviousNextLabel(index, match)
            val isFavorite = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))

            if (createExpanded != isFavorite) {
                // This returns only from the current lambda call, so the loop still goes on to the
                // next team.
                return@forEachIndexed
            }

            val collapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
            val header = ExpandableHeader(
                type = type,
                isExpanded = !collapsed,
                label = tm.format("stats.header.matches", label.orEmpty()),
                isFavorited = isFavorite,
                null)

            ExpandCollapseHeaderModel(
                onExpand,
                tm,
                onFavorite,
                true,
                StatsType.BASKETBALL,
                false,
                false)
                .apply {
                    id("${header.label}_${header.type.name}")
                    setHeader(header)
                }.also { add(it) }

            if (collapsed) {
                return@forEachIndexed
            }
            // The filter offers two options: selection 0 shows previous matches and selection 1
            // shows upcoming ones.
            val header1 = FilterHeader(type, listOf("stats.filter.before", "stats.filter.after"))

            // The stored selection is looked up by the section's type name; when nothing is
            // stored, the view defaults to 0, which is previous matches.
            val filterSelection = getFilterSelection(header1, header.type.name)
            header1.selection = filterSelection ?: 0
            StatsFilterHolderModel(onFilterSelect, tm, header.type.name).apply {
                key(header1.type.name)
                setHeader(header1)
            }.also { add(it) }

            // Any selection other than 0 or 1 adds no rows below the filter.
            when (header1.selection) {
                1 -> {
                    if (previousNext.next.isNullOrEmpty()) {
                        EmptyHolderModel().apply {
                            // The selection is part of the title so the two empty states get
                            // different titles, e.g. HOME1EMPTY and HOME0EMPTY.
                            setTitle(header.type.name + header1.selection + "EMPTY")
                            setDivision(tm["stats.duel.nodata"])
                        }.also { add(it) }
                    } else {
                        previousNext.next.forEach { matchInfo ->
                            StatisticsMatchHolderModel()
                                .apply {
                                    // The key includes the section type, so the same match can
                                    // appear in both the home and away lists without their keys
                                    // being equal.
                                    key(previousNextKey(type.name, matchInfo))
                                    setItem(matchInfo)
                                }.also { add(it) }
                        }
                    }
                }

                0 -> {
                    if (previousNext.previous.isNullOrEmpty()) {
                        EmptyHolderModel().apply {
                            setTitle(header.type.name + header1.selection + "EMPTY")
                            setDivision(tm["stats.duel.nodata"])
                        }.also { add(it) }
                    } else {
                        previousNext.previous.forEach { matchInfo ->
                            StatisticsMatchHolderModel()
                                .apply {
                                    key(previousNextKey(type.name, matchInfo))
                                    setItem(matchInfo)
                                }.also { add(it) }
                        }
                    }
                }
            }
        }
    }

    private fun createTables(createExpanded: Boolean, data: MatchDetailStatistics<BasketballMatch>) {
        val match = data.match ?: return

        val tables = match.tables

        // Both a null and an empty table list hide the whole points section, header included.
        if (tables.isNullOrEmpty()) {
            return
        }
        val isFavorite = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.POINTS, null))

        if (createExpanded != isFavorite) {
            return
        }
        val collapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.POINTS, null))
        val header =
            ExpandableHeader(TableType.POINTS, !collapsed, "", isFavorite, null)

        ExpandCollapseHeaderModel(
            onExpand,
            tm,
            onFavorite,
            true,
            StatsType.BASKETBALL,
            false,
            false)
            .apply {
                id("${header.label}_${header.type.name}")
                setHeader(header)
            }.also { add(it) }

        if (collapsed) {
            return
        }

        val header1 = FilterHeader(
            TableType.POINTS,
            listOf(
                "stats.filter.total",
                "stats.filter.home",
                "stats.filter.away",
                "stats.filter.form"
            )
        )
        // The stored selection is looked up by header.groupName here, whereas previous/next
        // sections use the type name. It falls back to 0, which is the total view.
        header1.selection = getFilterSelection(header1, header.groupName) ?: 0
        StatsFilterHolderModel(onFilterSelect, tm, header.groupName).apply {
            key(header1.type.name)
            setHeader(header1)
        }.also { add(it) }

        tables.forEachIndexed { tableIndex, table ->
            if (tables.size > 1) {
                DivisionHolderModel().apply {
                    setTitle(table.name ?: "")
                    setDivision(table.name ?: "")
                }.also { add(it) }
            }

            // Both flags are read from the second row of the overall table. If there are fewer
            // than two rows, hasRating is false and isTiePossible defaults to false. These flags
            // are used for every filter view, including the home, away and form views.
            val hasRating = table.overall?.rows?.getOrNull(1)?.rating != null
            val isTiePossible = table.overall?.rows?.getOrNull(1)?.isTiePossible ?: false

            when (header1.selection) {
//                Total
                0 -> {
                    BasketballOverviewHolderModel(tm, true, isTiePossible, hasRating)
                        .apply {
                            // This header row has a null item, and tableIndex in its key keeps one
                            // header per table distinct.
                            key("${header.type.name}${tableIndex}OVERVIEW_ROW")
                            setItem(null)
                        }.also { add(it) }

                    table.overall?.rows?.forEach { ladderRow ->
                        BasketballOverviewHolderModel(tm, false, isTiePossible, hasRating).apply {
                            // Row keys are built from the section type and the team name.
                            key(overviewRowKey(header.type.name, ladderRow.name))
                            setItem(ladderRow)
                        }.also { add(it) }
                    }
                    // Legend entries are added only in the total view, one for each rank flag
                    // collected from the overall rows. The id includes tableIndex so the same flag
                    // can repeat across tables.
                    table.overall?.rows?.let { LadderUtils.INSTANCE.collectRankFlags(it) }?.forEach { rankFlag ->
                        LegendHolderModel(tm).apply {
                            id("${rankFlag.name}_$tableIndex")
                            setRankFlag(rankFlag)
                        }.also { add(it) }
                    }
                }
//                Home
                1 -> {
                    BasketballOverviewHolderModel(tm, true, isTiePossible, hasRating)
                        .apply {
                            key("${header.type.name}${tableIndex}OVERVIEW_ROW")
                            setItem(null)
                        }.also { add(it) }

                    table.home?.rows?.forEach { ladderRow ->
                        BasketballOverviewHolderModel(tm, false, isTiePossible, hasRating).apply {
                            key(overviewRowKey(header.type.name, ladderRow.name))
                            setItem(ladderRow)
                        }.also { add(it) }
                    }
                }
//                Away
                2 -> {
                    BasketballOverviewHolderModel(tm, true, isTiePossible, hasRating)
                        .apply {
                            key("${header.type.name}${tableIndex}OVERVIEW_ROW")
                            setItem(null)
                        }.also { add(it) }

                    table.away?.rows?.forEach { ladderRow ->
                        BasketballOverviewHolderModel(tm, false, isTiePossible, hasRating).apply {
                            key(overviewRowKey(header.type.name, ladderRow.name))
                            setItem(ladderRow)
                        }.also { add(it) }
                    }
                }
//                Form
                3 -> {
                    // The form view uses a form-specific holder that takes no rating flag, and its
                    // header key differs from the overview header key.
                    SportOverviewFormHolderModel(tm, true, isTiePossible)
                        .apply {
                            key("${header.type.name}${tableIndex}OVERVIEW_FORM_ROW")
                            setItem(null)
                        }.also { add(it) }

                    table.form?.rows?.forEach { ladderRow ->
                        SportOverviewFormHolderModel(tm, false, isTiePossible).apply {
                            // Form rows use overviewFormRowKey, so their keys differ from the
                            // overview rows for the same team.
                            key(overviewFormRowKey(header.type.name, ladderRow.name))
                            setItem(ladderRow)
                        }.also { add(it) }
                    }
                }
            }
        }
    }
}
