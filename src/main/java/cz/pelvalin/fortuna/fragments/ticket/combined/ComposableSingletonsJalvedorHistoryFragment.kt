/*
 * Keeps three composable lambdas that are created once and shared: a sheet body for
 * JalvedorHistoryState that emits nothing, a back-arrow icon tinted with the theme's foreground
 * color, and a toolbar slot that hands rendering to the DarkFortunaToolbarScope receiver. Trace
 * events surround each body only while tracing is in progress.
 */
package cz.pelvalin.fortuna.fragments.ticket.combined

import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import cz.pelvalin.fortuna.pl.R
import melnotro.cu.JalvedorHistoryState
import melnotro.dt.DarkFortunaToolbarScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.res.painterResource
import melnotro.theme.Theme

@Suppress("ktlint:standard:class-naming")
internal object `ComposableSingletons$JalvedorHistoryFragmentKt` {
    /**
     * Unlike the icon lambda, this body has no skip check, and it reads neither the ColumnScope
     * receiver nor the state it is given.
     */
    @Suppress("ktlint:standard:property-naming")
    val `lambda-1` =
        composableLambdaInstance(
            1582131212,
            false,
        ) { scope: ColumnScope, state: JalvedorHistoryState, composer: Composer, changed: Int ->
            if (isTraceInProgress()) {
                traceEventStart(
                    1582131212,
                    changed,
                    -1,
                    "cz.pelvalin.fortuna.fragments.ticket.combined.ComposableSingletons\$JalvedorHistoryFragmentKt.lambda-1.<anonymous> (JalvedorHistoryFragment.kt:92)",
                )
            }
            // Nothing is emitted for any JalvedorHistoryState. Only the trace start and end run, so
            // the sheet body stays empty whatever the state holds.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }

    @Suppress("ktlint:standard:property-naming")
    val `lambda-2` =
        composableLambdaInstance(
            837798542,
            false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0xB) == 2 && composer.skipping) {
                // When the change flags masked to 2 meet a skipping composer, the icon from the
                // last composition stays in place and no trace event starts.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        837798542,
                        changed,
                        -1,
                        "cz.pelvalin.fortuna.fragments.ticket.combined.ComposableSingletons\$JalvedorHistoryFragmentKt.lambda-2.<anonymous> (JalvedorHistoryFragment.kt:104)",
                    )
                }
                // Uses the same tint source as the close icon in the Jalvedor toolbar, but draws
                // the back-arrow drawable with no content description.
                Icon(
                    painterResource(R.drawable.ic_back_arrow, composer, 6),
                    null,
                    null,
                    Theme.getFegColors(composer, Theme.`$stable`).toColor(),
                    composer,
                    56,
                    4,
                )
                // The end call sits inside the else branch, so a skipped call leaves tracing
                // untouched.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    @Suppress("ktlint:standard:property-naming")
    val `lambda-3` =
        composableLambdaInstance(
            656696081,
            false,
        ) { toolbarScope: DarkFortunaToolbarScope, composer: Composer, changed: Int ->
            if (isTraceInProgress()) {
                traceEventStart(
                    656696081,
                    changed,
                    -1,
                    "cz.pelvalin.fortuna.fragments.ticket.combined.ComposableSingletons\$JalvedorHistoryFragmentKt.lambda-3.<anonymous> (JalvedorHistoryFragment.kt:117)",
                )
            }
            // Delegates to the toolbar scope's content, so whatever that receiver provides fills
            // the toolbar slot; this lambda adds nothing of its own.
            toolbarScope.content(composer, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
}
