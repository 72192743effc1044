/*
 * Describes the three phases the result panel can show, and which of them may offer cancel and a
 * countdown. Loading has neither, error may have cancel but never a countdown, and success may
 * have both, together with its banner and rows.
 */
package fortuna.feature.jalvedor.ui

import melnotro.payment.JalvedorResultButtonState

sealed class JalvedorResultState {
    abstract val title: String
    abstract val onCancelClick: (() -> Unit)?
    abstract val cancelAnimationDurationMs: Int?

    class LoadingState(
        override val title: String
    ) : JalvedorResultState() {
        override val cancelAnimationDurationMs: Int? = null
        override val onCancelClick: (() -> Unit)? = null
    }

    class SuccessState(
        override val title: String,
        val snackbar: JalvedorResultSuccessSnackbarState,
        val rowButtons: List<JalvedorResultButtonState>,
        override val cancelAnimationDurationMs: Int?,
        override val onCancelClick: (() -> Unit)?
    ) : JalvedorResultState()

    /**
     * The snackbar here is plain banner text, not a state object.
     */
    class ErrorState(
        override val title: String,
        val snackbar: String,
        override val onCancelClick: (() -> Unit)?
    ) : JalvedorResultState() {
        override val cancelAnimationDurationMs: Int? = null
    }
}
