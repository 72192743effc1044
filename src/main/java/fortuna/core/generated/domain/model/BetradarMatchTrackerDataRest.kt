package fortuna.core.generated.domain.model

/**
 * Data of a Betradar match tracker.
 *
 * @property id BetradarMatchTracker ID
 */
data class BetradarMatchTrackerDataRest(
    /**
     * BetradarMatchTracker ID
     */
    val id: String? = null,
)
