/*
 * Groups head-to-head win counts for home and away sides with a list of past match results.
 */
package cz.pelvalin.fortuna.model.statistics.sport.tennis.match.duel

data class DuelMatches(
    val winRatio: TennisDuelRatio? = null,
    val results: List<TennisMatchInfoResult>? = null
) {
    data class TennisDuelRatio(
        val home: Side? = null,
        val away: Side? = null
    ) {
        data class Side(
            val name: String = "",
            val won: Int = 0
        )

        /**
         * Declared in the class body, so it is left out of equals, hashCode, toString and copy,
         * and every new instance, copies included, starts at true.
         */
        var canAnimate: Boolean = true
    }
}
