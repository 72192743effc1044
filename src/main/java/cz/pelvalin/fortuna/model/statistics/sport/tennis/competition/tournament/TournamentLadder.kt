/*
 * Holds a tournament ladder: gender, match type and a surface type alongside a list of rows, with
 * every field nullable and defaulting to null.
 */
package cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.tournament

import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.enums.RocketMatchType
import cz.pelvalin.fortuna.model.statistics.sport.enums.SurfaceType

data class TournamentLadder(
    val gender: Gender? = null,
    val matchType: RocketMatchType? = null,
    val winRatioSurfaceType: SurfaceType? = null,
    val rows: List<TournamentRow>? = null
)
