/*
 * Holds a live curling snapshot for two teams: per-end scores for ten regular ends plus one
 * overtime slot each, totals, a mutable current end and the team holding the last stone. The
 * collapsed score properties use actualEnd to pick the score of the current end for each team.
 * getServer reports the last-stone team. Both read state set after construction, so actualEnd and
 * lastStone must be assigned before those values mean anything.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveCurling(
        val team1End1: Byte = 0,
        val team1End2: Byte = 0,
        val team1End3: Byte = 0,
        val team1End4: Byte = 0,
        val team1End5: Byte = 0,
        val team1End6: Byte = 0,
        val team1End7: Byte = 0,
        val team1End8: Byte = 0,
        val team1End9: Byte = 0,
        val team1End10: Byte = 0,
        val team2End1: Byte = 0,
        val team2End2: Byte = 0,
        val team2End3: Byte = 0,
        val team2End4: Byte = 0,
        val team2End5: Byte = 0,
        val team2End6: Byte = 0,
        val team2End7: Byte = 0,
        val team2End8: Byte = 0,
        val team2End9: Byte = 0,
        val team2End10: Byte = 0,
        val team1Overtime: Byte = 0,
        val team2Overtime: Byte = 0,
        val ends: Byte = 0,
        val totalScoreTeam1: Int = 0,
        val totalScoreTeam2: Int = 0
) : LiveMatch() {

    // Ends are numbered from 1; an unset or non-positive value reads as the first end
    var actualEnd: Byte = 0
        get() = if(field <= 0) 1 else field

    // Only team 1 or team 2 are valid; anything else reads as 0
    var lastStone: Byte = 0
        get() = if (field in 1..2) field else 0

    /**
     * Gives the team with the last stone, 1 or 2, or 0 when none is set; for example, lastStone
     * set to 5 reads as 0.
     */
    override fun getServer(): Byte = if (lastStone in 1..2) lastStone else 0

    /**
     * Maps the current end to its score: end 3 gives team1End3 and 11 gives the overtime score. An
     * unset or negative actualEnd reads as 1, and 12 or more falls to "0".
     */
    override val team1CollapsedScore: String get() = when(actualEnd) {
        1.toByte() -> team1End1.toString()
        2.toByte() -> team1End2.toString()
        3.toByte() -> team1End3.toString()
        4.toByte() -> team1End4.toString()
        5.toByte() -> team1End5.toString()
        6.toByte() -> team1End6.toString()
        7.toByte() -> team1End7.toString()
        8.toByte() -> team1End8.toString()
        9.toByte() -> team1End9.toString()
        10.toByte() -> team1End10.toString()
        11.toByte() -> team1Overtime.toString()
        else -> "0"
    }

    /**
     * Uses the same end-to-field mapping as team 1, so both teams always show the same end.
     */
    override val team2CollapsedScore: String get() = when(actualEnd) {
        1.toByte() -> team2End1.toString()
        2.toByte() -> team2End2.toString()
        3.toByte() -> team2End3.toString()
        4.toByte() -> team2End4.toString()
        5.toByte() -> team2End5.toString()
        6.toByte() -> team2End6.toString()
        7.toByte() -> team2End7.toString()
        8.toByte() -> team2End8.toString()
        9.toByte() -> team2End9.toString()
        10.toByte() -> team2End10.toString()
        11.toByte() -> team2Overtime.toString()
        else -> "0"
    }
}
