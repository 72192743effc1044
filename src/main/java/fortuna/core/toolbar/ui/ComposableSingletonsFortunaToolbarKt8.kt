/*
 * Supplies the row-scoped body behind `lambda-8`, which adds nothing to the composition and only
 * emits trace events while tracing is active.
 */
package fortuna.core.toolbar.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.RowScope
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsFortunaToolbarKt8 : Lambda<Unit>(3), Function3<RowScope, Composer?, Int, Unit> {
    override fun invoke(
        p1: RowScope,
        p2: Composer?,
        p3: Int
    ) {
        var `$composer` = p2
        val `$changed` = p3
        // When the masked flags equal 16 the composer must be non-null, since !! throws otherwise;
        // it is then skipped to the group end if it reports skipping.
        if ((`$changed` and 0x51) == 16 && `$composer`!!.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    key = 2008019902,
                    dirty1 = `$changed`,
                    dirty2 = -1,
                    info = "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-8.<anonymous> (FortunaToolbar.kt:122)"
                )
            }
            // Rechecking isTraceInProgress keeps the end event paired with the start.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
