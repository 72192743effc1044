package fortuna.feature.jalvedor.presentation

import fortuna.core.compose.ui.ods.ButtonState
import kotlinx.collections.immutable.ImmutableList
import melnotro.betslipui.Footer
import melnotro.jalvedor.footer.JalvedorMessagePagerState
import melnotro.jalvedor4.HeaderState
import melnotro.jalvedor.EmptyJalvedorState

/**
 * Screen state for the jalvedor: full Content, an Error with a retry action, or Loading.
 */
sealed interface JalvedorState {

    /**
     * footer may be null (no legs). isLoading is the flag stored beside the full data, not the
     * Loading state.
     */
    data class Content(
        val isLoading: Boolean,
        val legVisibilityMode: LegVisibilityMode,
        val header: HeaderState,
        val messages: JalvedorMessagePagerState,
        val items: ImmutableList<JalvedorScreenState>,
        val footer: Footer?,
        val empty: EmptyJalvedorState,
        val onTapOutside: () -> Unit,
    ) : JalvedorState

    /**
     * Error state with a message and the retry button state.
     */
    data class Error(
        val message: String,
        val retry: ButtonState,
    ) : JalvedorState

    object Loading : JalvedorState
}
