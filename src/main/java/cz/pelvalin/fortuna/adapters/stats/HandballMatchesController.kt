package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.Competition
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.FilterHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange
import app.viewmodel.StatisticsData
import app.core.LadderUtils
import melnotro.statistics.AverageScoreModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.HandballOverviewHolderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.SportOverviewFormHolderModel
import melnotro.statistics.StatsFilterHolderModel

/**
 * Builds the handball statistics list: standings tables first, then the average-score ladder, each
 * under an expandable header.
 */
class HandballMatchesController(
    private val onExpand: (ExpandableHeader, StatsType, Boolean) -> Unit,
    private val onFilterSelect: (FilterHeader, Int) -> Unit,
    private val tm: TranslationsRepository,
    private val onFavorite: (ExpandableHeader, StatsType, Boolean) -> Unit
) : SportMatchesController<Competition.Handball>() {


    /**
     * Starts from an empty handball competition so the cast in buildModels succeeds before real
     * data is set.
     */
    override var data: StatisticsData by requestModelBuildOnChange(
        StatisticsData(
            Competition.Handball(),
            emptyList(),
            emptyList(),
            emptyMap()
        )
    )

    private fun createAverageScoreLadder(competition: Competition.Handball) {
        val headerGroup = competition.averageScoreLadder
        // A null or empty ladder adds nothing, not even its header.
        if (headerGroup.isNullOrEmpty()) return

        // Collapse state is keyed by the translated label, so a changed translation reads as
        // expanded again.
        val collapsed = data.collapsedStats.contains(
            LadderUtils.buildTableKey(
                TableType.TABLE_AVERAGE,
                tm.get("stats.header.average.score")
            )
        )
        val expandableHeader = ExpandableHeader(
            type = TableType.TABLE_AVERAGE,
            expanded = !collapsed,
            groupName = "",
            showMoreRows = false,
            label = tm.get("stats.header.average.score")
        )

        add(
            ExpandCollapseHeaderModel(
                onExpand,
                tm,
                onFavorite,
                favoritesEnabled = false,
                sportType = StatsType.HANDBALL,
                ICON_ENABLED,
                COUNT_ENABLED
            ).apply {
                // Epoxy ids must be unique across the whole built list; this one is
                // "<label>_TABLE_AVERAGE".
                withId("${expandableHeader.label}_${expandableHeader.type.name}")
                header(expandableHeader)
            }
        )

        if (!collapsed) {
            add(
                AverageScoreModel(
                    tm,
                    true
                ).apply {
                    withId(expandableHeader.type.name)
                    // A null item with the flag true renders the column header row.
                    item(null)
                }
            )

            headerGroup.forEach { row ->
                add(AverageScoreModel(tm, false).apply {
                    // Rows are identified by name alone, so each ladder row needs a distinct name.
                    withId(row.name)
                    item(row)
                })
            }
        }
    }

    private fun createTables(competition: Competition.Handball) {
        //headers
        competition.tables?.forEach { standingTable ->
            val collapsed = data.collapsedStats.contains(LadderUtils.buildTableKey(TableType.TABLE_POINTS, standingTable.name))
            val expandableHeader = ExpandableHeader(
                type = TableType.TABLE_POINTS,
                expanded = !collapsed,
                groupName = standingTable.name.orEmpty(),
                showMoreRows = false,
                label = standingTable.name
            )

            add(
                ExpandCollapseHeaderModel(
                    onExpand,
                    tm,
                    onFavorite,
                    favoritesEnabled = false,
                    sportType = StatsType.HANDBALL,
                    ICON_ENABLED,
                    COUNT_ENABLED
                ).apply {
                    withId("${expandableHeader.label}_${expandableHeader.type.name}")
                    header(expandableHeader)
                }
            )



            // While collapsed only the header is added. When overall is null nothing follows the
            // header, even if home, away or form have rows.
            if (!collapsed) {
                standingTable.overall?.let { table ->
                    // filters
                    val filters = ArrayList<String>()
                    // Only sections with rows get a filter label, in the order total, home, away,
                    // form.
                    if (!standingTable.overall?.rows.isNullOrEmpty()) filters.add("stats.filter.total")
                    if (!standingTable.home?.rows.isNullOrEmpty()) filters.add("stats.filter.home")
                    if (!standingTable.away?.rows.isNullOrEmpty()) filters.add("stats.filter.away")
                    if (!standingTable.form?.rows.isNullOrEmpty()) filters.add("stats.filter.form")
                    val filterHeader = FilterHeader(TableType.TABLE_POINTS, filters)
                    // The stored selection is looked up under "TABLE_POINTS_<name>". With none
                    // stored, the total view shows.
                    filterHeader.selection = getFilterSelection(filterHeader, standingTable.name) ?: 0

                    add(
                        StatsFilterHolderModel(
                            onFilterSelect,
                            tm,
                            standingTable.name
                        ).apply {
                            withId(
                                "${filterHeader.type.name}_${standingTable.name}"
                            )
                            header(filterHeader)
                        }
                    )

                    // The tie flag comes from the second overall row and is false with fewer than
                    // two rows or none. Only the form view uses it.
                    val tieIsPossible = table.rows?.getOrNull(1)?.isTiePossible() ?: false

                    // Selection 0 shows overall rows plus legend, 1 home, 2 away, 3 form. Any
                    // other value adds only the filter.
                    when (filterHeader.selection) {
                        0 -> {
                            add(HandballOverviewHolderModel(tm, true).apply {
                                // groupName is the table name (empty when null), so table "A"
                                // gives "AAHEADER". Only one branch runs, so each table gets one
                                // header id.
                                withId("${expandableHeader.groupName}${standingTable.name}HEADER")
                                item(null)
                            })

                            table.rows?.forEach { row ->
                                add(HandballOverviewHolderModel(tm, false).apply {
                                    // Row ids join the table label, the localized team name and
                                    // OVERVIEW_ROW, e.g. "A" and "Brno" give "ABrnoOVERVIEW_ROW".
                                    withId(overviewRowKey(expandableHeader.label, row.name))
                                    item(row)
                                })
                            }

                            // One legend entry per rank flag collected from the overall rows,
                            // shown only in the total view.
                            table.rows?.let { LadderUtils.collectRankFlags(it) }?.forEach {
                                add(LegendHolderModel(tm).apply {
                                    withId(it.name)
                                    rankFlag(it)
                                })
                            }
                        }

                        1 -> {
                            add(HandballOverviewHolderModel(tm, true).apply {
                                withId("${expandableHeader.groupName}${standingTable.name}HEADER")
                                item(null)
                            })

                            standingTable.home?.rows?.forEach { row ->
                                add(HandballOverviewHolderModel(tm, false).apply {
                                    withId(overviewRowKey(expandableHeader.label, row.name))
                                    item(row)
                                })
                            }
                        }

                        2 -> {
                            add(HandballOverviewHolderModel(tm, true).apply {
                                withId("${expandableHeader.groupName}${standingTable.name}HEADER")
                                item(null)
                            })

                            standingTable.away?.rows?.forEach { row ->
                                add(HandballOverviewHolderModel(tm, false).apply {
                                    withId(overviewRowKey(expandableHeader.label, row.name))
                                    item(row)
                                })
                            }
                        }

                        3 -> {
                            add(SportOverviewFormHolderModel(tm, true, tieIsPossible).apply {
                                withId("${expandableHeader.groupName}${standingTable.name}HEADER")
                                item(null)
                            })

                            standingTable.form?.rows?.forEach { row ->
                                add(SportOverviewFormHolderModel(tm, false, tieIsPossible).apply {
                                    withId(overviewFormRowKey(expandableHeader.label, row.name))
                                    item(row)
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    override fun buildModels() {
        // Throws ClassCastException if the competition is not handball.
        val competition = data.competition as Competition.Handball
        createTables(competition)
        // Call order fixes list order: tables above the average-score ladder.
        createAverageScoreLadder(competition)
    }
}
