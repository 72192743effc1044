/*
 * Adds a fixed-height spacer item to a lazy list, 52 dp tall while isJalvedorVisible is true and 8
 * dp otherwise.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.SpacerKt

/**
 * The spacer's height depends only on isJalvedorVisible, so flipping that flag is what resizes the
 * list's tail.
 */
internal class JalvedorSpacer(
    private val isJalvedorVisible: Boolean
) : (LazyItemScope, Composer, Int) -> Unit {
    /**
     * The Dp is chosen from the flag on each run that is not skipped, and the class keeps no other
     * state.
     */
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // The previous output is reused through skipToGroupEnd only when the changed flags masked
        // with 0x51 equal 0x10 and the composer reports that it is skipping; in every other case
        // the spacer is emitted again.
        if ((changed and 0x51) != 0x10 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    452383235,
                    changed,
                    -1,
                    "fortuna.feature.prematch.ui.PrematchDetailOverviewTab.<anonymous>.<anonymous>.<anonymous> (PrematchOfferTab.kt:130)"
                )
            }
            // Leaves extra room at the bottom while the jalvedor is shown
            SpacerKt.Spacer(
                SizeKt.i(Modifier, Dp(if (isJalvedorVisible) 52f else 8f)),
                composer,
                0x0
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
