/*
 * Holds a live water polo score by quarter; overtime-only goals are derived from the Quarter5
 * totals, which also form the collapsed score.
 */
package cz.pelvalin.fortuna.model.live.sport

/**
 * Live match model for water polo. Quarter5 holds the totals of the whole match, overtime
 * included.
 */
data class LiveWaterPolo(
    val actualQuarter: Byte = 0,
    val goalsTeam1Quarter1: Byte = 0,
    val goalsTeam1Quarter2: Byte = 0,
    val goalsTeam1Quarter3: Byte = 0,
    val goalsTeam1Quarter4: Byte = 0,
    val goalsTeam1Quarter5: Byte = 0,
    val goalsTeam2Quarter1: Byte = 0,
    val goalsTeam2Quarter2: Byte = 0,
    val goalsTeam2Quarter3: Byte = 0,
    val goalsTeam2Quarter4: Byte = 0,
    val goalsTeam2Quarter5: Byte = 0
) : LiveMatch() {

    /**
     * Match total minus the four regular quarters, e.g. 9 - 2 - 3 - 1 - 2 = 1 overtime goal; the
     * Int difference is narrowed to Byte.
     */
    val goalsTeam1OnlyOverTime: Byte
        get() = (goalsTeam1Quarter5 - goalsTeam1Quarter1 - goalsTeam1Quarter2 - goalsTeam1Quarter3 - goalsTeam1Quarter4).toByte()

    val goalsTeam2OnlyOverTime: Byte
        get() = (goalsTeam2Quarter5 - goalsTeam2Quarter1 - goalsTeam2Quarter2 - goalsTeam2Quarter3 - goalsTeam2Quarter4).toByte()

    /**
     * The full total, overtime included.
     */
    override val team1CollapsedScore: String
        get() = goalsTeam1Quarter5.toString()

    override val team2CollapsedScore: String
        get() = goalsTeam2Quarter5.toString()
}
