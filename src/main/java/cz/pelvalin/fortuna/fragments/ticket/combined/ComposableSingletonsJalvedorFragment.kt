/*
 * Keeps three composable lambdas that are built once as object properties and reused across
 * recompositions: a sheet body that picks one screen from the concrete JalvedorDialogState
 * subtype, a close icon tinted with the theme's foreground color, and a toolbar slot that hands
 * rendering to the DarkFortunaToolbarScope receiver. Each lambda wraps its work in traceEventStart
 * and traceEventEnd only while a trace is in progress, and each passes its own key to
 * composableLambdaInstance.
 */
package cz.pelvalin.fortuna.fragments.ticket.combined

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cz.pelvalin.fortuna.pl.R
import fortuna.core.compose.ui.ods.SelectionButton as JalvedorSelectionsScreen
import fortuna.feature.jalvedor.presentation.JalvedorDialogState
import fortuna.feature.jalvedor.ui.JalvedorCombinations
import fortuna.feature.jalvedor.ui.JalvedorResultScreen
import fortuna.feature.jalvedor.ui.BonusDetailScreen
import fortuna.feature.jalvedor.ui.DeleteConfirmationScreen
import fortuna.feature.jalvedor.ui.OveraskScreen
import fortuna.feature.jalvedor.ui.renderPaymentKindScreen
import fortuna.feature.jalvedor.ui.settings.JalvedorSettingsScreen
import melnotro.dt.DarkFortunaToolbarScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.res.painterResource
import melnotro.theme.Theme
import melnotro.jalvedor4.ListOfErrors
import melnotro.payment.BonusDetailState
import melnotro.payment.ConfirmationLayoutState
import melnotro.payment.OveraskState
import melnotro.payment.PaymentKindState

/**
 * Because the lambdas live in an object, each one is created when the object is first used and
 * then shared; the backtick names keep the dollar sign and dash, which is why the naming rules are
 * suppressed.
 */
@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$JalvedorFragmentKt` {
    @Suppress("ktlint:standard:property-naming")
    val `lambda-1` =
        composableLambdaInstance(
            798157828,
            false,
        ) { scope: ColumnScope, state: JalvedorDialogState, composer: Composer, changed: Int ->
            if (isTraceInProgress()) {
                traceEventStart(
                    798157828,
                    changed,
                    -1,
                    "cz.pelvalin.fortuna.fragments.ticket.combined.ComposableSingletons\$JalvedorFragmentKt.lambda-1.<anonymous> (JalvedorFragment.kt:105)",
                )
            }
            // The branches are checked in order and at most one runs; each opens a replaceable
            // group with its own key, so when the state switches to another subtype the previous
            // screen's group is replaced rather than reused for the new one.
            if (state is JalvedorDialogState.Settings) {
                composer.startReplaceableGroup(30477159)
                JalvedorSettingsScreen(state.onApply, composer, 0)
                composer.endReplaceableGroup()
            } else if (state is JalvedorDialogState.Selection) {
                composer.startReplaceableGroup(30477267)
                // JalvedorSelectionsScreen is the import alias of SelectionButton, so the
                // Selection state's inner state and close callback go to that composable.
                JalvedorSelectionsScreen(state.state, state.onClose, composer, 0)
                composer.endReplaceableGroup()
            } else if (state is JalvedorDialogState.Confirmation) {
                composer.startReplaceableGroup(30477382)
                DeleteConfirmationScreen(state.state, state.onClose, composer, ConfirmationLayoutState.DEFAULT_OFFSET)
                composer.endReplaceableGroup()
            } else if (state is JalvedorDialogState.PaymentKind) {
                composer.startReplaceableGroup(30477600)
                renderPaymentKindScreen(state.state, state.onClose, composer, PaymentKindState.ITEM_LIMIT)
                composer.endReplaceableGroup()
            } else if (state is JalvedorDialogState.Result) {
                composer.startReplaceableGroup(30477711)
                // Like the CombinationErrors branch below, the Result screen gets only its inner
                // state, with no close callback passed.
                JalvedorResultScreen(state.state, composer, 8)
                composer.endReplaceableGroup()
            } else if (state is JalvedorDialogState.Overask) {
                composer.startReplaceableGroup(30477821)
                OveraskScreen(state.state, state.onClose, composer, OveraskState.INITIAL_SECONDS)
                composer.endReplaceableGroup()
            } else if (state is JalvedorDialogState.BonusDetail) {
                composer.startReplaceableGroup(30477941)
                BonusDetailScreen(state.state, state.onClose, composer, BonusDetailState.VERTICAL_SPACING)
                composer.endReplaceableGroup()
            } else if (state is JalvedorDialogState.CombinationErrors) {
                composer.startReplaceableGroup(30478166)
                JalvedorCombinations(state.state, composer, ListOfErrors.MAX_ERRORS)
                composer.endReplaceableGroup()
            } else {
                // Any other state shows nothing, but an empty group with its own key still opens
                // and closes, so this branch has the same group structure as the others.
                composer.startReplaceableGroup(30478228)
                composer.endReplaceableGroup()
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    @Suppress("ktlint:standard:property-naming")
    val `lambda-2` =
        composableLambdaInstance(
            -1590862356,
            false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0xB) == 2 && composer.skipping) {
                // When the masked change flags equal 2 and the composer is skipping, the previous
                // output is kept and the icon is not emitted again; no trace event is recorded on
                // this path.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1590862356,
                        changed,
                        -1,
                        "cz.pelvalin.fortuna.fragments.ticket.combined.ComposableSingletons\$JalvedorFragmentKt.lambda-2.<anonymous> (JalvedorFragment.kt:135)",
                    )
                }
                // Draws the toolbar close drawable with no content description and no modifier,
                // tinted with the color from Theme.getFegColors converted by toColor.
                Icon(
                    painterResource(R.drawable.ic_toolbar_close, composer, 6),
                    null,
                    null,
                    Theme.getFegColors(composer, Theme.`$stable`).toColor(),
                    composer,
                    56,
                    4,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    @Suppress("ktlint:standard:property-naming")
    val `lambda-3` =
        composableLambdaInstance(
            -1171535953,
            false,
        ) { toolbarScope: DarkFortunaToolbarScope, composer: Composer, changed: Int ->
            if (isTraceInProgress()) {
                traceEventStart(
                    -1171535953,
                    changed,
                    -1,
                    "cz.pelvalin.fortuna.fragments.ticket.combined.ComposableSingletons\$JalvedorFragmentKt.lambda-3.<anonymous> (JalvedorFragment.kt:148)",
                )
            }
            // Rendering is handed to the receiver's content, so this lambda emits nothing itself;
            // unlike the icon lambda it has no skip check and runs every time it is invoked.
            toolbarScope.content(composer, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
}
