/*
 * Holds the shared lambda that draws a top competition's image inside Coil's SubcomposeAsyncImage
 * scope. It calls SubcomposeAsyncImageContent whatever the painter's state, with no placeholder
 * branch.
 */
package fortuna.feature.home.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import coil.compose.SubcomposeAsyncImageContent
import coil.compose.SubcomposeAsyncImageScope

internal object ComposableSingletonsTopCompetitionsKt {
    @JvmField
    val topCompetitionsLambda = composableLambdaInstance(
        303602819,
        false,
        object : Function3<SubcomposeAsyncImageScope, Composer, Int, Unit> {
            override fun invoke(subcompose: SubcomposeAsyncImageScope, composer: Composer, changed: Int) {
                var dirty = changed
                if ((dirty and 0xE) == 0) {
                    // Only when the caller left the scope's bits at zero does the composer's own
                    // check add 4 for a changed scope or 2 for an unchanged one. The order of the
                    // or operands does not affect the result.
                    dirty = (if (composer.changed(subcompose)) 4 else 2) or dirty
                }
                if ((dirty and 0x5B) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    if (isTraceInProgress()) {
                        traceEventStart(303602819, dirty, -1, "fortuna.feature.home.ui.ComposableSingletons\$TopCompetitionsKt.lambda-1.<anonymous> (TopCompetitions.kt:87)")
                    }
                    // Forwarding dirty and 0xE passes the scope's change bits on, so the content
                    // call can make its own skip decision.
                    subcompose.SubcomposeAsyncImageContent(null, null, null, null, null, 0.0f, null, composer, dirty and 0xE, 127)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                }
            }
        }
    )
}
