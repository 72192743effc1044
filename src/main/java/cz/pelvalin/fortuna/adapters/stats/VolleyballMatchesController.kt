/*
 * Builds the list of view models for a volleyball competition's statistics screen. Points tables
 * come first, then the over/under section. Each section starts with an expandable header. Its
 * expanded state is read from data.collapsedStats, using a key built by LadderUtils. When
 * expanded, a section adds a filter row. The stored filter selection then decides which rows
 * follow. The expand, favorite and filter callbacks, together with the translations repository,
 * are handed to the header and filter models, which report user actions back through them.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import app.core.LadderUtils
import melnotro.statistics.DivisionHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.StatsFilterHolderModel
import melnotro.statistics.VolleyballFormHolderModel
import melnotro.statistics.VolleyballGoalsHolderModel
import melnotro.statistics.VolleyballOverviewHolderModel
import app.viewmodel.StatisticsData

class VolleyballMatchesController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val tm: TranslationsRepository,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
) : SportMatchesController<Competition.Volleyball>() {
    /**
     * Held through the requestModelBuildOnChange delegate. The initial value wraps an empty
     * Competition.Volleyball, so the cast in buildModels succeeds before real data arrives.
     */
    override var data: StatisticsData by requestModelBuildOnChange(
        StatisticsData(Competition.Volleyball(), emptyList<String>(), emptyList<String>(), emptyMap<String, Int>(), null),
    )

    /**
     * Adds the over/under section: one header, then, if expanded, one shared filter and, for each
     * group, an optional division label, a column header and the rows of the selected ladder.
     */
    private fun createOverUnder(volleyball: Competition.Volleyball) {
        // With no groups, nothing is added, not even the header.
        if (volleyball.overUnderLadders.isNullOrEmpty()) return

        // The table name passed is null, so a single collapse key covers the whole over/under
        // section rather than one key per group.
        val isCollapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_OVER_UNDER, null))
        val table = ExpandableHeader(TableType.TABLE_OVER_UNDER, !isCollapsed, "stats.header.number.sets", false, null)
        ExpandCollapseHeaderModel(onExpand, tm, onFavorite, false, StatsType.VOLLEYBALL, false, false).run {
            // The id joins the label key and the table type, so it stays the same across rebuilds.
            id("${table.label}_${table.type.name}")
            setHeader(table)
            add(this)
        }
        if (volleyball.overUnderLadders.isNotEmpty() && !isCollapsed) {
            // Filter labels come only from the first group's ladder names. The chosen index is
            // then applied to every group below.
            val group = volleyball.overUnderLadders.getOrNull(0)
            val list = mutableListOf<String>()
            group?.overUnderLadders?.map { list.add(it.name.toString()) }

            val filterHeader = FilterHeader(TableType.TABLE_OVER_UNDER, list)
            // The selection is looked up by the first group's name and falls back to 0 when none
            // is stored.
            filterHeader.selection = getFilterSelection(filterHeader, volleyball.overUnderLadders.getOrNull(0)?.getGroupName()) ?: 0

            StatsFilterHolderModel(onFilterSelect, tm, volleyball.overUnderLadders.getOrNull(0)?.getGroupName()).run {
                id("${filterHeader.type.name}_${volleyball.overUnderLadders.getOrNull(0)?.getGroupName()}")
                setHeader(filterHeader)
                add(this)
            }
            volleyball.overUnderLadders.forEach {
                // A division label is added only when there is more than one group. A single group
                // shows its rows directly.
                if (volleyball.overUnderLadders.size > 1) {
                    DivisionHolderModel().run {
                        id(it.getGroupName() ?: "")
                        setDivision(it.getGroupName() ?: "")
                        add(this)
                    }
                }
                VolleyballGoalsHolderModel(
                    true,
                    tm,
                ).run {
                    // The group name is part of the header id, so headers of different groups get
                    // different ids. A null name adds an empty suffix.
                    id(table.type.name + "HEADER" + (it.getGroupName() ?: ""))
                    row(null)
                    add(this)
                }
                // The filter selection picks which over/under ladder of the group is shown
                when (filterHeader.selection) {
                    // Selection 0 gives the same rows as the else branch would with index 0.
                    0 -> {
                        it.overUnderLadders?.getOrNull(0)?.rows?.forEach { row ->
                            VolleyballGoalsHolderModel(
                                false,
                                tm,
                            ).run {
                                id(SportMarketsController.overUnderKey(row))
                                row(row)
                                add(this)
                            }
                        }
                    }
                    else -> {
                        // Example: selection 1 shows each group's ladder at index 1. A group with
                        // only one ladder gets getOrNull(1) = null and shows no rows under its
                        // header.
                        it.overUnderLadders?.getOrNull(filterHeader.selection)?.rows?.forEach { row ->
                            VolleyballGoalsHolderModel(
                                false,
                                tm,
                            ).run {
                                id(SportMarketsController.overUnderKey(row))
                                row(row)
                                add(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds one section per points table. Each has a header and, when expanded, a filter over
     * total, home, away and form, followed by the rows of the chosen view.
     */
    private fun createTables(volleyball: Competition.Volleyball) {
        volleyball.tables?.forEach {
            // Unlike over/under, the collapse key includes the table name, so each table collapses
            // on its own.
            val isCollapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_POINTS, it.name))
            // The table name serves both as label (empty if null) and as group name. The
            // header-row ids below therefore repeat the name.
            val table = ExpandableHeader(TableType.TABLE_POINTS, !isCollapsed, it.name ?: "", false, it.name)
            ExpandCollapseHeaderModel(onExpand, tm, onFavorite, false, StatsType.VOLLEYBALL, false, false).run {
                id("${table.label}_${table.type.name}")
                setHeader(table)
                add(this)
            }
            // The filter and rows appear only when the table is expanded and has overall data. A
            // missing home, away or form part later yields a header with no rows.
            if (!isCollapsed && it.overall != null) {
                val filterHeader = FilterHeader(
                    TableType.TABLE_POINTS,
                    mutableListOf(
                        "stats.filter.total",
                        "stats.filter.home",
                        "stats.filter.away",
                        "stats.filter.form",
                    ),
                )
                // Each table keeps its own selection, keyed by its name, and defaults to 0
                // (total).
                filterHeader.selection = getFilterSelection(filterHeader, it.name) ?: 0
                StatsFilterHolderModel(onFilterSelect, tm, it.name).run {
                    id(filterHeader.type.name + "_${it.name}")
                    setHeader(filterHeader)
                    add(this)
                }
                // 0 = total, 1 = home, 2 = away, 3 = form
                when (filterHeader.selection) {
                    0 -> {
                        VolleyballOverviewHolderModel(
                            tm,
                            true,
                        ).run {
                            // The header row is passed a null ladder row. The same id pattern is
                            // used on every tab.
                            id(table.groupName + "${it.name}HEADER")
                            setLadderRow(null)
                            add(this)
                        }
                        it.overall?.rows?.forEach { ladderRow ->
                            VolleyballOverviewHolderModel(
                                tm,
                                false,
                            ).run {
                                // The row id is derived from the table label and the team name, so
                                // rows stay distinct between tables.
                                id(SportMarketsController.overviewRowKey(table.label, ladderRow.name))
                                setLadderRow(ladderRow)
                                add(this)
                            }
                        }
                        // The legend appears only on the total tab. It has one entry per rank flag
                        // that collectRankFlags returns for the overall rows.
                        it.overall?.rows?.let { rows -> LadderUtils.INSTANCE.collectRankFlags(rows) }?.forEach { rankFlag ->
                            LegendHolderModel(tm).run {
                                // The legend id pairs the table name with the flag name, which
                                // keeps legends of different tables apart.
                                id("${it.name}_${rankFlag.name}")
                                setRankFlag(rankFlag)
                                add(this)
                            }
                        }
                    }
                    1 -> {
                        VolleyballOverviewHolderModel(
                            tm,
                            true,
                        ).run {
                            id(table.groupName + "${it.name}HEADER")
                            setLadderRow(null)
                            add(this)
                        }
                        it.home?.rows?.forEach { ladderRow ->
                            VolleyballOverviewHolderModel(
                                tm,
                                false,
                            ).run {
                                id(SportMarketsController.overviewRowKey(table.label, ladderRow.name))
                                setLadderRow(ladderRow)
                                add(this)
                            }
                        }
                    }
                    2 -> {
                        VolleyballOverviewHolderModel(
                            tm,
                            true,
                        ).run {
                            id(table.groupName + "${it.name}HEADER")
                            setLadderRow(null)
                            add(this)
                        }
                        it.away?.rows?.forEach { ladderRow ->
                            VolleyballOverviewHolderModel(
                                tm,
                                false,
                            ).run {
                                id(SportMarketsController.overviewRowKey(table.label, ladderRow.name))
                                setLadderRow(ladderRow)
                                add(this)
                            }
                        }
                    }
                    3 -> {
                        // The form tab uses its own holder model and form rows instead of ladder
                        // rows.
                        VolleyballFormHolderModel(
                            tm,
                            true,
                        ).run {
                            id(table.groupName + "${it.name}HEADER")
                            setRow(null)
                            add(this)
                        }
                        it.form?.rows?.forEach { formRow ->
                            VolleyballFormHolderModel(
                                tm,
                                false,
                            ).run {
                                id(SportMarketsController.overviewFormRowKey(table.label, formRow.name))
                                setRow(formRow)
                                add(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the two builders in a fixed order, so the over/under section always follows every
     * points table.
     */
    override fun buildModels() {
        // Any competition type other than Volleyball makes this cast throw ClassCastException.
        val volleyball = data.competition as Competition.Volleyball
        createTables(volleyball)
        createOverUnder(volleyball)
    }
}
