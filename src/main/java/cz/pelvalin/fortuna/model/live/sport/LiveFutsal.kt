/*
 * Holds live futsal per-team tallies, all zero by default; the collapsed scores from LiveMatch use
 * goals alone.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveFutsal(
        val team1Goals: Byte = 0,
        val team2Goals: Byte = 0,
        val team1YellowCards: Byte = 0,
        val team2YellowCards: Byte = 0,
        val team1Penalty: Byte = 0,
        val team2Penalty: Byte = 0
) : LiveMatch() {

    /**
     * A goal byte of 3 gives "3".
     */
    override val team1CollapsedScore get() = team1Goals.toString()

    override val team2CollapsedScore get() = team2Goals.toString()
}
