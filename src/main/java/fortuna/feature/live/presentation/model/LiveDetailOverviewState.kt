package fortuna.feature.live.presentation.model

import app.live2.LiveDetailFilterState
import app.live2.LiveDetailMatchItemState
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * The live detail's overview tab: the market group filters, one item a market with its odds, the
 * link to the prematch match and the disclaimer.
 */
data class LiveDetailOverviewState(
    val state: State = State.LOADING,
    val filters: ImmutableList<LiveDetailFilterState> = persistentListOf(),
    val items: ImmutableList<LiveDetailMatchItemState> = persistentListOf(),
    val prematchVisible: Boolean = false,
    val prematchPrefix: String = "",
    val prematchAccent: String = "",
    val prematchPostfix: String = "",
    val onPrematchClick: () -> Unit = {},
    val disclaimerTitle: String = "",
    val disclaimer: String = "",
) {
    enum class State { LOADING, CONTENT, ERROR }
}
