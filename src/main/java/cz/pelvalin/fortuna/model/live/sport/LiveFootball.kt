/*
 * Holds a live football match's counters per team, all defaulting to 0; of them only the match
 * goals feed the collapsed score.
 */
package cz.pelvalin.fortuna.model.live.sport

/**
 * Live match model for football: goals, half-time goals, corners, cards and substitutions.
 */
data class LiveFootball(
    val team1Goals: Byte = 0,
    val team2Goals: Byte = 0,
    val half1Team1Goals: Byte = 0,
    val half1Team2Goals: Byte = 0,
    val team1Corners: Byte = 0,
    val team2Corners: Byte = 0,
    val team1YellowCards: Byte = 0,
    val team2YellowCards: Byte = 0,
    val team1RedCards: Byte = 0,
    val team2RedCards: Byte = 0,
    val team1Substitutions: Byte = 0,
    val team2Substitutions: Byte = 0
) : LiveMatch() {

    /**
     * The collapsed row shows the whole-match goals, not the half-time ones, as a plain number.
     */
    override val team1CollapsedScore: String
        get() = team1Goals.toString()

    override val team2CollapsedScore: String
        get() = team2Goals.toString()
}
