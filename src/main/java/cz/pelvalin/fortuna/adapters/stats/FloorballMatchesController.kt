/*
 * Builds the floorball statistics list as a sequence of row models with up to three sections: one
 * block per standings table, one over/under goals block and one match-part block. Each block first
 * adds an expand/collapse header. It stops there if its key is in data.collapsedStats; otherwise
 * it adds a filter header and then a header row plus data rows for the chosen filter index. The
 * onExpand, onFilterSelect and onFavorite callbacks and the translations repository are handed to
 * the models built here. buildModels runs the three sections in a fixed order, so that order is
 * the order on screen.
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
import melnotro.statistics.SportGoalsHolderModel
import melnotro.statistics.SportOverviewFormOvertimeHolderModel
import melnotro.statistics.SportOverviewFormTieHolderModel
import melnotro.statistics.SportOverviewOvertimeHolderModel
import melnotro.statistics.SportOverviewTieHolderModel
import melnotro.statistics.StatsFilterHolderModel
import app.viewmodel.StatisticsData

/**
 * Holds no row state of its own: every build reads the current data and the filter selections, so
 * the output depends only on those values at call time.
 */
class FloorballMatchesController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val tm: TranslationsRepository,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit
) : SportMatchesController<Competition.Floorball>() {

    /**
     * Starts with an empty floorball competition, empty lists, an empty map and null, so
     * buildModels can run before real data arrives and then finds no tables or ladders to show.
     * Assignments go through the requestModelBuildOnChange delegate.
     */
    override var data: StatisticsData by requestModelBuildOnChange(
        StatisticsData(Competition.Floorball(), emptyList<String>(), emptyList<String>(), emptyMap<String, Int>(), null)
    )

    /**
     * Emits one block per standings table; a null tables list emits nothing. Each block is an
     * expandable header, then, only when expanded and overall rows exist, a filter and the rows of
     * the selected view.
     */
    private fun createTables(competition: Competition.Floorball) {
        // Inside this lambda, return@forEach ends only the current table and moves on to the next,
        // like continue.
        competition.tables?.forEach { table ->
            val expanded =
                data.collapsedStats.contains(
                    LadderUtils.INSTANCE.buildTableKey(
                        TableType.TABLE_POINTS,
                        table.name
                    )
                ).not()

            // The label falls back to "" for a nameless table, but groupName keeps the null.
            // String templates then render it as "null": a null name gives header ids like
            // "nullnullHEADER".
            val header = ExpandableHeader(
                type = TableType.TABLE_POINTS,
                isExpanded = expanded,
                label = table.name ?: "",
                false,
                groupName = table.name
            )

            // The header is added before the collapsed check, so a collapsed table still shows its
            // header and can be expanded again. Its id is label_type, for example "Group
            // A_TABLE_POINTS".
            ExpandCollapseHeaderModel(
                onExpand,
                tm,
                onFavorite,
                false,
                StatsType.FLOORBALL,
                false,
                false
            )
                .setId("${header.label}_${header.type.name}")
                .setHeader(header)
                .addTo(this)

            // Collapsed tables stop after the header, with no filter and no rows.
            if (expanded.not())
                return@forEach

            // An empty or missing overall list skips the whole body, even when home, away or form
            // rows exist, because tie mode and the legend both come from the overall rows.
            if (table.overall?.rows.orEmpty().isEmpty())
                return@forEach

            // The first overall row alone decides tie or overtime layout, and that choice applies
            // to all four views of the table. If no first row is present, the layout is overtime.
            val isTiePossible: Boolean = table.overall?.rows?.getOrNull(0)?.isTiePossible ?: false
            // The four option keys are in index order, and that order must match the when branches
            // below: 0 total, 1 home, 2 away, 3 form.
            val filter = FilterHeader(
                TableType.TABLE_POINTS,
                listOf(
                    "stats.filter.total",
                    "stats.filter.home",
                    "stats.filter.away",
                    "stats.filter.form"
                )
            )
            // With no stored selection for this table name, the total view (index 0) is shown.
            filter.selection = getFilterSelection(filter, table.name) ?: 0

            // The key is filter type plus table name, for example "TABLE_POINTS_Group A". The
            // table name is also passed to the model, paired with onFilterSelect.
            StatsFilterHolderModel(onFilterSelect, tm, table.name)
                .key("${filter.type.name}_${table.name}")
                .setHeader(filter)
                .addTo(this)

            // Each branch first adds a header row (the model built with true and a null row), then
            // one model per row of the chosen list. A selection outside 0..3 adds the filter but
            // no rows.
            when (filter.selection) {
                0 -> {
                    when (isTiePossible) {
                        true -> {
                            // The header row id joins groupName and table name; for a table named
                            // "A" it is "AAHEADER".
                            SportOverviewTieHolderModel(tm, true)
                                .setId("${header.groupName}${table.name}HEADER")
                                .setLadderRow(null)
                                .addTo(this)

                            // Row ids come from overviewRowKey on the header label and the row
                            // name. Two rows with the same name in one table therefore get the
                            // same id.
                            table.overall?.rows?.forEach {
                                SportOverviewTieHolderModel(tm, false)
                                    .setId(SportMarketsController.overviewRowKey(header.label, it.name))
                                    .setLadderRow(it)
                                    .addTo(this)
                            }
                        }

                        false -> {
                            SportOverviewOvertimeHolderModel(tm, true)
                                .setId("${header.groupName}${table.name}HEADER")
                                .setLadderRow(null)
                                .addTo(this)

                            table.overall?.rows?.forEach {
                                SportOverviewOvertimeHolderModel(tm, false)
                                    .setId(SportMarketsController.overviewRowKey(header.label, it.name))
                                    .setLadderRow(it)
                                    .addTo(this)
                            }
                        }
                    }

                    // Only the total view gets a legend. It is one entry per rank flag that
                    // collectRankFlags returns for the overall rows, and its id is the label plus
                    // "_" plus the flag name.
                    val rankFlags = table.overall?.rows?.let {
                        LadderUtils.INSTANCE.collectRankFlags(it)
                    }

                    rankFlags?.forEach { rankFlag ->
                        LegendHolderModel(tm)
                            .setId(header.label + "_" + rankFlag.name)
                            .setRankFlag(rankFlag)
                            .addTo(this)
                    }
                }

                // The home view uses the same header and row models as total, fed from table.home.
                // A null home list leaves only the header row.
                1 -> {
                    when (isTiePossible) {
                        true -> {
                            SportOverviewTieHolderModel(tm, true)
                                .setId("${header.groupName}${table.name}HEADER")
                                .setLadderRow(null)
                                .addTo(this)

                            table.home?.rows?.forEach {
                                SportOverviewTieHolderModel(tm, false)
                                    .setId(SportMarketsController.overviewRowKey(header.label, it.name))
                                    .setLadderRow(it)
                                    .addTo(this)
                            }
                        }

                        false -> {
                            SportOverviewOvertimeHolderModel(tm, true)
                                .setId("${header.groupName}${table.name}HEADER")
                                .setLadderRow(null)
                                .addTo(this)

                            table.home?.rows?.forEach {
                                SportOverviewOvertimeHolderModel(tm, false)
                                    .setId(SportMarketsController.overviewRowKey(header.label, it.name))
                                    .setLadderRow(it)
                                    .addTo(this)
                            }
                        }
                    }
                }

                // The away view mirrors the home view, fed from table.away.
                2 -> {
                    when (isTiePossible) {
                        true -> {
                            SportOverviewTieHolderModel(tm, true)
                                .setId("${header.groupName}${table.name}HEADER")
                                .setLadderRow(null)
                                .addTo(this)

                            table.away?.rows?.forEach {
                                SportOverviewTieHolderModel(tm, false)
                                    .setId(SportMarketsController.overviewRowKey(header.label, it.name))
                                    .setLadderRow(it)
                                    .addTo(this)
                            }
                        }

                        false -> {
                            SportOverviewOvertimeHolderModel(tm, true)
                                .setId("${header.groupName}${table.name}HEADER")
                                .setLadderRow(null)
                                .addTo(this)

                            table.away?.rows?.forEach {
                                SportOverviewOvertimeHolderModel(tm, false)
                                    .setId(SportMarketsController.overviewRowKey(header.label, it.name))
                                    .setLadderRow(it)
                                    .addTo(this)
                            }
                        }
                    }
                }

                // The form view switches to the form models, which take setTitle and setRow
                // instead of setId and setLadderRow. Their row keys come from overviewFormRowKey.
                3 -> {
                    when (isTiePossible) {
                        true -> {
                            SportOverviewFormTieHolderModel(tm, true)
                                .setTitle(
                                    "${header.groupName}${table.name}HEADER"
                                )
                                .setRow(null)
                                .addTo(this)

                            table.form?.rows?.forEach {
                                SportOverviewFormTieHolderModel(tm, false)
                                    .setTitle(
                                        SportMarketsController.overviewFormRowKey(header.label, it.name)
                                    )
                                    .setRow(it)
                                    .addTo(this)
                            }
                        }

                        false -> {
                            SportOverviewFormOvertimeHolderModel(tm, true)
                                .setTitle(
                                    "${header.groupName}${table.name}HEADER"
                                )
                                .setRow(null)
                                .addTo(this)

                            table.form?.rows?.forEach {
                                SportOverviewFormOvertimeHolderModel(tm, false)
                                    .setTitle(
                                        SportMarketsController.overviewFormRowKey(header.label, it.name)
                                    )
                                    .setRow(it)
                                    .addTo(this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one goals section covering every over/under group, rather than one section per group.
     */
    private fun createOverUnder(competition: Competition.Floorball) {
        // Without ladders nothing is added, not even the collapsible header.
        if (competition.overUnderLadders.isNullOrEmpty())
            return

        // The goals section has one collapse key, built from TABLE_GOALS and an empty name, so it
        // expands and collapses as a whole.
        val expanded =
            data.collapsedStats.contains(
                LadderUtils.INSTANCE.buildTableKey(
                    TableType.TABLE_GOALS,
                    ""
                )
            ).not()

        // The empty label makes the header id "_TABLE_GOALS".
        val header = ExpandableHeader(
            type = TableType.TABLE_GOALS,
            isExpanded = expanded,
            label = "",
            false,
            groupName = ""
        )

        ExpandCollapseHeaderModel(
            onExpand,
            tm,
            onFavorite,
            false,
            StatsType.FLOORBALL,
            false,
            false
        )
            .setId("${header.label}_${header.type.name}")
            .setHeader(header)
            .addTo(this)

        if (expanded.not())
            return

        if (competition.overUnderLadders.isNullOrEmpty())
            return

        // The filter options are the names of the first group's ladders, converted with toString.
        // A null ladder list gives a filter with no options.
        val names =
            competition.overUnderLadders[0].overUnderLadders?.mapTo(mutableListOf()) {
                it.name.toString()
            }
        val groupName = competition.overUnderLadders[0].getGroupName()
        val filter = FilterHeader(TableType.TABLE_GOALS, names ?: ArrayList())
        // With no stored selection the default is index 2, the third ladder. If a group has fewer
        // ladders, getOrNull below yields nothing and that group shows only its header row.
        filter.selection = getFilterSelection(filter, groupName) ?: 2

        StatsFilterHolderModel(onFilterSelect, tm, groupName)
            .key("${filter.type.name}_$groupName")
            .setHeader(filter)
            .addTo(this)

        // The selection index picked from the first group's names is applied to every group's
        // ladders by position.
        competition.overUnderLadders.forEach { group ->
            // Division header only when there is more than one group
            if (competition.overUnderLadders.size > 1) {
                // A division title is added only when more than one group exists. A null group
                // name becomes an empty title.
                DivisionHolderModel()
                    .setTitle(group.getGroupName().orEmpty())
                    .setDivision(group.getGroupName().orEmpty())
                    .addTo(this)
            }

            // Each group gets its own header row, keyed by type plus group name, for example
            // "TABLE_GOALSWestHEADER".
            SportGoalsHolderModel(true, tm)
                .key("${header.type.name}${group.getGroupName()}HEADER")
                .setItem(null)
                .addTo(this)

            // The four branches differ only in ladder index. A selection above 3 leaves the groups
            // with header rows only.
            when (filter.selection) {
                0 -> group.overUnderLadders?.getOrNull(0)?.rows?.forEach { row ->
                    SportGoalsHolderModel(false, tm)
                        .key(SportMarketsController.overUnderKey(row))
                        .setItem(row)
                        .addTo(this)
                }

                1 -> group.overUnderLadders?.getOrNull(1)?.rows?.forEach { row ->
                    SportGoalsHolderModel(false, tm)
                        .key(SportMarketsController.overUnderKey(row))
                        .setItem(row)
                        .addTo(this)
                }

                2 -> group.overUnderLadders?.getOrNull(2)?.rows?.forEach { row ->
                    SportGoalsHolderModel(false, tm)
                        .key(SportMarketsController.overUnderKey(row))
                        .setItem(row)
                        .addTo(this)
                }

                3 -> group.overUnderLadders?.getOrNull(3)?.rows?.forEach { row ->
                    SportGoalsHolderModel(false, tm)
                        .key(SportMarketsController.overUnderKey(row))
                        .setItem(row)
                        .addTo(this)
                }
            }
        }
    }

    /**
     * Builds the match-part section the same way as the goals section: one collapsible header, one
     * shared filter, and a header row plus rows for each group.
     */
    private fun createMatchPartLadder(competition: Competition.Floorball) {
        if (competition.matchPartLadders.isNullOrEmpty())
            return

        // One collapse key for the whole parts section, built from TABLE_PARTS and an empty name.
        val expanded =
            data.collapsedStats.contains(
                LadderUtils.INSTANCE.buildTableKey(
                    TableType.TABLE_PARTS,
                    ""
                )
            ).not()

        val header = ExpandableHeader(
            type = TableType.TABLE_PARTS,
            isExpanded = expanded,
            label = "",
            false,
            groupName = ""
        )

        ExpandCollapseHeaderModel(
            onExpand,
            tm,
            onFavorite,
            false,
            StatsType.FLOORBALL,
            false,
            false
        )
            .setId("${header.label}_${header.type.name}")
            .setHeader(header)
            .addTo(this)

        if (expanded.not())
            return

        if (competition.matchPartLadders.isNullOrEmpty())
            return

        // The filter is tied to the first group's name, both for the stored selection and for the
        // key.
        val groupName = competition.matchPartLadders[0].getGroupName()

        // The filter has three option entries; their positions 0, 1 and 2 map to the three when
        // branches below.
        val filter = FilterHeader(
            TableType.TABLE_PARTS,
            listOf("stats.filter.third", "stats.filter.third", "stats.filter.third")
        )
        // With no stored selection the first match part (index 0) is shown.
        filter.selection = getFilterSelection(filter, groupName) ?: 0

        StatsFilterHolderModel(onFilterSelect, tm, groupName)
            .key("${filter.type.name}_$groupName")
            .setHeader(filter)
            .addTo(this)

        competition.matchPartLadders.forEach { groups ->
            // Division header only when there is more than one group
            if (competition.matchPartLadders?.size?.compareTo(1) == 1) {
                DivisionHolderModel()
                    .setTitle(groups.getGroupName().orEmpty())
                    .setDivision(groups.getGroupName().orEmpty())
                    .addTo(this)
            }

            // The header row reuses the tie overview model with a null row. Its id joins the type
            // and the group name, for example "TABLE_PARTSWestHEADER".
            SportOverviewTieHolderModel(
                tm,
                true
            )
                .setId("${header.type.name}${groups.getGroupName()}HEADER")
                .setLadderRow(null)
                .addTo(this)

            // Rows are keyed by matchPartKey on the row. A selection above 2, or a group lacking
            // that ladder, adds no rows.
            when (filter.selection) {
                0 -> groups.matchPartLadders?.getOrNull(0)?.rows?.forEach {
                    SportOverviewTieHolderModel(
                        tm,
                        false
                    )
                        .setId(SportMarketsController.matchPartKey(it))
                        .setLadderRow(it)
                        .addTo(this)
                }
                1 -> groups.matchPartLadders?.getOrNull(1)?.rows?.forEach {
                    SportOverviewTieHolderModel(
                        tm,
                        false
                    )
                        .setId(SportMarketsController.matchPartKey(it))
                        .setLadderRow(it)
                        .addTo(this)
                }
                2 -> groups.matchPartLadders?.getOrNull(2)?.rows?.forEach {
                    SportOverviewTieHolderModel(
                        tm,
                        false
                    )
                        .setId(SportMarketsController.matchPartKey(it))
                        .setLadderRow(it)
                        .addTo(this)
                }
            }
        }
    }

    /**
     * data.competition must be a Floorball competition; any other type makes this cast throw. The
     * call order here fixes the screen order: tables, then goals, then match parts.
     */
    override fun buildModels() {
        (data.competition as Competition.Floorball).also { competition ->
            createTables(competition)
            createOverUnder(competition)
            createMatchPartLadder(competition)
        }
    }
}
