/*
 * Models an inline hockey live score as per-team goal counts for five quarters plus fifth-quarter
 * penalties, on top of the shared LiveMatch fields. The collapsed score shows the Quarter5 counts,
 * and the overtime-only goals subtract the main total from them.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveInlineHockey(

        val actualQuarter: Byte = 0,
        val goalsTeam1: Byte = 0,
        val goalsTeam1Quarter1: Byte = 0,
        val goalsTeam1Quarter2: Byte = 0,
        val goalsTeam1Quarter3: Byte = 0,
        val goalsTeam1Quarter4: Byte = 0,
        val goalsTeam1Quarter5: Byte = 0,
        val goalsTeam2: Byte = 0,
        val goalsTeam2Quarter1: Byte = 0,
        val goalsTeam2Quarter2: Byte = 0,
        val goalsTeam2Quarter3: Byte = 0,
        val goalsTeam2Quarter4: Byte = 0,
        val goalsTeam2Quarter5: Byte = 0,
        val penaltyTeam1Quarter5: Byte = 0,
        val penaltyTeam2Quarter5: Byte = 0

) : LiveMatch() {

    /**
     * Subtracts in Int, then narrows to Byte, so results outside -128..127 wrap. Example:
     * goalsTeam1Quarter5 = 4 and goalsTeam1 = 3 give 1.
     */
    val goalsTeam1OnlyOvertime: Byte
        get() = (goalsTeam1Quarter5 - goalsTeam1).toByte()

    val goalsTeam2OnlyOvertime: Byte
        get() = (goalsTeam2Quarter5 - goalsTeam2).toByte()

    override val team1CollapsedScore: String?
        get() = goalsTeam1Quarter5.toString()

    override val team2CollapsedScore: String?
        get() = goalsTeam2Quarter5.toString()
}
