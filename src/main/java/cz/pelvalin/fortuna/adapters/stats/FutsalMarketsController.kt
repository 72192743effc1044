/*
 * Builds the list of statistics rows for a futsal match detail screen from one
 * MatchDetailStatistics value. The rows are a duel section, one previous/next section per team and
 * a points table section. Every section reads the favorites and collapsed key lists to decide
 * where it goes and whether its body is shown. buildModels runs the section builders twice: first
 * for sections marked as favorites, then for the rest, so favorites are listed on top. Clicks on
 * headers, favorite toggles and filter tabs go out through the three constructor callbacks, which
 * rebuild nothing themselves.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.futsal.match.FutsalMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import app.core.LadderUtils
import melnotro.matchdetail2.MatchDetailStatistics
import melnotro.statistics.DivisionHolderModel
import melnotro.statistics.DuelRatioHolderModel
import melnotro.statistics.EmptyHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.SportOverviewFormOvertimeHolderModel
import melnotro.statistics.SportOverviewFormTieHolderModel
import melnotro.statistics.SportOverviewOvertimeHolderModel
import melnotro.statistics.SportOverviewTieHolderModel
import melnotro.statistics.StatisticsMatchHolderModel
import melnotro.statistics.StatsFilterHolderModel

/**
 * Takes the expand and favorite callbacks, which are handed to every section header, and the
 * filter callback, which is handed to every filter row. tm supplies all visible texts by key.
 */
class FutsalMarketsController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val tm: TranslationsRepository
) : SportMarketsController() {

    /**
     * The initial value wraps a default FutsalMatch with empty favorite and collapsed lists and no
     * last argument, so a build before real data arrives finds no duel or previous/next data. For
     * that initial value createDuels still adds its header and its no-data row.
     */
    override var data: MatchDetailStatistics<*> by requestModelBuildOnChange<MatchDetailStatistics<*>>(
        MatchDetailStatistics(FutsalMatch(), emptyList<String>(), emptyList<String>(), emptyMap(), null)
    )

    /**
     * The favorite flag selects one pass: each builder only adds a section whose favorite state
     * equals it, so over the two calls in buildModels each section is added exactly once.
     */
    private fun createModels(favorite: Boolean) {
        // Unchecked cast, since the property is typed with a star projection; the rest of the
        // builders rely on match being a FutsalMatch.
        val data = data as MatchDetailStatistics<FutsalMatch>

        //add duel
        createDuels(favorite, data)

        //add previous and next matches
        createPreviousNext(favorite, data)

        //add tables
        createTables(favorite, data)
    }

    /**
     * The duel section is always added in the pass matching its favorite state, even when there
     * are no duel matches; the header is followed by a no-data row in that case.
     */
    private fun createDuels(favorite: Boolean, data: MatchDetailStatistics<FutsalMatch>) {
        val type = TableType.DUEL
        // Favorite and collapsed state are both looked up by the same key built from the table
        // type with no group. A section counts as expanded unless its key is in the collapsed
        // list.
        val inFavorites = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
        if (favorite == inFavorites) {
            val isExpanded = !data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
            val header = ExpandableHeader(type, isExpanded, tm.get("stats.header.duel"), inFavorites, null)

            ExpandCollapseHeaderModel(onExpand,
                tm,
                onFavorite,
                true,
                StatsType.FUTSAL,
                false,
                false).also {
                // Ids join label and type, so the header id changes when the translated label
                // changes.
                it.id("${header.label}_${header.type.name}")
                it.setHeader(header)
            }.addTo(this)

            // A null duel block gives the no-data row whether or not the section is expanded; a
            // present block adds rows only when expanded.
            if (data.match?.duelMatches == null) {
                EmptyHolderModel().also {
                    it.id("${header.type.name}EMPTY")
                    it.setDivision(tm.get("stats.duel.nodata"))
                }.addTo(this)
            } else if (isExpanded) {
                // The ratio row is skipped when winRatio is null, while the match rows below are
                // still listed.
                data.match.duelMatches.winRatio?.let { ratio ->
                    DuelRatioHolderModel(tm).also {
                        it.id(header.type.name)
                        it.winRatio(ratio)
                        it.selected(selected)
                    }.addTo(this)
                }

                data.match.duelMatches.results?.forEach { match ->
                    StatisticsMatchHolderModel().also {
                        // Each duel match row gets its id from duelKey so rows keep stable ids
                        // between builds.
                        it.id(duelKey(match))
                        it.setItem(match)
                    }.addTo(this)
                }
            }
        }
    }

    /**
     * Adds one header per entry of previousNextTeamMatches. Index 0 is typed HOME and every later
     * index AWAY, so with two entries the sections are home then away. A null list adds nothing.
     */
    private fun createPreviousNext(favorite: Boolean, data: MatchDetailStatistics<FutsalMatch>) {
        //add PREVIOUS and NEXT
        data.match?.previousNextTeamMatches?.forEachIndexed { idx, it ->
            val type = if (idx == 0) TableType.HOME else TableType.AWAY
            // A null team label gives a header text formatted with an empty string.
            val ladderName = getPreviousNextLabel(idx, data.match)
            val inFavorites = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
            if (favorite == inFavorites) {
                val isExpanded = !data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))

                ExpandCollapseHeaderModel(onExpand,
                    tm,
                    onFavorite,
                    true,
                    StatsType.FUTSAL,
                    false,
                    false).also { header ->
                    val headerLabel = tm.format("stats.header.matches", ladderName ?: "")
                    // The header model is built inside the also block, so its label and type feed
                    // both the id and the shown header.
                    val ladderViewModel = ExpandableHeader(type, isExpanded, headerLabel, inFavorites, null)
                    header.id("${ladderViewModel.label}_${ladderViewModel.type.name}")
                    header.setHeader(ladderViewModel)
                }.addTo(this)

                // A collapsed section shows only its header, with no filter row and no match rows.
                if (isExpanded) {
                    val expandableHeader = FilterHeader(type, listOf("stats.filter.before", "stats.filter.after"))
                    // The stored tab is looked up per type name; with nothing stored the first
                    // tab, previous matches, is chosen.
                    expandableHeader.selection = getFilterSelection(expandableHeader, type.name) ?: 0
                    StatsFilterHolderModel(onFilterSelect, tm, type.name).also {
                        it.id(expandableHeader.type.name)
                        it.setHeader(expandableHeader)
                    }.addTo(this)

                    // Selection 0 lists previous matches and 1 lists next ones; any other stored
                    // value adds the filter row and nothing under it.
                    when (expandableHeader.selection) {
                        0 -> {
                            if (it.previous.isNullOrEmpty()) {
                                EmptyHolderModel().also {
                                    // The selection is part of the id, so the no-data rows of the
                                    // two tabs have different ids, for example HOME0EMPTY and
                                    // HOME1EMPTY.
                                    it.id("${expandableHeader.type.name}${expandableHeader.selection}EMPTY")
                                    it.setDivision(tm.get("stats.duel.nodata"))
                                }.addTo(this)
                            } else {
                                it.previous.forEach { result ->
                                    StatisticsMatchHolderModel().also {
                                        // Row ids come from the section type name and the result,
                                        // so the same match in the home and away sections still
                                        // has different ids.
                                        it.id(previousNextKey(type.name, result))
                                        it.setItem(result)
                                    }.addTo(this)
                                }
                            }
                        }

                        1 -> {
                            if (it.next.isNullOrEmpty()) {
                                EmptyHolderModel().also {
                                    it.id("${expandableHeader.type.name}${expandableHeader.selection}EMPTY")
                                    it.setDivision(tm.get("stats.duel.nodata"))
                                }.addTo(this)
                            } else {
                                it.next.forEach { result ->
                                    StatisticsMatchHolderModel().also {
                                        it.id(previousNextKey(type.name, result))
                                        it.setItem(result)
                                    }.addTo(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * This return leaves only the points section; the duel and previous/next sections already
     * added stay. With no tables not even the header is added.
     */
    private fun createTables(favorite: Boolean, data: MatchDetailStatistics<FutsalMatch>) {
        if (data.match?.tables.isNullOrEmpty()) return
        val type = TableType.POINTS
        val inFavorites = data.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
        if (favorite == inFavorites) {
            val isExpanded = !data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(type, null))
            // The header label is empty, so its id is just "_POINTS".
            val header = ExpandableHeader(type, isExpanded, "", inFavorites, null)

            ExpandCollapseHeaderModel(
                onExpand,
                tm,
                onFavorite,
                true,
                StatsType.FUTSAL,
                false,
                false
            ).also {
                it.id("${header.label}_${header.type.name}")
                it.setHeader(header)
            }.addTo(this)

            if (isExpanded) {
                val overallTable = data.match.tables.getOrNull(0)?.overall?.rows
                // An empty first overall table ends the section right after its header, with no
                // filter row, even if later tables have rows.
                if (overallTable.isNullOrEmpty()) return
                // The tie flag is read from the first row of the first table only and then used
                // for every table and every tab; a missing row counts as no tie.
                val isTiePossible = data.match.tables.getOrNull(0)?.overall?.rows?.getOrNull(0)?.isTiePossible
                    ?: false
                val expandableHeader = FilterHeader(type, listOf("stats.filter.total", "stats.filter.home", "stats.filter.away", "stats.filter.form"))
                // Here the stored tab is keyed by the header group name, not the type name as in
                // the previous/next sections; the default is tab 0, the total table.
                expandableHeader.selection = getFilterSelection(expandableHeader, header.groupName) ?: 0
                StatsFilterHolderModel(onFilterSelect, tm, header.groupName).also {
                    it.id(expandableHeader.type.name)
                    it.setHeader(expandableHeader)
                }.addTo(this)

                // Every table is drawn with the same selected tab, one block after another.
                data.match.tables.forEachIndexed { tableIdx, table ->
                    if (data.match.tables.size > 1) {
                        // A division title row goes before each table only when there are two or
                        // more tables.
                        DivisionHolderModel().also {
                            it.setTitle(table.name ?: "")
                            it.setDivision(table.name ?: "")
                        }.addTo(this)
                    }

                    // Tabs 0 to 2 show the overall, home and away rows and tab 3 the form rows.
                    // The tie flag picks the tie layout or the overtime layout, and each block
                    // opens with a column header row built with a null row.
                    when (expandableHeader.selection) {
                        0 -> {
                            if (isTiePossible) {
                                SportOverviewTieHolderModel(tm, true).also {
                                    // The column header id joins type, tab and table index, for
                                    // example POINTS0_1 for the total tab of the second table, so
                                    // each table's header is distinct.
                                    it.id("${header.type.name}${expandableHeader.selection}_$tableIdx")
                                    it.setLadderRow(null)
                                }.addTo(this)
                                table.overall?.rows?.forEach { ladderRow ->
                                    SportOverviewTieHolderModel(tm, false).also {
                                        // Row ids depend on the section type and team name only,
                                        // not on the table index.
                                        it.id(overviewRowKey(header.type.name, ladderRow.name))
                                        it.setLadderRow(ladderRow)
                                    }.addTo(this)
                                }
                            } else {
                                SportOverviewOvertimeHolderModel(tm, true).also {
                                    it.id("${header.type.name}${expandableHeader.selection}_$tableIdx")
                                    it.setLadderRow(null)
                                }.addTo(this)
                                table.overall?.rows?.forEach { ladderRow ->
                                    SportOverviewOvertimeHolderModel(tm, false).also {
                                        it.id(overviewRowKey(header.type.name, ladderRow.name))
                                        it.setLadderRow(ladderRow)
                                    }.addTo(this)
                                }
                            }

                            // rank legend is shown only with the total table
                            table.overall?.rows?.let { LadderUtils.INSTANCE.collectRankFlags(it) }?.forEach { rank ->
                                LegendHolderModel(tm).also {
                                    it.id("${rank.name}_$tableIdx")
                                    it.setRankFlag(rank)
                                }.addTo(this)
                            }
                        }

                        1 -> {
                            if (isTiePossible) {
                                SportOverviewTieHolderModel(tm, true).also {
                                    it.id("${header.type.name}${expandableHeader.selection}_$tableIdx")
                                    it.setLadderRow(null)
                                }.addTo(this)
                                // Home tab rows come from the table's home part; a missing home
                                // part leaves just the column header.
                                table.home?.rows?.forEach { ladderRow ->
                                    SportOverviewTieHolderModel(tm, false).also {
                                        it.id(overviewRowKey(header.type.name, ladderRow.name))
                                        it.setLadderRow(ladderRow)
                                    }.addTo(this)
                                }
                            } else {
                                SportOverviewOvertimeHolderModel(tm, true).also {
                                    it.id("${header.type.name}${expandableHeader.selection}_$tableIdx")
                                    it.setLadderRow(null)
                                }.addTo(this)
                                table.home?.rows?.forEach { ladderRow ->
                                    SportOverviewOvertimeHolderModel(tm, false).also {
                                        it.id(overviewRowKey(header.type.name, ladderRow.name))
                                        it.setLadderRow(ladderRow)
                                    }.addTo(this)
                                }
                            }
                        }

                        2 -> {
                            if (isTiePossible) {
                                SportOverviewTieHolderModel(tm, true).also {
                                    it.id("${header.type.name}${expandableHeader.selection}_$tableIdx")
                                    it.setLadderRow(null)
                                }.addTo(this)
                                // Away tab rows come from the table's away part, in the same
                                // layouts as the other tabs.
                                table.away?.rows?.forEach { ladderRow ->
                                    SportOverviewTieHolderModel(tm, false).also {
                                        it.id(overviewRowKey(header.type.name, ladderRow.name))
                                        it.setLadderRow(ladderRow)
                                    }.addTo(this)
                                }
                            } else {
                                SportOverviewOvertimeHolderModel(tm, true).also {
                                    it.id("${header.type.name}${expandableHeader.selection}_$tableIdx")
                                    it.setLadderRow(null)
                                }.addTo(this)
                                table.away?.rows?.forEach { ladderRow ->
                                    SportOverviewOvertimeHolderModel(tm, false).also {
                                        it.id(overviewRowKey(header.type.name, ladderRow.name))
                                        it.setLadderRow(ladderRow)
                                    }.addTo(this)
                                }
                            }
                        }

                        3 -> {
                            if (isTiePossible) {
                                SportOverviewFormTieHolderModel(tm, true).also {
                                    // The form models receive the key strings through setTitle,
                                    // using the same type, tab and table index pattern as the
                                    // other column headers.
                                    it.setTitle("${header.type.name}${expandableHeader.selection}_$tableIdx")
                                    it.setRow(null)
                                }.addTo(this)
                                table.form?.rows?.forEach { formRow ->
                                    SportOverviewFormTieHolderModel(tm, false).also {
                                        // Form row keys come from overviewFormRowKey, separate
                                        // from the key used for overview rows.
                                        it.setTitle(overviewFormRowKey(header.type.name, formRow.name))
                                        it.setRow(formRow)
                                    }.addTo(this)
                                }
                            } else {
                                SportOverviewFormOvertimeHolderModel(tm, true).also {
                                    it.setTitle("${header.type.name}${expandableHeader.selection}_$tableIdx")
                                    it.setRow(null)
                                }.addTo(this)
                                table.form?.rows?.forEach { formRow ->
                                    SportOverviewFormOvertimeHolderModel(tm, false).also {
                                        it.setTitle(overviewFormRowKey(header.type.name, formRow.name))
                                        it.setRow(formRow)
                                    }.addTo(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Favorite sections are built first so they come before the other sections; inside each pass
     * the order is duel, previous/next, then tables.
     */
    override fun buildModels() {
        createModels(true)
        createModels(false)
    }
}
