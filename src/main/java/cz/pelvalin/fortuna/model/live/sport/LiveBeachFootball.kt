/*
 * Holds both teams' goals per period for a live beach football match, using the fourth-period
 * field as the running total for display and overtime.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveBeachFootball(
    val period: Byte = 0,
    val goalsTeam1Period1: Byte = 0,
    val goalsTeam1Period2: Byte = 0,
    val goalsTeam1Period3: Byte = 0,
    val goalsTeam1Period4: Byte = 0,
    val goalsTeam2Period1: Byte = 0,
    val goalsTeam2Period2: Byte = 0,
    val goalsTeam2Period3: Byte = 0,
    val goalsTeam2Period4: Byte = 0
) : LiveMatch() {

    val goalsTeam1: Byte
        get() = goalsTeam1Period4

    /**
     * Overtime goals are the fourth-period total minus periods one to three, for example 7 - 2 - 1
     * - 3 = 1, with the Int result cut back to Byte.
     */
    val goalsTeam1Overtime: Byte
        get() = (goalsTeam1Period4 - goalsTeam1Period1 - goalsTeam1Period2 - goalsTeam1Period3).toByte()

    val goalsTeam2: Byte
        get() = goalsTeam2Period4

    val goalsTeam2Overtime: Byte
        get() = (goalsTeam2Period4 - goalsTeam2Period1 - goalsTeam2Period2 - goalsTeam2Period3).toByte()

    override val team1CollapsedScore: String get() = "$goalsTeam1"

    override val team2CollapsedScore: String get() = "$goalsTeam2"
}
