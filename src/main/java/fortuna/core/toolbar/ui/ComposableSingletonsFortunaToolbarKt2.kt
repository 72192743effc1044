/*
 * Acts as the column-scoped body behind `lambda-2`, taking a scope, a composer and change flags
 * and doing no work beyond a skip check and optional tracing.
 */
package fortuna.core.toolbar.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.ColumnScope
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsFortunaToolbarKt2 : Lambda<Unit>(3), Function3<ColumnScope, Composer?, Int, Unit> {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer?,
        p3: Int
    ) {
        var `$composer` = p2
        val `$changed` = p3
        // Skipping needs both the masked change flags to equal 16 and the composer to report
        // skipping; the !! is reached only after the first test passes, and throws if the composer
        // is null then.
        if ((`$changed` and 0x51) == 16 && `$composer`!!.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    key = 788552563,
                    dirty1 = `$changed`,
                    dirty2 = -1,
                    info = "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-2.<anonymous> (FortunaToolbar.kt:39)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
