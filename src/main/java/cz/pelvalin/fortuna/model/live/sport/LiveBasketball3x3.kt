/*
 * Holds both teams' points for a live match, defaulting to zero.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveBasketball3x3(
    val team1Points: Short = 0,
    val team2Points: Short = 0
) : LiveMatch()
