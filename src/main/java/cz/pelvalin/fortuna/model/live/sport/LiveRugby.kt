package cz.pelvalin.fortuna.model.live.sport

/**
 * Live match model for both rugby codes: overall and first-half points.
 */
data class LiveRugby(
    val team1Overall: Int = 0,
    val team2Overall: Int = 0,
    val team1Half1: Int = 0,
    val team2Half1: Int = 0
) : LiveMatch() {

    override val team1CollapsedScore: String
        get() = team1Overall.toString()

    override val team2CollapsedScore: String
        get() = team2Overall.toString()
}
