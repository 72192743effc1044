/*
 * Holds reusable composable bodies for the web-messages overview and its preview. Two kinds of
 * slot content take an argument: icon lambdas receive a WebMessage.Icon, and close lambdas receive
 * a dismiss action. Each is forwarded to the real or the mock renderer. The preview body builds
 * sample messages and feeds the mock icon and close lambdas into
 * invokeWebMessagesOverviewInternal. One parameterless body draws a small white close glyph. Every
 * lambda follows the same order: work out change flags, skip if allowed, otherwise compose between
 * optional trace markers keyed by the lambda's own key.
 */
package fortuna.core.webmessage.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import fortuna.core.webmessage.presentation.WebMessagesOverviewState

// Shared composable lambdas used by WebMessagesOverview and its previews.
internal object `ComposableSingletons$WebMessagesOverviewKt` {
    /**
     * Icon slot that hands its WebMessage.Icon to ToIconComposable; lambda3 repeats this under its
     * own key.
     */
    val lambda1 =
        composableLambdaInstance(-1812931736, false) { icon: WebMessagesOverviewState.WebMessage.Icon, composer: Composer, changed: Int ->
            var i = changed
            // If the caller left the icon's bits unset (changed and 14 == 0), the lambda asks the
            // composer itself. It records 4 when icon differs from the previous composition and 2
            // when it is the same.
            if ((i and 14) == 0) {
                i = i or (if (composer.changed(icon)) 4 else 2)
            }
            // Skipping needs icon judged unchanged plus a permitting composer. For example,
            // changed = 18 gives 18 and 91 = 18 and skips, while 20 (icon changed) gives 16 and
            // composes.
            if ((i and 91) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                // Trace markers are emitted only during an active trace, and every start here is
                // matched by the end after the body.
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1812931736,
                        i,
                        -1,
                        "fortuna.core.webmessage.ui.ComposableSingletons\$WebMessagesOverviewKt.lambda-1.<anonymous> (WebMessagesOverview.kt:32)",
                    )
                }
                // Only the bits masked by 14, the part of i just settled for icon, are passed on.
                ToIconComposable(icon, composer, i and 14)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Close slot that forwards the dismiss action to CloseIcon; lambda4 repeats this under its own
     * key.
     */
    val lambda2 =
        composableLambdaInstance(1438988756, false) { action: () -> Unit, composer: Composer, changed: Int ->
            var i = changed
            if ((i and 14) == 0) {
                // changedInstance compares the function by identity. A new lambda instance on each
                // recomposition therefore counts as changed and blocks skipping.
                i = i or (if (composer.changedInstance(action)) 4 else 2)
            }
            if ((i and 91) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1438988756,
                        i,
                        -1,
                        "fortuna.core.webmessage.ui.ComposableSingletons\$WebMessagesOverviewKt.lambda-2.<anonymous> (WebMessagesOverview.kt:33)",
                    )
                }
                // Like the icon case, only the action's bits (i and 14) are passed on.
                CloseIcon(action, composer, i and 14)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Same as lambda1, with its own key so the two call sites keep separate groups.
     */
    val lambda3 =
        composableLambdaInstance(-1624937002, false) { icon: WebMessagesOverviewState.WebMessage.Icon, composer: Composer, changed: Int ->
            var i = changed
            if ((i and 14) == 0) {
                i = i or (if (composer.changed(icon)) 4 else 2)
            }
            if ((i and 91) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1624937002,
                        i,
                        -1,
                        "fortuna.core.webmessage.ui.ComposableSingletons\$WebMessagesOverviewKt.lambda-3.<anonymous> (WebMessagesOverview.kt:54)",
                    )
                }
                ToIconComposable(icon, composer, i and 14)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Same as lambda2, with its own key for its own call site.
     */
    val lambda4 =
        composableLambdaInstance(-1931719870, false) { action: () -> Unit, composer: Composer, changed: Int ->
            var i = changed
            if ((i and 14) == 0) {
                i = i or (if (composer.changedInstance(action)) 4 else 2)
            }
            if ((i and 91) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1931719870,
                        i,
                        -1,
                        "fortuna.core.webmessage.ui.ComposableSingletons\$WebMessagesOverviewKt.lambda-4.<anonymous> (WebMessagesOverview.kt:55)",
                    )
                }
                CloseIcon(action, composer, i and 14)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Preview icon slot that routes the icon to invokeMockIconComposable instead of the real
     * renderer.
     */
    val lambda5 =
        composableLambdaInstance(803774259, false) { icon: WebMessagesOverviewState.WebMessage.Icon, composer: Composer, changed: Int ->
            var i = changed
            if ((i and 14) == 0) {
                i = i or (if (composer.changed(icon)) 4 else 2)
            }
            // The same rule as the other icon lambdas: changed 18 skips, changed 20 composes.
            if ((i and 91) == 18 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        803774259,
                        i,
                        -1,
                        "fortuna.core.webmessage.ui.ComposableSingletons\$WebMessagesOverviewKt.lambda-5.<anonymous> (WebMessagesOverview.kt:94)",
                    )
                }
                invokeMockIconComposable(icon, composer, i and 14)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Preview close slot. Unlike lambda2, it never queries the composer, so skipping rests wholly
     * on the caller's flags: i = 16 gives 16 and 81 = 16 and may skip, while i = 17 composes.
     */
    val lambda6 =
        composableLambdaInstance(-2067019189, false) { action: () -> Unit, composer: Composer, i: Int ->
            if ((i and 81) == 16 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -2067019189,
                        i,
                        -1,
                        "fortuna.core.webmessage.ui.ComposableSingletons\$WebMessagesOverviewKt.lambda-6.<anonymous> (WebMessagesOverview.kt:95)",
                    )
                }
                // Passes changed 0, so no argument state reaches invokeMockCloseIcon.
                invokeMockCloseIcon(composer, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Preview body that renders the overview with three sample messages.
     */
    val lambda7 =
        composableLambdaInstance(1111306964, false) { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        1111306964,
                        i,
                        -1,
                        "fortuna.core.webmessage.ui.ComposableSingletons\$WebMessagesOverviewKt.lambda-7.<anonymous> (WebMessagesOverview.kt:87)",
                    )
                }
                // The list is rebuilt every time the body runs, not remembered. The first message
                // uses createWebMessage defaults, and the others differ only in description:
                // defaultMessage and repeatedMessage.
                val messages =
                    listOf(
                        createWebMessage(),
                        createWebMessage(
                            description = defaultMessage(),
                        ),
                        createWebMessage(
                            description = repeatedMessage(),
                        ),
                    )
                // lambda5 and lambda6 are read when this body runs, after the object is
                // initialized, so the preview composes the mock icon and mock close content. The
                // other arguments are passed as written.
                invokeWebMessagesOverviewInternal(
                    true,
                    messages,
                    null,
                    lambda5,
                    lambda6,
                    {},
                    3,
                    composer,
                    1_797_126,
                    4,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }

    /**
     * Draws the Material Close glyph at 14 dp, tinted white, with no content description.
     */
    val lambda8 =
        composableLambdaInstance(-168587225, false) { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                // The same rule as lambda7: i = 2 can skip, while i = 3 composes.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -168587225,
                        i,
                        -1,
                        "fortuna.core.webmessage.ui.ComposableSingletons\$WebMessagesOverviewKt.lambda-8.<anonymous> (WebMessagesOverview.kt:137)",
                    )
                }
                Icon(
                    Icons.Default.Close,
                    null,
                    Modifier.size(14.dp),
                    Color.White,
                    composer,
                    3504,
                    0,
                )
                // Closes the trace section opened above, under the same guard.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
}
