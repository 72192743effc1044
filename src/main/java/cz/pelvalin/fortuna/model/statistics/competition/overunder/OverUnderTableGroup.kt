/*
 * Groups over/under tables under one name keyed by locale, which is resolved through the
 * configured live locale.
 */
package cz.pelvalin.fortuna.model.statistics.competition.overunder

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager

data class OverUnderTableGroup<R>(
    private val groupName: Map<String, String>? = null,
    val overUnderLadders: List<OverUnderTable<R>>? = null
) {
    // Group name in the configured live locale
    fun getGroupName(): String? =
        if (ConfigurationManager.isConfiguration()) {
            // The lookup runs only after isConfiguration confirms a configuration; otherwise null
            // is returned.
            groupName?.get(ConfigurationManager.getConfiguration()?.liveLocale)
        } else null
}
