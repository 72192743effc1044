/*
 * Serves as the column-scoped body wrapped by `lambda-4`; apart from skipping, its only effect is
 * a matching start and end trace event while tracing is on.
 */
package fortuna.core.toolbar.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.ColumnScope
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsFortunaToolbarKt4 : Lambda<Unit>(3), Function3<ColumnScope, Composer?, Int, Unit> {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer?,
        p3: Int
    ) {
        var `$composer` = p2
        val `$changed` = p3
        // The composer is dereferenced only if the masked change flags equal 16, so with other
        // flags a null composer passes through to the tracing branch without error.
        if ((`$changed` and 0x51) == 16 && `$composer`!!.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    key = -1674432089,
                    dirty1 = `$changed`,
                    dirty2 = -1,
                    info = "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-4.<anonymous> (FortunaToolbar.kt:68)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
