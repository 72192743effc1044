package cz.pelvalin.fortuna.model.statistics.match.duel

import cz.pelvalin.fortuna.model.statistics.sport.enums.MatchSideType
import cz.pelvalin.fortuna.model.statistics.sport.enums.ResultType

/**
 * A played match of a team, with its result.
 */
class MatchInfoResult : MatchInfo() {
    val score: String? = null
    val winner: MatchSideType? = null
    /** The result from the side of the team whose matches these are. */
    val preferredSideResult: ResultType? = null
}
