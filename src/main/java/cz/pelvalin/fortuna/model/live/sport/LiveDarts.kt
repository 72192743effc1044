/*
 * Holds a live darts snapshot: each player's leg and set scores and count of 180s, whose turn it
 * is, best-of limits for legs and sets, and the match format, which is null when not given.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveDarts(
        val player1LegScore: Short = 0,
        val player2LegScore: Short = 0,
        val turn: Short = 0,
        val player1SetScore: Short = 0,
        val player2SetScore: Short = 0,
        val bestOfLegs: Short = 0,
        val bestOfSets: Short = 0,
        val player1OneHundredEighties: Short = 0,
        val player2OneHundredEighties: Short = 0,
        val type: LiveDartsMatchType? = null
) : LiveMatch() {

    enum class LiveDartsMatchType {
        LEGS_ONLY, SETS_AND_LEGS
    }
}
