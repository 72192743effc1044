/*
 * Draws the web-message drawable as a white 24 dp icon. The body sits in a singleton, so every
 * WebMessageCard composition shares one lambda instance instead of allocating a new one.
 */
package fortuna.core.webmessage.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import melnotro.resources.Drawables

// Shared composable lambdas used by WebMessageCard.
object `ComposableSingletons$WebMessageCardKt` {
    /**
     * Key 1586692015 identifies this lambda's group and is repeated as the trace key below, so the
     * two values must stay equal.
     */
    val lambda1 =
        composableLambdaInstance(
            1586692015,
            false,
        ) { composer: Composer, i: Int ->
            if ((i and 11) == 2 && composer.skipping) {
                // The body is skipped only when the changed flags match and the composer allows
                // skipping. For example, i = 2 gives 2 and 11 = 2 and can skip, while i = 3 gives
                // 3 and composes.
                composer.skipToGroupEnd()
            } else {
                // Tracing calls run only while a trace is recording, and this start is paired with
                // the end after the icon under the same guard.
                if (isTraceInProgress()) {
                    traceEventStart(
                        1586692015,
                        i,
                        -1,
                        "fortuna.core.webmessage.ui.ComposableSingletons\$WebMessageCardKt.lambda-1.<anonymous> (WebMessageCard.kt:186)",
                    )
                }
                // A null content description leaves the icon without a spoken label.
                Icon(
                    painterResource(Drawables.webMessageIcon, composer, 0),
                    null,
                    Modifier.size(24.dp),
                    Color.White,
                    composer,
                    3512,
                    0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        }
}
