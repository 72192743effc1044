/*
 * Holds a tennis team's name, player ranks, win ratios and match results, and turns the ranks into
 * one display string.
 */
package cz.pelvalin.fortuna.model.statistics.sport.tennis.match.team

import cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel.TennisMatchInfoResult

data class TeamMatches (

        val name : String? = null,
        val rankPlayerA : Int? = null,
        val rankPlayerB : Int? = null,
        val winRatio : TeamWinRatio? = null,
        val results : MutableList<TennisMatchInfoResult>? = null
) {

    /**
     * Declared in the class body, so the data-class equals, hashCode and copy ignore it.
     */
    var canAnimate = true

    fun getRankTennis(): String {
        // Ranks 5 and 12 give "5/12"; a null or zero second rank falls back to "5" alone, or a
        // dash when the first is null too.
        return if (rankPlayerB != 0 && rankPlayerB != null) {
            "$rankPlayerA/$rankPlayerB"
        } else {
            if (rankPlayerA != null) {
                rankPlayerA!!.toString()
            } else {
                "—"
            }
        }
    }
}
