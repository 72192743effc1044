/*
 * Carries a live hockey period number and per-team goal and penalty counts, each defaulting to
 * zero. Collapsed scores show the period-four goal fields, and the overtime-only getters subtract
 * goalsTeam1 or goalsTeam2 from them.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveHockey(
        val period: Byte = 0,
        val goalsTeam1Period1: Byte = 0,
        val goalsTeam1Period2: Byte = 0,
        val goalsTeam1Period3: Byte = 0,
        val goalsTeam2Period1: Byte = 0,
        val goalsTeam2Period2: Byte = 0,
        val goalsTeam2Period3: Byte = 0,
        val penaltyTeam1Period4: Byte = 0,
        val penaltyTeam2Period4: Byte = 0,
        val goalsTeam1: Byte = 0,
        val goalsTeam2: Byte = 0,
        val goalsTeam1Period4: Byte = 0,
        val goalsTeam2Period4: Byte = 0
) : LiveMatch() {

    /**
     * With goalsTeam1Period4 at 5 and goalsTeam1 at 4 this gives 1; the Int difference is narrowed
     * back to Byte.
     */
    val goalsTeam1OnlyOvertime: Byte
        get() = (this.goalsTeam1Period4 - this.goalsTeam1).toByte()

    val goalsTeam2OnlyOvertime: Byte
        get() = (this.goalsTeam2Period4 - this.goalsTeam2).toByte()

    override val team1CollapsedScore get() = goalsTeam1Period4.toString()

    override val team2CollapsedScore get() = goalsTeam2Period4.toString()

}
