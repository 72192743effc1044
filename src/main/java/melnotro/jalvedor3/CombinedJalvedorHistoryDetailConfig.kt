/*
 * Holds display settings for one jalvedor entry: its info, financials and winning combinations,
 * complaint, support, FAQ, forum, live score, recreate and sharer links (some with separate mobile
 * variants), two millisecond timings and a list of feature toggle names.
 */
package melnotro.jalvedor3

import fortuna.core.jalvedor.model.jalvedor.JalvedorInfo
import fortuna.core.jalvedor.model.jalvedor.Financials
import fortuna.core.jalvedor.model.jalvedor.WinningCombinations

/**
 * Every property defaults to null, so an instance can be built from any subset of values and an
 * absent setting reads as null.
 */
data class CombinedJalvedorHistoryDetailConfig(
    val jalvedorInfo: JalvedorInfo? = null,
    val bonusBadgesFeature: Boolean? = null,
    val complaintUrl: String? = null,
    val complaintUrlMobile: String? = null,
    val customerSupportUrl: String? = null,
    val customerSupportUrlMobile: String? = null,
    val ecMaxWaitDurationMs: Int? = null,
    val ecRetryIntervalMs: Int? = null,
    val faqUrl: String? = null,
    val featureToggle: List<String>? = null,
    val financials: Financials? = null,
    val forumUrl: String? = null,
    val liveScoreUrl: String? = null,
    val recreateUrl: String? = null,
    val sharerUrl: String? = null,
    val winningCombinations: WinningCombinations? = null,
)
