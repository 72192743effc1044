/*
 * Groups match-part ladders under a localized group name, which is private and read only through
 * getGroupName.
 */
package cz.pelvalin.fortuna.model.statistics.competition.matchparts

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager

data class CompetitionMatchPartLadderGroup(
        private val groupName: Map<String, String>? = null,
        val matchPartLadders: List<CompetitionMatchPartLadder>? = null
) {
    /**
     * Same lookup as AverageScoreRow.getName: null before configuration exists, otherwise the name
     * stored for the live locale, if any.
     */
    fun getGroupName(): String?{
        return if (ConfigurationManager.isConfiguration()) {
            groupName?.get(ConfigurationManager.configuration?.liveLocale)
        }
        else null
    }

}
