package cz.pelvalin.fortuna.model.statistics.match.duel

/**
 * A played match of a team, with its result.
 */
class MatchInfoResult : MatchInfo()
