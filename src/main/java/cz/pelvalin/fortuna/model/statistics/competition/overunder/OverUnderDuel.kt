/*
 * Models a home-versus-away over/under comparison as a list of named count rows, plus each team's
 * average and a name keyed by locale.
 */
package cz.pelvalin.fortuna.model.statistics.competition.overunder

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager

/**
 * Model for Over Under Duel stats
 */
data class OverUnderDuel(
    val overUnderDataList: List<OverUnderValue>? = null,
    val home: TeamData? = null,
    val away: TeamData? = null
) {
    /**
     * getName yields null when no configuration exists or the name map lacks the live-locale
     * entry.
     */
    data class TeamData(
        private val name: Map<String, String>? = null,
        val avg: Float = 0f
    ) {
        // Team name in the configured live locale
        fun getName(): String? =
            ConfigurationManager.getConfiguration()?.let { configuration -> name?.get(configuration.liveLocale) }
    }

    data class OverUnderValue(
        val name: String? = null,
        val homeOver: Int = 0,
        val homeUnder: Int = 0,
        val awayOver: Int = 0,
        val awayUnder: Int = 0
    )

    /**
     * Declared in the body, so equals, hashCode, copy and toString ignore it.
     */
    var canAnimate: Boolean = true

}
