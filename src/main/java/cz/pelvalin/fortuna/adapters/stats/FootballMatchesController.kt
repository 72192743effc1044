/*
 * Builds the list of view models for a football competition's statistics screen: points tables
 * first, then over/under goal ladders, match-part ladders and the scorers ladder. Each section
 * adds an expand/collapse header, and the filter row and data rows follow only when the section's
 * key is not in data.collapsedStats. Filter sections read their current choice through
 * getFilterSelection and fall back to a fixed default when it returns null. The constructor
 * callbacks are passed to headers and filter rows so that taps on them are reported to the owner
 * of this controller.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionScorerRow
import fortuna.core.generated.api.model.CompetitionTableLadderRowRestLegacyDto.RankFlag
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
import melnotro.statistics.FormHolderModel
import melnotro.statistics.FootballScorersHolderModel
import melnotro.statistics.FootballSportOverviewHolderModel
import melnotro.statistics.LegendHolderModel
import melnotro.statistics.OverUnderHolderModel
import melnotro.statistics.StatsFilterHolderModel
import app.viewmodel.StatisticsData

/**
 * The two (ExpandableHeader, Boolean, StatsType) callbacks go to every expand/collapse header, and
 * onFilterSelect goes to every filter row; tm is passed to each holder model that needs translated
 * text.
 */
class FootballMatchesController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFilterSelect: (String, Int) -> Unit,
    private val tm: TranslationsRepository,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
) : SportMatchesController<Competition.Football>() {

    /**
     * Starts with an empty football competition and empty collections, so the cast in buildModels
     * succeeds before real statistics arrive; data is held by the requestModelBuildOnChange
     * delegate.
     */
    override var data: StatisticsData by requestModelBuildOnChange(
        StatisticsData(Competition.Football(), emptyList<String>(), emptyList<String>(), emptyMap<String, Int>(), null)
    )

    /**
     * The cast throws ClassCastException if data holds a competition of another kind. The four
     * calls run in order, and each appends models through add, so this order is the order of the
     * sections on screen.
     */
    override fun buildModels() = (data.competition as Competition.Football).run {
        createTables(this)
        createOverUnder(this)
        createMatchPart(this)
        createScorersLadder(this)
    }

    /**
     * Adds the match-part section: one header for the whole section, then one shared filter with
     * two choices, then a column header and the chosen ladder's rows for every group.
     */
    private fun createMatchPart(competition: Competition.Football) {
        // Assigned inside the let block below and read only there, after the assignment.
        var table: ExpandableHeader
        // A null or empty list skips the whole section, header included.
        competition.matchPartLadders.takeIf { !it.isNullOrEmpty() }?.let { groups ->
            // a table is collapsed when its key is stored in the collapsed list
            val collapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_PARTS, ""))
            // The label is empty, so the header id below becomes "_TABLE_PARTS". The collapse key
            // is built with an empty name too, so the section has a single collapse state.
            table = ExpandableHeader(
                TableType.TABLE_PARTS, !collapsed, "", false, ""
            )
            ExpandCollapseHeaderModel(
                onExpand,
                tm,
                onFavorite,
                false,
                StatsType.FOOTBALL,
                false,
                false
            ).apply {
                // Uses id rather than key, built from the header's label and table type.
                id("${table.label}_${table.type.name}")
                setHeader(table)
            }.also { this@FootballMatchesController.add(it) }


            // When collapsed, only the header above is shown: no filter, no division titles and no
            // rows.
            if (!collapsed) {
                // The filter is keyed by the first group's name only. Its one selection therefore
                // decides which ladder is shown for every group, not just the first.
                val group = groups.getOrNull(0)
                val division = group?.getGroupName()
                // Choice 0 shows each group's first match-part ladder and choice 1 shows its
                // second.
                val filter = FilterHeader(
                    TableType.TABLE_PARTS,
                    listOf("stats.filter.halftime", "stats.filter.halftime")
                )
                // If no selection is stored for this filter and division, the first option (index
                // 0) is used.
                filter.selection = getFilterSelection(filter, division) ?: 0

                StatsFilterHolderModel(onFilterSelect, tm, division).apply {
                    // If the first group has no name, division is null and the key is the text
                    // "TABLE_PARTS_null".
                    key("${filter.type.name}_${division}")
                    setHeader(filter)
                }.also { this@FootballMatchesController.add(it) }

                // For each group: an optional division title, a column-header row, then the rows
                // of the selected ladder.
                groups.forEach { group ->
                    if (groups.size > 1) {
                        // Division titles are added only when there are two or more groups. A
                        // single group is shown without a title, and a missing name becomes an
                        // empty title.
                        DivisionHolderModel().apply {
                            setTitle(group.getGroupName() ?: "")
                            setDivision(group.getGroupName() ?: "")
                        }.also { this@FootballMatchesController.add(it) }
                    }

                    // The second argument true marks this model as the column header. It carries
                    // no item, which is why setItem gets null.
                    FootballSportOverviewHolderModel(
                        tm,
                        true
                    ).apply {
                        // For example, a group named "A" gives the key "TABLE_PARTSAHEADER". Two
                        // groups with the same name would give the same key.
                        key("${table.type.name}${group.getGroupName()}HEADER")
                        setItem(null)
                    }.also { this@FootballMatchesController.add(it) }

                    // The selection is used as the index into the group's matchPartLadders. Any
                    // value other than 0 or 1 adds no rows, only the header. A group without that
                    // ladder index also adds no rows.
                    when (filter.selection) {
                        0 -> {
                            group.matchPartLadders?.getOrNull(0)?.rows?.forEach { partsRow ->
                                FootballSportOverviewHolderModel(
                                    tm,
                                    false
                                ).apply {
                                    // Row keys come from SportMarketsController.matchPartKey, the
                                    // same helper used for both choices.
                                    key(SportMarketsController.matchPartKey(partsRow))
                                    setItem(partsRow)
                                }.also { this@FootballMatchesController.add(it) }
                            }
                        }

                        1 -> {
                            group.matchPartLadders?.getOrNull(1)?.rows?.forEach { partsRow ->
                                FootballSportOverviewHolderModel(
                                    tm,
                                    false
                                ).apply {
                                    key(SportMarketsController.matchPartKey(partsRow))
                                    setItem(partsRow)
                                }.also { this@FootballMatchesController.add(it) }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the over/under goals section. It has the same layout as the match-part section, but its
     * filter options come from the data and up to four ladders can be selected.
     */
    private fun createOverUnder(competition: Competition.Football) {
        var table: ExpandableHeader
        // A null or empty list skips the whole section, header included.
        competition.overUnderLadders.takeIf { !it.isNullOrEmpty() }?.let { groups ->
            val collapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_GOALS, ""))
            // Uses the same pattern as the match-part header: empty label and empty key name. The
            // resulting id is "_TABLE_GOALS".
            table = ExpandableHeader(
                TableType.TABLE_GOALS, !collapsed, "", false, ""
            )
            ExpandCollapseHeaderModel(
                onExpand,
                tm,
                onFavorite,
                false,
                StatsType.FOOTBALL,
                false,
                false
            ).apply {
                id("${table.label}_${table.type.name}")
                setHeader(table)
            }.also { this@FootballMatchesController.add(it) }


            // When collapsed, only the header above is added.
            if (!collapsed) {
                val group = groups.getOrNull(0)
                val division = group?.getGroupName()
                // The options are the names of the first group's ladders, converted with toString.
                // If the first group has none, the option list is empty. Other groups are assumed
                // to list their ladders in the same order, because the same index is used for all
                // of them.
                val filter = FilterHeader(TableType.TABLE_GOALS, groups.getOrNull(0)?.overUnderLadders?.map {
                    it.name.toString()
                } ?: arrayListOf())
                // With no stored selection the default is index 2, the third ladder. For example,
                // with four ladders the third one is shown first.
                filter.selection = getFilterSelection(filter, division) ?: 2

                StatsFilterHolderModel(onFilterSelect, tm, division).apply {
                    // For example, a first group named "A" gives the key "TABLE_GOALS_A".
                    key("${filter.type.name}_${division}")
                    setHeader(filter)
                }.also { this@FootballMatchesController.add(it) }

                groups.forEach { group ->
                    if (groups.size > 1) {
                        // Like the match-part section, a division title is added only when there
                        // are two or more groups.
                        DivisionHolderModel().apply {
                            setTitle(group.getGroupName() ?: "")
                            setDivision(group.getGroupName() ?: "")
                        }.also { this@FootballMatchesController.add(it) }
                    }

                    // The first argument true marks this as the column header. Here the flag comes
                    // first, unlike the other holder models, and the item is set through
                    // item(null).
                    OverUnderHolderModel(true, tm).apply {
                        key("${table.type.name}${group.getGroupName()}HEADER")
                        item(null)
                    }.also { this@FootballMatchesController.add(it) }

                    // Only indexes 0 to 3 are handled. With five or more ladders, picking a later
                    // option adds only the header row for each group.
                    when (filter.selection) {
                        0 -> {
                            group.overUnderLadders?.getOrNull(0)?.rows?.forEach { partsRow ->
                                OverUnderHolderModel(
                                    false,
                                    tm
                                ).apply {
                                    // Each row key comes from SportMarketsController.overUnderKey,
                                    // the same helper used in every branch.
                                    key(SportMarketsController.overUnderKey(partsRow))
                                    item(partsRow)
                                }.also { this@FootballMatchesController.add(it) }
                            }
                        }

                        1 -> {
                            group.overUnderLadders?.getOrNull(1)?.rows?.forEach { partsRow ->
                                OverUnderHolderModel(
                                    false,
                                    tm
                                ).apply {
                                    key(SportMarketsController.overUnderKey(partsRow))
                                    item(partsRow)
                                }.also { this@FootballMatchesController.add(it) }

                            }
                        }

                        2 -> {
                            group.overUnderLadders?.getOrNull(2)?.rows?.forEach { partsRow ->
                                OverUnderHolderModel(
                                    false,
                                    tm
                                ).apply {
                                    key(SportMarketsController.overUnderKey(partsRow))
                                    item(partsRow)
                                }.also { this@FootballMatchesController.add(it) }
                            }
                        }

                        3 -> {
                            group.overUnderLadders?.getOrNull(3)?.rows?.forEach { partsRow ->
                                OverUnderHolderModel(
                                    false,
                                    tm
                                ).apply {
                                    key(SportMarketsController.overUnderKey(partsRow))
                                    item(partsRow)
                                }.also { this@FootballMatchesController.add(it) }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Adds the scorers section: a header, then, if expanded, one column-header row and one row per
     * scorer. It has no filter and no division titles.
     */
    private fun createScorersLadder(competition: Competition.Football) {
        // A null or empty scorer list skips the section, header included.
        competition.scorerLadder.takeIf { !it.isNullOrEmpty() }
            ?.let { scorerRows ->
                val collapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_SCORERS, ""))
                ExpandableHeader(
                    TableType.TABLE_SCORERS, !collapsed, "", false, ""
                ).let { header ->
                    ExpandCollapseHeaderModel(
                        onExpand,
                        tm,
                        onFavorite,
                        false,
                        StatsType.FOOTBALL,
                        false,
                        false
                    ).apply {
                        // The label is empty, so the id is "_TABLE_SCORERS".
                        id("${header.label}_${header.type.name}")
                        setHeader(header)
                    }.also { this@FootballMatchesController.add(it) }


                    if (!collapsed) {
                        // The true flag plus a null scorer row make the column header.
                        FootballScorersHolderModel(
                            tm,
                            true
                        ).apply {
                            // The key is just "TABLE_SCORERS". That is safe only because this
                            // section is built once per build.
                            key(header.type.name)
                            setScorerRow(null)
                        }.also { this@FootballMatchesController.add(it) }

                        scorerRows.forEach { scorerRow: CompetitionScorerRow ->
                            FootballScorersHolderModel(
                                tm,
                                false
                            ).apply {
                                // Each scorer row's key comes from
                                // SportMarketsController.scorerKey.
                                key(SportMarketsController.scorerKey(scorerRow))
                                setScorerRow(scorerRow)
                            }.also { this@FootballMatchesController.add(it) }
                        }
                    }
                }
            }
    }

    /**
     * Adds one collapsible section per points table. A null tables list adds nothing.
     */
    private fun createTables(competition: Competition.Football) {
        competition.tables?.forEach { table ->
            val collapsed = data.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TABLE_POINTS, table.name))
            // The label falls back to "" for a null name, while the raw table.name is passed as
            // the last argument. For example, a table named "Group B" gets the id "Group
            // B_TABLE_POINTS".
            ExpandableHeader(
                TableType.TABLE_POINTS, !collapsed, table.name ?: "", false, table.name
            ).let { header ->
                ExpandCollapseHeaderModel(
                    onExpand,
                    tm,
                    onFavorite,
                    false,
                    StatsType.FOOTBALL,
                    false,
                    false
                ).apply {
                    id("${header.label}_${header.type.name}")
                    setHeader(header)
                }.also { this@FootballMatchesController.add(it) }

                if (!collapsed) {
                    // The filter and rows are added only when the table has an overall ladder.
                    // Without one, the expanded section shows just its header, even if home, away
                    // or form data exist.
                    if (table.overall != null) {
                        // Four options: 0 overall, 1 home, 2 away, 3 form. The index is matched in
                        // the when below.
                        val filterHeader = FilterHeader(
                        TableType.TABLE_POINTS,
                        listOf(
                            "stats.filter.total", "stats.filter.home",
                            "stats.filter.away", "stats.filter.form"
                        )
                        )
                        // Keyed by table name, so each table keeps its own selection. The default
                        // is 0, the overall ladder.
                        filterHeader.selection =
                            getFilterSelection(filterHeader, table.name) ?: 0
                        StatsFilterHolderModel(
                            onFilterSelect, tm, table.name
                        ).apply {
                            // For example, a table named "Group B" gets the key
                            // "TABLE_POINTS_Group B".
                            key("${filterHeader.type.name}_${table.name}")
                            setHeader(filterHeader)
                        }.also { this@FootballMatchesController.add(it) }

                        // Values outside 0 to 3 add only the filter row, with no column header and
                        // no rows.
                        when (filterHeader.selection) {
                            0 -> {
                                FootballSportOverviewHolderModel(
                                    tm,
                                    true
                                ).apply {
                                    // The column-header key combines the header's groupName, the
                                    // table name and the suffix "HEADER". Branches 0, 1 and 2
                                    // build the same key, which is fine because only one branch
                                    // runs for each table.
                                    key("${header.groupName}${table.name}HEADER")
                                    setItem(null)
                                }.also { this@FootballMatchesController.add(it) }

                                table.overall?.rows?.forEach { overviewRow ->
                                    FootballSportOverviewHolderModel(
                                        tm,
                                        false
                                    ).apply {
                                        // Row keys combine the header label with the team name
                                        // through SportMarketsController.overviewRowKey, so rows
                                        // in different tables get different keys.
                                        key(SportMarketsController.overviewRowKey(header.label, overviewRow.name))
                                        setItem(overviewRow)
                                    }.also { this@FootballMatchesController.add(it) }
                                }

                                // A legend is shown only for the overall view: one entry per rank
                                // flag that LadderUtils.collectRankFlags returns for the overall
                                // rows.
                                table.overall?.rows?.let { LadderUtils.INSTANCE.collectRankFlags(it) }?.forEach { flag: RankFlag ->
                                    LegendHolderModel(tm).apply {
                                        // For example, "Group B" with a flag named PROMOTION gives
                                        // the id "Group B_PROMOTION". A repeated flag would repeat
                                        // the id.
                                        id("${header.label}_${flag.name}")
                                        setRankFlag(flag)
                                    }.also {
                                        this@FootballMatchesController.add(
                                            it
                                        )
                                    }
                                }
                            }

                            1 -> {
                                FootballSportOverviewHolderModel(
                                    tm,
                                    true
                                ).apply {
                                    key("${header.groupName}${table.name}HEADER")
                                    setItem(null)
                                }.also { this@FootballMatchesController.add(it) }

                                // A null home ladder leaves only the column header.
                                table.home?.rows?.forEach { overviewRow ->
                                    FootballSportOverviewHolderModel(
                                        tm,
                                        false
                                    ).apply {
                                        key(SportMarketsController.overviewRowKey(header.label, overviewRow.name))
                                        setItem(overviewRow)
                                    }.also { this@FootballMatchesController.add(it) }
                                }
                            }

                            2 -> {
                                FootballSportOverviewHolderModel(
                                    tm,
                                    true
                                ).apply {
                                    key("${header.groupName}${table.name}HEADER")
                                    setItem(null)
                                }.also { this@FootballMatchesController.add(it) }

                                // A null away ladder leaves only the column header.
                                table.away?.rows?.forEach { overviewRow ->
                                    FootballSportOverviewHolderModel(
                                        tm,
                                        false
                                    ).apply {
                                        key(SportMarketsController.overviewRowKey(header.label, overviewRow.name))
                                        setItem(overviewRow)
                                    }.also { this@FootballMatchesController.add(it) }
                                }
                            }

                            3 -> {
                                // The form view uses FormHolderModel instead of the overview
                                // model, with the same true/null column-header pattern.
                                FormHolderModel(
                                    tm,
                                    true
                                ).apply {
                                    key("${header.groupName}${table.name}HEADER")
                                    item(null)
                                }.also { this@FootballMatchesController.add(it) }

                                table.form?.rows?.forEach { formRow ->
                                    FormHolderModel(
                                        tm,
                                        false
                                    ).apply {
                                        // Form rows use their own key helper, overviewFormRowKey,
                                        // with the same label and row name as the overview rows.
                                        key(SportMarketsController.overviewFormRowKey(header.label, formRow.name))
                                        item(formRow)
                                    }.also { this@FootballMatchesController.add(it) }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

}
