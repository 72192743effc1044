package melnotro.evlafen

import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import melnotro.dv.EvlaFenAnalyticsController

/**
 * Logs where a shared ticket was opened from (the home widget, the arena's lists).
 */
class EvlaFenAnalyticsCopyUseCase(
    private val analytics: EvlaFenAnalyticsController,
) {
    fun trackOrigin(origin: EvlaFenOrigin) {
        analytics.logEvlaFenOpen(origin)
    }
}
