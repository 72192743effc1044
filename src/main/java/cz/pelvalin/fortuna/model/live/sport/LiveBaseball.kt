/*
 * Models a live baseball match with base occupancy, scores and per-period outs, plus a turn
 * indicator; collapsed scores come from the last entry of periods.
 */
package cz.pelvalin.fortuna.model.live.sport

/**
 * Live match model for baseball
 */
data class LiveBaseball(
    val base1: Boolean = false,
    val base2: Boolean = false,
    val base3: Boolean = false,
    val team1Score: Byte = 0,
    val team2Score: Byte = 0,
    val periods: List<LiveBaseballPeriod?>?
) : LiveMatch() {

    /**
     * The getter reports only 1 or 2 and maps any other value to 0.
     */
    var turn: Byte = 0
        get() {
            return when (field) {
                (1).toByte(), (2).toByte() -> field
                else -> 0
            }
        }
        private set

    /**
     * Three periods read periods[2].team1Score; a null or empty list gives "0", and a null last
     * period gives "null".
     */
    override val team1CollapsedScore: String
        get() = ((periods?.size ?: 0).run { if (this > 0) periods?.get(this - 1)?.team1Score else 0 }).toString()

    override val team2CollapsedScore: String
        get() = ((periods?.size ?: 0).run { if (this > 0) periods?.get(this - 1)?.team2Score else 0 }).toString()

    data class LiveBaseballPeriod(
        val team1Outs: Byte = 0,
        val team2Outs: Byte = 0,
        val team1Score: Short = 0,
        val team2Score: Short = 0
    )

}
