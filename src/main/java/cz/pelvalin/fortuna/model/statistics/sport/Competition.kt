/*
 * Models the competition statistics available for each sport as a closed set of data classes.
 * Every field is nullable and defaults to null, so an instance can be built from only the sections
 * that exist and an absent section stays null. Most sports combine league tables with
 * sport-specific ladders, while tennis holds tournament and ranking ladder objects instead.
 */
package cz.pelvalin.fortuna.model.statistics.sport

import cz.pelvalin.fortuna.model.statistics.competition.averagescore.AverageScoreRow
import cz.pelvalin.fortuna.model.statistics.competition.matchparts.CompetitionMatchPartLadderGroup
import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderRow
import cz.pelvalin.fortuna.model.statistics.competition.overunder.OverUnderTableGroup
import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionAssistsPointsScorerRow
import cz.pelvalin.fortuna.model.statistics.competition.scorers.CompetitionScorerRow
import cz.pelvalin.fortuna.model.statistics.competition.table.CompetitionTable
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder.TennisLadder
import cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.tournament.TournamentLadder

/**
 * Sealed, so every subtype is declared here; adding a sport makes exhaustive when expressions over
 * Competition fail to compile until they handle the new case.
 */
sealed class Competition {

    data class Baseball(
            val tables: List<CompetitionTable>? = null,
            val overUnderLadders: List<OverUnderTableGroup<OverUnderRow>>? = null
    ) : Competition()

    /**
     * Basketball and Handball have the same fields, but generated equals checks the class, so
     * instances with identical contents are never equal across the two.
     */
    data class Basketball(
            val tables: List<CompetitionTable>? = null,
            val averageScoreLadder: List<AverageScoreRow>? = null
    ) : Competition()

    data class Floorball(
            val tables: List<CompetitionTable>? = null,
            val overUnderLadders: List<OverUnderTableGroup<OverUnderRow>>? = null,
            val matchPartLadders: List<CompetitionMatchPartLadderGroup>? = null
    ) : Competition()

    /**
     * Football's scorer ladder uses CompetitionScorerRow, while Hockey's field of the same name
     * uses CompetitionAssistsPointsScorerRow.
     */
    data class Football(
            val tables: List<CompetitionTable>? = null,
            val overUnderLadders: List<OverUnderTableGroup<OverUnderRow>>? = null,
            val matchPartLadders: List<CompetitionMatchPartLadderGroup>? = null,
            val scorerLadder: List<CompetitionScorerRow>? = null
    ) : Competition()

    data class Futsal(
            val tables: List<CompetitionTable>? = null,
            val matchPartLadders: List<CompetitionMatchPartLadderGroup>? = null
    ) : Competition()

    data class Handball(
            val tables: List<CompetitionTable>? = null,
            val averageScoreLadder: List<AverageScoreRow>? = null
    ) : Competition()

    data class Hockey(
            val tables: List<CompetitionTable>? = null,
            val overUnderLadders: List<OverUnderTableGroup<OverUnderRow>>? = null,
            val matchPartLadders: List<CompetitionMatchPartLadderGroup>? = null,
            val scorerLadder: List<CompetitionAssistsPointsScorerRow>? = null
    ) : Competition()

    /**
     * Tennis carries no tables; with both fields left null the instance holds no statistics at
     * all.
     */
    data class Tennis(
            val tournamentLadder: TournamentLadder? = null,
            val tennisLadder: TennisLadder? = null
    ) : Competition()

    /**
     * Same fields as Baseball, yet a separate class, so the two are told apart by type.
     */
    data class Volleyball(
            val tables: List<CompetitionTable>? = null,
            val overUnderLadders: List<OverUnderTableGroup<OverUnderRow>>? = null
    ) : Competition()
}
