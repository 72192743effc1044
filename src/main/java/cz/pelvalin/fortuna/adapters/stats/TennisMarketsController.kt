/*
 * Builds the UI models for a tennis match-statistics screen from the current
 * MatchDetailStatistics. buildModels makes two passes over the same four sections (duel, home
 * player, away player, ladder). The first pass adds only sections whose table key is in
 * favoritesStats and the second adds the rest, so favorited sections are added first. Each section
 * adds an expand/collapse header and, only when its key is absent from collapsedStats, the body
 * rows below it. Header models receive the constructor's onExpand and onFavorite callbacks
 * together with the translations repository used for every label.
 */
package cz.pelvalin.fortuna.adapters.stats

import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.enums.RocketMatchType
import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.TennisMatch
import cz.pelvalin.fortuna.model.statistics.view.ExpandableHeader
import cz.pelvalin.fortuna.model.statistics.view.TableType
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.requestModelBuildOnChange

import melnotro.matchdetail2.MatchDetailStatistics
import melnotro.statistics.DuelRatioModel
import melnotro.statistics.EmptyHolderModel
import melnotro.statistics.ExpandCollapseHeaderModel
import melnotro.statistics.TennisLadderHeaderHolderModel
import melnotro.statistics.TennisLadderItemHolderModel
import melnotro.statistics.TennisMatchInfoHolderModel
import melnotro.statistics.TennisRingHolderModel
import app.core.LadderUtils
import app.core.TextFormatter

/**
 * The two callbacks are passed unchanged to every section header. tm supplies all plain and
 * formatted texts.
 */
class TennisMarketsController(
    private val onExpand: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val onFavorite: (ExpandableHeader, Boolean, StatsType) -> Unit,
    private val tm: TranslationsRepository,
) : SportMarketsController() {

    /**
     * Starts from a placeholder built on a default TennisMatch with empty lists, an empty map and
     * null, so createModels has a value to read before real statistics are assigned.
     */
    override var data:
        MatchDetailStatistics<*> by requestModelBuildOnChange<MatchDetailStatistics<*>>(
            initialValue = MatchDetailStatistics(
                TennisMatch(),
                emptyList<String>(),
                emptyList<String>(),
                emptyMap(),
                null,
            ),
        )

    /**
     * Adds nothing at all, not even the header, when the match is null. The header label is the
     * formatted "matches" text with the away player's name, or an empty string when there is no
     * preview or name.
     */
    private fun createAwayPlayerStats(favorite: Boolean, stats: MatchDetailStatistics<TennisMatch>) {
        val m = stats.match ?: return
        val label = m.preview?.away?.name
        // The same AWAY key, built with a null second argument, is checked against both the
        // favorites and the collapsed sets.
        val isFavorite = stats.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.AWAY, null))
        // For each section, isFavorite is the same in both passes, so the section is built in at
        // most one of them. With the key favorited, the true pass builds it and the false pass
        // skips it.
        if (favorite == isFavorite) {
            val collapsed = stats.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.AWAY, null))
            val headerData = ExpandableHeader(
                type = TableType.AWAY,
                isExpanded = !collapsed,
                label = tm.format("stats.header.matches", label.orEmpty()),
                isFavorited = isFavorite,
                null,
            )
            // The id joins the label and the type name. A label "L" gives "L_AWAY".
            add(
                ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.TENNIS, false, false)
                    .setId(headerData.label + "_" + headerData.type.name).setHeader(headerData),
            )

            if (!collapsed) {
                // The ring summary appears only when awayTeamMatches exists. Its key is the away
                // name followed by "TENNIS_RING".
                m.awayTeamMatches?.let {
                    add(
                        TennisRingHolderModel(tm)
                            .key(label + "TENNIS_RING")
                            .setMatches(it)
                            .setAnimating(selected),
                    )
                }

                // The "AWAY" suffix gives a match a key that differs from its key in the home
                // section, which uses "HOME", and in the duel list, which has no suffix.
                m.awayTeamMatches?.results?.forEach {
                    add(
                        TennisMatchInfoHolderModel(tm)
                            .key(SportMarketsController.tennisMatchKey(it) + "AWAY")
                            .setResult(it),
                    )
                }
            }
        }
    }

    /**
     * Unlike the player sections, this one builds its header even when the match is null. In that
     * case the body falls through to the empty placeholder.
     */
    private fun createDuels(favorite: Boolean, stats: MatchDetailStatistics<TennisMatch>) {
        val isFavorite = stats.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.DUEL, null))
        if (favorite == isFavorite) {
            val collapsed = stats.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.DUEL, null))
            val headerData = ExpandableHeader(
                type = TableType.DUEL,
                isExpanded = !collapsed,
                label = tm.get("stats.header.duel"),
                isFavorited = isFavorite,
                null,
            )

            add(
                ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.TENNIS, false, false)
                    .setId(headerData.label + "_" + headerData.type.name).setHeader(headerData),
            )

            if (!collapsed) {
                val results = stats.match?.duelMatches?.results
                // When results are null or empty, only the "no data" placeholder is added. The win
                // ratio is shown only alongside at least one result.
                if (!results.isNullOrEmpty()) {
                    stats.match?.duelMatches?.winRatio?.let {
                        add(
                            DuelRatioModel().id(headerData.type.name).winRatio(it)
                                .selected(selected),
                        )
                    }

                    // results is known to be non-null and non-empty here, so each duel result
                    // becomes one info row.
                    results.forEach {
                        add(
                            TennisMatchInfoHolderModel(tm)
                                .key(SportMarketsController.tennisMatchKey(it))
                                .setResult(it),
                        )
                    }
                } else {
                    add(
                        EmptyHolderModel().setTitle(headerData.type.name + "EMPTY")
                            .setDivision(tm.get("stats.duel.nodata")),
                    )
                }
            }
        }
    }

    /**
     * Mirrors the away section, using the HOME key, homeTeamMatches and the "HOME" key suffix.
     */
    private fun createHomePlayerStats(favorite: Boolean, stats: MatchDetailStatistics<TennisMatch>) {
        val m = stats.match ?: return
        val label = m.preview?.home?.name
        val isFavorite = stats.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.HOME, null))
        if (favorite == isFavorite) {
            val collapsed = stats.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.HOME, null))
            val headerData = ExpandableHeader(
                type = TableType.HOME,
                isExpanded = !collapsed,
                label = tm.format("stats.header.matches", label.orEmpty()),
                isFavorited = isFavorite,
                null,
            )

            add(
                ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.TENNIS, false, false)
                    .setId(headerData.label + "_" + headerData.type.name).setHeader(headerData),
            )

            if (!collapsed) {
                m.homeTeamMatches?.let {
                    add(
                        TennisRingHolderModel(tm)
                            .key(label + "TENNIS_RING")
                            .setMatches(it)
                            .setAnimating(selected),
                    )
                }

                m.homeTeamMatches?.results?.forEach {
                    add(
                        TennisMatchInfoHolderModel(tm)
                            .key(SportMarketsController.tennisMatchKey(it) + "HOME")
                            .setResult(it),
                    )
                }
            }
        }
    }

    /**
     * Needs both a match and a tennisLadder. Without either, the section adds nothing, header
     * included.
     */
    private fun createLadder(favorite: Boolean, stats: MatchDetailStatistics<TennisMatch>) {
        val event = stats.match ?: return
        val ladder = event.tennisLadder ?: return
        // Only Gender.M picks the men's title. Any other value, including null, picks the women's
        // title.
        val titleRes = if (ladder.gender == Gender.M) "stats.tennis.ladder.header.men" else "stats.tennis.ladder.header.women"
        val title = tm.get(titleRes)
        val isFavorite = stats.favoritesStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TENNIS, null))
        if (favorite == isFavorite) {
            // Collapse state is looked up with an empty-string second argument, the same value
            // passed as the header's last field. The favorite lookup uses null.
            val collapsed = stats.collapsedStats.contains(LadderUtils.INSTANCE.buildTableKey(TableType.TENNIS, ""))
            val headerData = ExpandableHeader(
                type = TableType.TENNIS,
                isExpanded = !collapsed,
                label = title,
                isFavorited = isFavorite,
                "",
            )

            add(
                ExpandCollapseHeaderModel(onExpand, tm, onFavorite, true, StatsType.TENNIS, false, false)
                    .setId(headerData.label + "_" + headerData.type.name).setHeader(headerData),
            )

            if (!collapsed) {
                val matchType = ladder.matchType
                // Doubles prefer the participant names from the match detail
                val md = if (matchType == RocketMatchType.DOUBLE) stats.matchDetail?.data else null
                // For doubles, the match-detail participant names take precedence. A missing
                // detail or name falls back to the preview name. Singles always use the preview
                // names.
                val awayName = md?.participantA1 ?: event.preview?.away?.name
                val homeName = md?.participantH1 ?: event.preview?.home?.name

                // The ladder header's gender defaults to M when the ladder has none.
                add(
                    TennisLadderHeaderHolderModel(tm).setId(headerData.type.name)
                        .setGender(ladder.gender ?: Gender.M),
                )

                // Each row is highlighted when it names one of the two players, by the rule in
                // highlight. A null rows list adds only the ladder header.
                ladder.rows?.forEach { row ->
                    val highlight = matchType.highlight(
                        awayName,
                        homeName,
                        row.name,
                    )
                    add(
                        TennisLadderItemHolderModel().setId(row.name)
                            .setLadderRow(row)
                            .setHighlighted(highlight),
                    )
                }
            }
        }
    }

    /**
     * The cast is unchecked, so at runtime only the raw MatchDetailStatistics class is checked.
     * Each call adds the sections in the order duel, home, away, ladder.
     */
    private fun createModels(favorite: Boolean) {
        @Suppress("UNCHECKED_CAST")
        val stats = data as MatchDetailStatistics<TennisMatch>
        createDuels(favorite, stats)
        createHomePlayerStats(favorite, stats)
        createAwayPlayerStats(favorite, stats)
        createLadder(favorite, stats)
    }

    // Singles rows match by substring; doubles rows match "name initial" in either word order
    // against the accent-stripped player names.
    private fun RocketMatchType?.highlight(
        awayName: String?,
        homeName: String?,
        rowName: String?,
    ): Boolean = when {
        // A row without a name is never highlighted.
        rowName == null -> false
        // Singles use a plain, case-sensitive substring test of the row name against the raw
        // player names, without stripping accents.
        this == RocketMatchType.SINGLE -> homeName?.contains(rowName) == true || awayName?.contains(
            rowName,
        ) == true
        else -> {
            // This branch serves DOUBLE and also a null or any other match type.
            val split = rowName.split(" ")
            when (split.size) {
                0 -> false
                else -> {
                    // Only the first two words are used. For the row "Lee Ann", first is "Lee",
                    // second is "Ann", and the initials are "L" and "A".
                    val first = split[0]
                    val second = if (split.size == 1) null else split[1]
                    val firstInitial = if (split.size == 1) null else split[0].firstOrNull()?.toString()
                    val secondInitial = if (split.size == 1) null else split[1].firstOrNull()?.toString()
                    // Continuing the example, this gives "Lee A" and "Ann L", so either word order
                    // of surname and initial is matched.
                    val firstWithInitial = first + " " + secondInitial.orEmpty()
                    val secondWithInitial = second.orEmpty() + " " + firstInitial.orEmpty()
                    // Only the player names are accent-stripped, not the row name. A home name
                    // "Lee A./Kim B." contains "Lee A", so the row is highlighted.
                    listOf(
                        TextFormatter.instance.stripAccents(homeName.orEmpty()),
                        TextFormatter.instance.stripAccents(awayName.orEmpty()),
                    ).any { player ->
                        player.contains(firstWithInitial) || player.contains(secondWithInitial)
                    }
                }
            }
        }
    }

    /**
     * The favorited pass runs first, so favorited sections precede the others in the built list.
     */
    override fun buildModels() {
        createModels(true)
        createModels(false)
    }
}
