/*
 * Groups tennis ladder rows under one gender and one match type. Every field defaults to null, so
 * a ladder can be built with no arguments and read code must handle missing rows.
 */
package cz.pelvalin.fortuna.model.statistics.sport.tennis.competition.ladder

import cz.pelvalin.fortuna.model.statistics.sport.enums.Gender
import cz.pelvalin.fortuna.model.statistics.sport.enums.RocketMatchType

data class TennisLadder(
    val gender: Gender? = null,
    val matchType: RocketMatchType? = null,
    val rows: List<TennisLadderRow>? = null
)
