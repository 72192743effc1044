/*
 * Implements the column-scoped content for `lambda-3`, which contributes nothing to the
 * composition and only emits trace events when tracing is active.
 */
package fortuna.core.toolbar.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.ColumnScope
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsFortunaToolbarKt3 : Lambda<Unit>(3), Function3<ColumnScope, Composer?, Int, Unit> {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer?,
        p3: Int
    ) {
        var `$composer` = p2
        val `$changed` = p3
        // When the masked flags equal 16 and the composer is skipping, the group is skipped; a
        // null composer then fails at the !!, while any other flag value leaves it unused.
        if ((`$changed` and 0x51) == 16 && `$composer`!!.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    key = -1467315347,
                    dirty1 = `$changed`,
                    dirty2 = -1,
                    info = "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-3.<anonymous> (FortunaToolbar.kt:67)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
