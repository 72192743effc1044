package melnotro.matches

/**
 * How many matches a filter leaves in one competition (the league id of the category lists).
 */
data class CompetitionMatches(
    val leagueId: String,
    val matchCount: Int,
)
