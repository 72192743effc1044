/*
 * Holds both teams' per-quarter and overtime points for a live basketball match, all defaulting to
 * zero, and derives the displayed score and the overtime-only points.
 */
package cz.pelvalin.fortuna.model.live.sport

data class LiveBasketball(
    val actualQuarter: Byte = 0,
    val team1Quarter1: Short = 0,
    val team1Quarter2: Short = 0,
    val team1Quarter3: Short = 0,
    val team1Quarter4: Short = 0,
    val team2Quarter1: Short = 0,
    val team2Quarter2: Short = 0,
    val team2Quarter3: Short = 0,
    val team2Quarter4: Short = 0,
    val team1Overtime: Short = 0,
    val team2Overtime: Short = 0
) : LiveMatch() {

    override val team1CollapsedScore: String get() = "$team1Overtime"

    /**
     * The overtime field is read as the match total: for example 100 minus quarters 20, 25, 30 and
     * 22 leaves 3, with the Int difference cut back to Short.
     */
    val team1OnlyOvertime: Short
        get() = (team1Overtime - team1Quarter1 - team1Quarter2 - team1Quarter3 - team1Quarter4).toShort()

    override val team2CollapsedScore: String get() = "$team2Overtime"

    val team2OnlyOvertime: Short
        get() = (team2Overtime - team2Quarter1 - team2Quarter2 - team2Quarter3 - team2Quarter4).toShort()
}
