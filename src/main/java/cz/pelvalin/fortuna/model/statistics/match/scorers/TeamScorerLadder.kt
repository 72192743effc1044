/*
 * Couples a team name map with that team's scorer rows, which may be any ScorerRow subtype; both
 * fields default to null.
 */
package cz.pelvalin.fortuna.model.statistics.match.scorers

import cz.pelvalin.fortuna.model.statistics.competition.scorers.ScorerRow

data class TeamScorerLadder<R: ScorerRow>(
    val teamName: Map<String, String>? = null,
    val scorerLadder: List<R>? = null
)
