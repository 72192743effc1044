package cz.pelvalin.fortuna.model.live.sport

/**
 * Live match model for American football
 */
data class LiveAmericanFootball(
    val actualQuarter: Byte = 0,
    val team1Quarter1: Short = 0,
    val team1Quarter2: Short = 0,
    val team1Quarter3: Short = 0,
    val team1Quarter4: Short = 0,
    val team1Overtime: Short = 0,
    val team2Quarter1: Short = 0,
    val team2Quarter2: Short = 0,
    val team2Quarter3: Short = 0,
    val team2Quarter4: Short = 0,
    val team2Overtime: Short = 0
) : LiveMatch() {

    /**
     *  The overtime value holds the total points, so it is used as the collapsed score.
     */
    override val team1CollapsedScore: String
        get() = team1Overtime.toString()

    /**
     *  Total points without the points of the four regular quarters.
     */
    val team1OnlyOvertimeScore: Int
        get() = team1Overtime - team1Quarter1 - team1Quarter2 - team1Quarter3 - team1Quarter4

    /**
     *  The overtime value holds the total points, so it is used as the collapsed score.
     */
    override val team2CollapsedScore: String
        get() = team2Overtime.toString()

    /**
     *  Total points without the points of the four regular quarters.
     */
    val team2OnlyOvertimeScore: Int
        get() = team2Overtime - team2Quarter1 - team2Quarter2 - team2Quarter3 - team2Quarter4

}
