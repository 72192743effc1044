/*
 * Holds everything one prematch match row shows and reacts to: preformatted texts, two competitors
 * with icons, an odds matrix state and click handlers.
 */
package fortuna.core.prematch.presentation.model

import app.icon.ImageSource
import melnotro.odds2.OddBetParams
import melnotro.odds2.OddMatrixState

/**
 * Click handlers default to empty lambdas and liveMarketsButtonClick to null; the data class
 * equality includes these lambdas, which compare by identity.
 */
data class PrematchMatch(
    val id: String,
    val betBuilderLabel: String,
    val dateTimeInfo: String,
    val isBetBuilderAvailable: Boolean,
    val marketsCount: String,
    val firstCompetitorName: String,
    val firstCompetitorIcon: ImageSource,
    val secondCompetitorName: String,
    val secondCompetitorIcon: ImageSource,
    val oddMatrixState: OddMatrixState,
    val liveMatchId: String?,
    val marketName: String,
    val showLabel: String,
    val liveLabel: String,
    val marketsLabel: String,
    val zennolinId: Int?,
    val liveMarketsButtonClick: (() -> Unit)? = null,
    val onClick: () -> Unit = {},
    val onBetBuilderClick: () -> Unit = {},
    val onOddClicked: (OddBetParams) -> Unit = {},
    val onOddLongClicked: (OddBetParams) -> Unit = {},
)
