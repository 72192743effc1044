/*
 * Holds a live floorball score by period; overtime-only goals are derived from the Period4 totals,
 * which also form the collapsed score.
 */
package cz.pelvalin.fortuna.model.live.sport

/**
 * Live match model for floorball. The Period4 counts are the totals of the whole match, overtime
 * included.
 */
data class LiveFloorball(
    val period: Byte = 0,
    val goalsTeam1Period1: Byte = 0,
    val goalsTeam1Period2: Byte = 0,
    val goalsTeam1Period3: Byte = 0,
    val goalsTeam1Period4: Byte = 0,
    val goalsTeam2Period1: Byte = 0,
    val goalsTeam2Period2: Byte = 0,
    val goalsTeam2Period3: Byte = 0,
    val goalsTeam2Period4: Byte = 0,
    val penaltyTeam1Period4: Byte = 0,
    val penaltyTeam2Period4: Byte = 0
) : LiveMatch() {

    /**
     * Match total minus the three regular periods, e.g. 5 - 1 - 2 - 1 = 1 overtime goal; the Int
     * difference is narrowed back to Byte.
     */
    val goalsTeam1OnlyPeriod4: Byte
        get() = (goalsTeam1Period4 - goalsTeam1Period1 - goalsTeam1Period2 - goalsTeam1Period3).toByte()

    val goalsTeam2OnlyPeriod4: Byte
        get() = (goalsTeam2Period4 - goalsTeam2Period1 - goalsTeam2Period2 - goalsTeam2Period3).toByte()

    override val team1CollapsedScore: String
        get() = goalsTeam1Period4.toString()

    override val team2CollapsedScore: String
        get() = goalsTeam2Period4.toString()
}
