/*
 * Holds head-to-head win counts for each side plus ties, with side names looked up by locale.
 */
package cz.pelvalin.fortuna.model.statistics.match.duel

data class DuelRatio(
    val home: Side? = null,
    val tie: Int? = null,
    val away: Side? = null
) {
    var canAnimate: Boolean = true

    data class Side(
        private val name: Map<String, String>? = null,
        val won: Int = 0
    ) {
        fun getName(liveLocale: String?) = name?.get(liveLocale)
    }
}
