/*
 * Supplies the column-scoped content wrapped by `lambda-1`: when invoked with a scope, a composer
 * and change flags, it either skips to the group end or runs an empty body bracketed by optional
 * trace events.
 */
package fortuna.core.toolbar.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.ColumnScope
import kotlin.jvm.internal.Lambda

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsFortunaToolbarKt1 : Lambda<Unit>(3), Function3<ColumnScope, Composer?, Int, Unit> {
    override fun invoke(
        p1: ColumnScope,
        p2: Composer?,
        p3: Int
    ) {
        var `$composer` = p2
        val `$changed` = p3
        // Because && short-circuits, the !! only runs when the masked flags equal 16, so a null
        // composer throws only in that case.
        if ((`$changed` and 0x51) == 16 && `$composer`!!.skipping) {
            `$composer`.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    key = -1380763027,
                    dirty1 = `$changed`,
                    dirty2 = -1,
                    info = "fortuna.core.toolbar.ui.ComposableSingletons\$FortunaToolbarKt.lambda-1.<anonymous> (FortunaToolbar.kt:38)"
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
