/*
 * Stores a single composable lambda in a reassignable static field; when called with a toolbar
 * scope, a composer and change flags, it renders the scope's Content and records a trace section
 * around it only while tracing is active.
 */
package cz.pelvalin.fortuna.fragments.evlaFen

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import melnotro.toolbar.ToolbarScope as DarkFortunaToolbarScope

// Holds the toolbar content lambda used by EvlaFenUserProfileFragment.
object `ComposableSingletons$EvlaFenUserProfileFragmentKt` {
    @JvmField
    var lambda1: Function3<DarkFortunaToolbarScope, Composer, Int, Any?> = composableLambdaInstance(
        1152338336, false,
        { toolbarScope: DarkFortunaToolbarScope, composer: Composer, changed: Int ->
            if (isTraceInProgress()) {
                // The trace key matches the key this lambda was created with.
                traceEventStart(
                    1152338336, changed, -1,
                    "cz.pelvalin.fortuna.fragments.evlaFen.ComposableSingletons\$EvlaFenUserProfileFragmentKt.lambda-1.<anonymous> (EvlaFenUserProfileFragment.kt:66)")
            }

            // The received changed flags are not passed on; a fixed 8 is passed instead.
            toolbarScope.Content(composer, 8)
            if (isTraceInProgress()) {
                traceEventEnd()
            }

            // The lambda returns Unit, which fits its Any? return type.
            Unit
        }
    )

    fun getLambda1(): Function3<DarkFortunaToolbarScope, Composer, Int, Any?> {
        return lambda1
    }
}
