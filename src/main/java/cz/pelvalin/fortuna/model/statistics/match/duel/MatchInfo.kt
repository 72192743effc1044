package cz.pelvalin.fortuna.model.statistics.match.duel

/**
 * A match of a team, as the previous/next and head-to-head lists hold it.
 */
open class MatchInfo
