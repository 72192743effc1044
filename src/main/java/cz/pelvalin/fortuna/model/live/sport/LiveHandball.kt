/*
 * Holds live handball per-team tallies (goals, first-half goals, seven-metre throws,
 * disqualifications), all zero by default.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveHandball(
        val team1Goals: Byte = 0,
        val team2Goals: Byte = 0,
        val half1Team1Goals: Byte = 0,
        val half1Team2Goals: Byte = 0,
        val team1Throws7M: Byte = 0,
        val team2Throws7M: Byte = 0,
        val team1Disq: Byte = 0,
        val team2Disq: Byte = 0
) : LiveMatch() {

    /**
     * The collapsed score shows goals, not the first-half goals.
     */
    override val team1CollapsedScore get() = team1Goals.toString()

    override val team2CollapsedScore get() = team2Goals.toString()
}
