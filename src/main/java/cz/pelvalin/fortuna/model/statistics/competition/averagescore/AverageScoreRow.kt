/*
 * Holds one row of a competition's average-score table: for, against and total averages with a
 * rank, plus a localized name and a mutable canAnimate flag.
 */
package cz.pelvalin.fortuna.model.statistics.competition.averagescore

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager

data class AverageScoreRow(
        val name: Map<String, String>? = null,
        val avgFor: Int = 0,
        val avgAgainst: Int = 0,
        val avgTotal: Int = 0,
        val rank: Int = 0,
        var canAnimate: Boolean = true
) {
    /**
     * Returns null until configuration exists, when name is null, or when the live locale has no
     * entry.
     */
    fun getName(): String?{
        return if (ConfigurationManager.isConfiguration()) {
            name?.get(ConfigurationManager.configuration?.liveLocale)
        }
        else null
    }
}
