/*
 * Builds the futsal statistics list as a sequence of view models, each created in an apply block
 * and registered with add(this), so the order of calls is the order on screen. buildModels first
 * emits the standings tables from createTables, then one match-part section from
 * createMatchPartLadders. Both sections follow the same pattern: an expand/collapse header that is
 * always added, then, only when the section is not collapsed, a filter bar and the rows picked by
 * its selected index. Collapse state comes from keys in data.collapsedStats, and the filter index
 * comes from the inherited getFilterSelection. The constructor callbacks are handed to the header
 * and filter models rather than called here.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import app.viewmodel.StatisticsData
import melnotro.statistics.DivisionHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.SportOverviewFormOvertimeHolderModel
import melnotro.statistics.SportOverviewFormTieHolderModel
import melnotro.statistics.SportOverviewOvertimeHolderModel
import melnotro.statistics.SportOverviewTieHolderModel
import melnotro.statistics.StatsFilterHolderModel
import app.core.LadderUtils

/**
 * The three callbacks are passed unchanged into every ExpandCollapseHeaderModel or
 * StatsFilterHolderModel built below, and tm goes to each model constructor that takes it.
 */
class FutsalMatchesController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val tm: TranslationsRepository,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
) : SportMatchesController<Competition.Futsal>() {

    /**
     * The initial value already holds a Competition.Futsal, so the cast in buildModels succeeds
     * even before real data has been assigned; with it, tables is never iterated and
     * matchPartLadders ends the part section early, if both are null or empty.
     */
    override var data: StatisticsData by requestModelBuildOnChange(
        StatisticsData(Competition.Futsal(), emptyList<String>(), emptyList<String>(), emptyMap<String, Int>(), null)
    )


    /**
     * Emits one section for all part ladders. Each element of matchPartLadders is a bucket that
     * holds its own inner matchPartLadders, and the filter index chooses which inner ladder's rows
     * are shown.
     */
    private fun createMatchPartLadders(match: Competition.Futsal) {
        val partLadders = match.matchPartLadders
        // With no buckets nothing is added, not even the header.
        if (partLadders.isNullOrEmpty()) return

        // Every part ladder shares the empty label, so a single collapsedStats key controls the
        // whole section; isExpanded is actually true when that key is present, that is, when
        // collapsed, which is why the header gets its negation.
        val label = ""
        // a key present in collapsedStats means the table is collapsed
        val isExpanded = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_PARTS, label))

        // The header is added before the collapse check so a collapsed section can still be
        // reopened through onExpand.
        ExpandCollapseHeaderModel(onExpand, tm, onFavorite, false, StatsType.FUTSAL, false, false).apply {
            val head = ExpandableHeader(
                type = TableType.TABLE_PARTS,
                isExpanded = !isExpanded,
                label = "",
                isFavorited = false,
                groupName = ""
            )
            // With an empty label the id becomes "_TABLE_PARTS".
            setId(head.label + "_" + head.type.name)
            setHeader(head)
            add(this)
        }

        // Only an expanded section gets a filter bar and rows.
        if (!isExpanded) {
            if (partLadders.isNotEmpty()) {
                // The group name comes from the first bucket only; it keys both the stored filter
                // selection and the filter model, and it may be null if that bucket reports none.
                val groupName = partLadders.getOrNull(0)?.getGroupName()
                // Two entries give indices 0 and 1, matching the two branches of the when below.
                val filterItems = listOf("stats.filter.halftime", "stats.filter.halftime")
                val filterHeader = FilterHeader(TableType.TABLE_PARTS, filterItems)
                // When no selection is found for this header and group, the first entry, index 0,
                // is used.
                val selection = getFilterSelection(filterHeader, groupName) ?: 0
                filterHeader.selection = selection

                // The filter model is keyed by type and group, for example "TABLE_PARTS_" followed
                // by the group name.
                StatsFilterHolderModel(onFilterSelect, tm, groupName).apply {
                    key(filterHeader.type.name + "_" + groupName)
                    setHeader(filterHeader)
                    add(this)
                }

                // Each bucket gets its own optional title, column header and rows, using the same
                // selected index.
                partLadders.forEachIndexed { index, bucket ->
                    if (partLadders.size > 1) {
                        // A division title appears only with more than one bucket; a single bucket
                        // is shown without one.
                        DivisionHolderModel().apply {
                            val title = bucket.getGroupName().orEmpty()
                            setTitle(title)
                            setDivision(bucket.getGroupName().orEmpty())
                            add(this)
                        }
                    }
                    // A null ladder row marks this model as the column header; the index in its
                    // id, for example "TABLE_PARTS1HEADER" for the second bucket, keeps ids
                    // distinct between buckets.
                    SportOverviewTieHolderModel(tm, true).apply {
                        setId(filterHeader.type.name + index + "HEADER")
                        setLadderRow(null)
                        add(this)
                    }

                    // Index 0 shows the bucket's first inner ladder and 1 its second; a missing
                    // inner ladder yields null through getOrNull and adds no rows, and any other
                    // index adds nothing.
                    when (selection) {
                        0 -> {
                            bucket.matchPartLadders?.getOrNull(0)?.rows?.forEach { row ->
                                SportOverviewTieHolderModel(tm, false).apply {
                                    // Row ids come from matchPartKey, so they depend only on the
                                    // row.
                                    setId(SportMarketsController.matchPartKey(row))
                                    setLadderRow(row)
                                    add(this)
                                }
                            }
                        }

                        1 -> {
                            bucket.matchPartLadders?.getOrNull(1)?.rows?.forEach { row ->
                                SportOverviewTieHolderModel(tm, false).apply {
                                    setId(SportMarketsController.matchPartKey(row))
                                    setLadderRow(row)
                                    add(this)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Emits one section per standings table; within it, the filter index selects the overall,
     * home, away or form rows.
     */
    private fun createTables(match: Competition.Futsal) {
        // A null tables list adds nothing.
        match.tables?.forEach { table ->
            val isExpandable = data.collapsedStats.contains(
                LadderUtils.INSTANCE.buildTableKey(
                    TableType.TABLE_POINTS,
                    table.name
                )
            )

            // As with the part section, isExpandable is true when the table's key is in
            // collapsedStats, so the header receives its negation; label falls back to an empty
            // string while groupName keeps the raw name.
            val tableHeader = ExpandableHeader(
                type = TableType.TABLE_POINTS,
                isExpanded = !isExpandable,
                label = table.name.orEmpty(),
                isFavorited = false,
                groupName = table.name
            )

            // For a table named "A" the header id is "A_TABLE_POINTS".
            ExpandCollapseHeaderModel(onExpand, tm, onFavorite, false, StatsType.FUTSAL, false, false).apply {
                setId(tableHeader.label + "_" + tableHeader.type.name)
                setHeader(tableHeader)
                add(this)
            }

            // A collapsed table contributes only its header.
            if (!isExpandable) {
                // The overall rows gate every view, so a table with empty overall rows shows no
                // filter bar even if home, away or form rows exist.
                if (!table.overall?.rows.isNullOrEmpty()) {
                    // Read from the first overall row only, this flag picks Tie or Overtime holder
                    // models for the total, home and away views and FormTie or FormOvertime models
                    // for the form view.
                    val tiePossible = table.overall?.rows?.getOrNull(0)?.isTiePossible ?: false
                    val filterItems = listOf(
                        "stats.filter.total",
                        "stats.filter.home",
                        "stats.filter.away",
                        "stats.filter.form"
                    )

                    // Four filter entries map to indices 0 to 3, the four branches of the when
                    // below.
                    val header = FilterHeader(TableType.TABLE_POINTS, filterItems)
                    // The selection is looked up per table name, so each table keeps its own
                    // filter; a missing selection falls back to 0, the total view.
                    val selection = getFilterSelection(header, table.name) ?: 0
                    header.selection = selection

                    // The filter model key, for example "TABLE_POINTS_A", is separate per table.
                    StatsFilterHolderModel(onFilterSelect, tm, table.name).apply {
                        key(header.type.name + "_" + table.name)
                        setHeader(header)
                        add(this)
                    }
                    // Each branch adds a header row with a null ladder row and then one model per
                    // row of the chosen row list; an index outside 0 to 3 leaves only the filter
                    // bar.
                    when (selection) {
                        0 -> {
                            if (tiePossible) {
                                SportOverviewTieHolderModel(tm, true).apply {
                                    setId(tableHeader.groupName + table.name + "HEADER")
                                    setLadderRow(null)
                                    add(this)
                                }
                                table.overall?.rows?.forEach { row ->
                                    SportOverviewTieHolderModel(tm, false).apply {
                                        // Row ids combine the table label and the row name through
                                        // overviewRowKey, so the same team has the same id in the
                                        // total, home and away views.
                                        setId(
                                            SportMarketsController.overviewRowKey(
                                                tableHeader.label,
                                                row.name
                                            )
                                        )
                                        setLadderRow(row)
                                        add(this)
                                    }
                                }
                            } else {
                                SportOverviewOvertimeHolderModel(
                                    tm,
                                    true
                                ).apply {
                                    setId(tableHeader.groupName + table.name + "HEADER")
                                    setLadderRow(null)
                                    add(this)
                                }
                                table.overall?.rows?.forEach { row ->
                                    SportOverviewOvertimeHolderModel(tm, false)
                                        .apply {
                                            setId(
                                                SportMarketsController.overviewRowKey(
                                                    tableHeader.label,
                                                    row.name
                                                )
                                            )
                                            setLadderRow(row)
                                            add(this)
                                        }
                                }
                            }
                            // Rank-flag legends are added only in the total view, one per flag
                            // that collectRankFlags returns for the overall rows, each identified
                            // by the flag name; a null result adds none.
                            table.overall?.rows?.let { rows ->
                                LadderUtils.INSTANCE.collectRankFlags(rows)?.forEach { rankFlag ->
                                    LegendHolderModel(tm).apply {
                                        setId(rankFlag.name)
                                        setRankFlag(rankFlag)
                                        add(this)
                                    }
                                }
                            }
                        }
                        // Same layout as the total view, filled from the home rows and without the
                        // legend.
                        1 -> {
                            if (tiePossible) {
                                SportOverviewTieHolderModel(tm, true).apply {
                                    setId(tableHeader.groupName + table.name + "HEADER")
                                    setLadderRow(null)
                                    add(this)
                                }
                                table.home?.rows?.forEach { row ->
                                    SportOverviewTieHolderModel(tm, false).apply {
                                        setId(
                                            SportMarketsController.overviewRowKey(
                                                tableHeader.label,
                                                row.name
                                            )
                                        )
                                        setLadderRow(row)
                                        add(this)
                                    }
                                }
                            } else {
                                SportOverviewOvertimeHolderModel(
                                    tm,
                                    true
                                ).apply {
                                    setId(tableHeader.groupName + table.name + "HEADER")
                                    setLadderRow(null)
                                    add(this)
                                }
                                table.home?.rows?.forEach { row ->
                                    SportOverviewOvertimeHolderModel(tm, false)
                                        .apply {
                                            setId(
                                                SportMarketsController.overviewRowKey(
                                                    tableHeader.label,
                                                    row.name
                                                )
                                            )
                                            setLadderRow(row)
                                            add(this)
                                        }
                                }
                            }
                        }
                        // Same layout as the home view, filled from the away rows.
                        2 -> {
                            if (tiePossible) {
                                SportOverviewTieHolderModel(tm, true).apply {
                                    setId(tableHeader.groupName + table.name + "HEADER")
                                    setLadderRow(null)
                                    add(this)
                                }
                                table.away?.rows?.forEach { row ->
                                    SportOverviewTieHolderModel(tm, false).apply {
                                        setId(
                                            SportMarketsController.overviewRowKey(
                                                tableHeader.label,
                                                row.name
                                            )
                                        )
                                        setLadderRow(row)
                                        add(this)
                                    }
                                }
                            } else {
                                SportOverviewOvertimeHolderModel(
                                    tm,
                                    true
                                ).apply {
                                    setId(tableHeader.groupName + table.name + "HEADER")
                                    setLadderRow(null)
                                    add(this)
                                }
                                table.away?.rows?.forEach { row ->
                                    SportOverviewOvertimeHolderModel(tm, false)
                                        .apply {
                                            setId(
                                                SportMarketsController.overviewRowKey(
                                                    tableHeader.label,
                                                    row.name
                                                )
                                            )
                                            setLadderRow(row)
                                            add(this)
                                        }
                                }
                            }
                        }
                        // The form models take the header string and row keys through setTitle and
                        // their data through setRow, with a null row for the header.
                        3 -> {
                            if (tiePossible) {
                                SportOverviewFormTieHolderModel(tm, true).apply {
                                    setTitle(tableHeader.groupName + table.name + "HEADER")
                                    setRow(null)
                                    add(this)
                                }
                                table.form?.rows?.forEach { row ->
                                    SportOverviewFormTieHolderModel(tm, false).apply {
                                        // Form row strings come from overviewFormRowKey rather
                                        // than overviewRowKey.
                                        setTitle(
                                            SportMarketsController.overviewFormRowKey(
                                                tableHeader.label,
                                                row.name
                                            )
                                        )
                                        setRow(row)
                                        add(this)
                                    }
                                }
                            } else {
                                SportOverviewFormOvertimeHolderModel(
                                    tm,
                                    true
                                ).apply {
                                    setTitle(tableHeader.groupName + table.name + "HEADER")
                                    setRow(null)
                                    add(this)
                                }
                                table.form?.rows?.forEach { row ->
                                    SportOverviewFormOvertimeHolderModel(tm, false)
                                        .apply {
                                            setTitle(
                                                SportMarketsController.overviewFormRowKey(
                                                    tableHeader.label,
                                                    row.name
                                                )
                                            )
                                            setRow(row)
                                            add(this)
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
     * Called to rebuild the whole model list from the current data.
     */
    override fun buildModels() {
        // Throws ClassCastException if data holds any other competition type.
        val match = data.competition as Competition.Futsal
        // Tables are built first, so the match-part section always follows every standings table.
        createTables(match)
        createMatchPartLadders(match)
    }
}
