/*
 * Turns the outcome of preparing a result into screen states: success, QR success, loading and
 * error. Each method resolves its texts through the localisation manager and wraps the caller's
 * callbacks into button states, so the mapper holds no state beyond its two dependencies. Every
 * state uses the same prepare title. The predicate is called on each createSuccessState call, so
 * the share button follows its current value.
 */
package fortuna.feature.jalvedor.presentation

import fortuna.core.jalvedor.model.jalvedor.Product
import fortuna.core.localisation.domain.StringKey
import fortuna.feature.jalvedor.ui.JalvedorResultState
import fortuna.feature.jalvedor.ui.JalvedorResultSuccessSnackbarState
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.OveraskData
import melnotro.icons.ButtonIcons
import melnotro.localisation.LocalisationManager
import melnotro.payment.JalvedorResultButtonState
import melnotro.jalvedor.settings.Predicate

class JalvedorResultMapper(
    private val string: LocalisationManager,
    private val evlaFenEnabledUseCase: Predicate,
) {
    /**
     * The shared flag drives two outputs. When it is true, the share button is disabled and the
     * snackbar shows the shared text. When it is false, the button is enabled and the snackbar
     * shows the plain success text.
     */
    fun createSuccessState(
        data: JalvedorData,
        overaskData: OveraskData?,
        cancelAnimationDurationMs: Int,
        shared: Boolean,
        onShareToEvlaFen: ((JalvedorData) -> Unit),
        onShowDetail: ((String, String) -> Unit),
        onRecreate: ((JalvedorData) -> Unit),
        onCancelClick: () -> Unit,
    ): JalvedorResultState.SuccessState {
        val openDetailButton = JalvedorResultButtonState(
            icon = ButtonIcons.detail,
            title = string[StringKey.BETSLIPCONTAINER_MODAL_BUTTON_OPEN_DETAIL],
            isEnabled = true,
        ) {
            // Detail opens with the first jalvedor number from overask data, or an empty string
            // when overask data or its numbers are absent or empty. The second argument is always
            // empty.
            onShowDetail(overaskData?.jalvedorNumbers?.firstOrNull().orEmpty(), "")
        }

        val recreateButton = JalvedorResultButtonState(
            icon = ButtonIcons.recreate,
            title = string[StringKey.BETSLIPCONTAINER_MODAL_BUTTON_RECREATE],
            isEnabled = true,
        ) {
            onRecreate(data)
        }

        val shareButton = JalvedorResultButtonState(
            icon = ButtonIcons.share,
            title = string[StringKey.BETSLIPCONTAINER_MODAL_BUTTON_SHARE],
            isEnabled = !shared,
        ) {
            onShareToEvlaFen(data)
        }

        // The share button needs the predicate to return true and at least one leg whose product
        // is not LIVE. Null legs give null, which is not equal to true, so the button is hidden.
        // For example, legs [LIVE, LIVE] hide it, while [LIVE, PREMATCH] show it.
        val shouldShowShareButton =
            evlaFenEnabledUseCase() && data.legs?.any { it.product != Product.LIVE } == true

        return JalvedorResultState.SuccessState(
            title = string[StringKey.BETSLIPCONTAINER_PREPARE_TITLE],
            snackbar = JalvedorResultSuccessSnackbarState(
                title = if (shared) {
                    string[StringKey.BETSLIPCONTAINER_MODAL_EVLAFEN_SHARED]
                } else {
                    string[StringKey.BETSLIPCONTAINER_PREPARE_SUCCESS_TITLE]
                },
                mode = JalvedorResultSuccessSnackbarState.Mode.POSITIVE,
            ),
            rowButtons = listOfNotNull(
                openDetailButton,
                recreateButton,
                if (shouldShowShareButton) shareButton else null,
            ),
            cancelAnimationDurationMs = cancelAnimationDurationMs,
            onCancelClick = onCancelClick,
        )
    }

    /**
     * Unlike createSuccessState, this always yields three buttons. The third one uses the share
     * icon but carries the retail title and calls onShowBranches. The snackbar formats the
     * shortcode into its text and uses an empty string when the shortcode is null.
     */
    fun createSuccessQrState(
        data: JalvedorTemplateData,
        overaskData: OveraskData?,
        onShowBranches: () -> Unit,
        onShowDetail: ((String, String) -> Unit),
        onRecreate: ((JalvedorTemplateData) -> Unit),
        onCancelClick: () -> Unit,
    ) = JalvedorResultState.SuccessState(
        title = string[StringKey.BETSLIPCONTAINER_PREPARE_TITLE],
        snackbar = JalvedorResultSuccessSnackbarState(
            title = string.format(StringKey.BETSLIPCONTAINER_MODAL_PREPARED_TEXT, data.shortcode.orEmpty()),
            mode = JalvedorResultSuccessSnackbarState.Mode.POSITIVE_QR,
        ),
        rowButtons = JalvedorResultButtonState(
            icon = ButtonIcons.detail,
            title = string[StringKey.BETSLIPCONTAINER_MODAL_BUTTON_OPEN_DETAIL],
            isEnabled = true,
        ) {
            // Same detail action as in createSuccessState.
            onShowDetail(overaskData?.jalvedorNumbers?.firstOrNull().orEmpty(), "")
        }.let { openDetailButton ->
            listOf(
                openDetailButton,
                JalvedorResultButtonState(
                    icon = ButtonIcons.recreate,
                    title = string[StringKey.BETSLIPCONTAINER_MODAL_BUTTON_RECREATE],
                    isEnabled = true,
                ) {
                    onRecreate(data)
                },
                JalvedorResultButtonState(
                    icon = ButtonIcons.share,
                    title = string[StringKey.BETSLIPCONTAINER_MODAL_BUTTON_RETAIL],
                    isEnabled = true,
                    onShowBranches,
                ),
            )
        },
        cancelAnimationDurationMs = null,
        onCancelClick = onCancelClick,
    )

    /**
     * The loading state carries only the shared title and no buttons or callbacks.
     */
    fun createLoadingState() = JalvedorResultState.LoadingState(
        title = string[StringKey.BETSLIPCONTAINER_PREPARE_TITLE],
    )

    /**
     * The error text goes into the snackbar as given, without a localisation lookup. Only the
     * title is resolved from a key.
     */
    fun createErrorState(
        error: String,
        onCancelClick: () -> Unit,
    ) = JalvedorResultState.ErrorState(
        title = string[StringKey.BETSLIPCONTAINER_PREPARE_TITLE],
        snackbar = error,
        onCancelClick = onCancelClick,
    )
}
