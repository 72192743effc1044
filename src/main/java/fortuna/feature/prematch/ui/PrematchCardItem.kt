/*
 * Renders one PrematchCardState from a list by index as a lazy-list item and passes the shared
 * stake-split click through to PrematchDetailCard.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class PrematchCardItem(
    private val items: List<Any?>,
    private val stakeSplitClick: () -> Unit,
    private val dirty: Int
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(itemScope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        var changed1 = changed
        // Scope and index bits the caller left unset are filled from composer.changed: 4 or 32
        // when the value changed, 2 or 16 when it did not.
        if ((changed1 and 0xe) == 0) {
            changed1 = changed1 or if (composer.changed(itemScope)) 4 else 2
        }
        if ((changed1 and 0x70) == 0) {
            changed1 = changed1 or if (composer.changed(index)) 32 else 16
        }
        // For example, changed 0x80 with both values unchanged gives 0x92 and skips, while a new
        // index gives 0xA2, which masks to 0x82, so the card recomposes.
        if ((changed1 and 0x2db) == 0x92 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                traceEventStart(
                    -632812321,
                    changed1,
                    -1,
                    "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:144)"
                )
            }
            // The element at the given index must be a PrematchCardState, or the cast throws.
            PrematchDetailCard(
                card = items[index] as PrematchCardState,
                onStakeSplitClick = stakeSplitClick,
                `$composer` = composer,
                `$changed` = (dirty and 0x70) or 8
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    }
}
