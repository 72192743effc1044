package melnotro.prematch

import androidx.core.os.bundleOf
import cz.pelvalin.fortuna.utils.analytics.Analytics

/**
 * The opening of a match's offer, logged once per detail.
 */
interface PrematchOfferAnalytics {
    fun trackDetail(
        analyticsId: String,
        sportId: String?,
        competitionId: String?,
        matchId: String?,
        matchName: String?,
        sportName: String?,
        competitionName: String?,
    )
}

/** Logs the opening as an event of the app's analytics, under the given id. */
class PrematchOfferAnalyticsImpl : PrematchOfferAnalytics {
    override fun trackDetail(
        analyticsId: String,
        sportId: String?,
        competitionId: String?,
        matchId: String?,
        matchName: String?,
        sportName: String?,
        competitionName: String?,
    ) {
        Analytics.logEvent(
            analyticsId,
            bundleOf(
                "sportId" to sportId,
                "competitionId" to competitionId,
                "matchId" to matchId,
                "matchName" to matchName,
                "sportName" to sportName,
                "competitionName" to competitionName,
            ),
        )
    }
}
