/*
 * Analytics attributes for an odd: from is required, the rest default to null.
 */
package fortuna.core.odds.data

data class OddAnalytics(
    val from: String,
    val sportName: String? = null,
    val hasStream: Boolean? = null,
    val hasLiveTracker: Boolean? = null,
    val hasStatistics: Boolean? = null,
    val hasAnalysis: Boolean? = null
)
