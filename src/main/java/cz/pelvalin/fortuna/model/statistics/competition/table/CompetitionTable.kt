/*
 * Holds a competition group's overall, home, away and form ladders, plus a group name keyed by
 * locale.
 */
package cz.pelvalin.fortuna.model.statistics.competition.table

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager

data class CompetitionTable(
    private val groupName: Map<String, String>? = null,
    val overall: BaseLadder<OverviewLadderRow>? = null,
    val home: BaseLadder<OverviewLadderRow>? = null,
    val away: BaseLadder<OverviewLadderRow>? = null,
    val form: BaseLadder<FormLadderRow>? = null
) {
    val name: String?
        get() = if (ConfigurationManager.isConfiguration()) {
            // Yields null when no name is stored for the configured live locale.
            groupName?.get(ConfigurationManager.getConfiguration()?.liveLocale)
        } else {
            null
        }
}
