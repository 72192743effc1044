package melnotro.livefilters

/**
 * A league (competition) as the live filters offer and select it, by its name in the live locale.
 */
data class CompetitionName(val name: String)
