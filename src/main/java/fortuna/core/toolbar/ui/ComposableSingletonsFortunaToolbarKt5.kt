/*
 * Defines the column-scoped content behind `lambda-5`, run with a scope, a composer and change
 * flags, and adding nothing to the composition.
 */
package fortuna.core.toolbar.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.ColumnScope
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsFortunaToolbarKt5 : Lambda<Unit>(3), Function3<ColumnScope, Composer?, Int, Unit> {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer?,
        p3: Int
    ) {
        var `$composer` = p2
        val `$changed` = p3
        // Skips to the group end only when the flags masked by 0x51 equal 16 and the composer
        // reports skipping.
        if ((`$changed` and 0x51) == 16 && `$composer`!!.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            // The key matches the one `lambda-5` is created with, tying this trace event to that
            // instance.
            if (isTraceInProgress()) {
                traceEventStart(
                    key = 2067165026,
                    dirty1 = `$changed`,
                    dirty2 = -1,
                    info = "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-5.<anonymous> (FortunaToolbar.kt:95)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
