/*
 * Keeps one composable lambda in a mutable static field; it draws a toolbar's content by calling
 * the scope's Content, and wraps that call in a trace section only while tracing runs.
 */
package cz.pelvalin.fortuna.fragments.evlaFen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import melnotro.toolbar.ToolbarScope as DarkFortunaToolbarScope

// Holds the toolbar content lambda used by EvlaFenOverviewFragment.
object `ComposableSingletons$EvlaFenOverviewFragmentKt` {
    @JvmField
    var lambda1: Function3<DarkFortunaToolbarScope, Composer, Int, Any?> = composableLambdaInstance(
        -1600405690, false,
        { toolbarScope: DarkFortunaToolbarScope, composer: Composer, changed: Int ->
            if (isTraceInProgress()) {
                // Uses the same key that was given to composableLambdaInstance.
                traceEventStart(
                    -1600405690, changed, -1,
                    "cz.pelvalin.fortuna.fragments.evlaFen.ComposableSingletons\$EvlaFenOverviewFragmentKt.lambda-1.<anonymous> (EvlaFenOverviewFragment.kt:61)")
            }

            toolbarScope.Content(composer, 8)
            if (isTraceInProgress()) {
                // Repeats the start's check, which keeps the trace sections paired while tracing
                // stays on.
                traceEventEnd()
            }

            Unit
        }
    )

    fun getLambda1(): Function3<DarkFortunaToolbarScope, Composer, Int, Any?> {
        // Reads the field on every call, so reassigning lambda1 changes what callers receive.
        return lambda1
    }
}
