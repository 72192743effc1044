/*
 * Only name lacks a default, so callers must pass it, even as null.
 */
package melnotro.jalvedor3

data class TournamentData (
    val tournamentId : Int? = null,
    val names: Map<String, String>? = null,
    val name: String?
)
