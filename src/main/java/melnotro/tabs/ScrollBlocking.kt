@file:JvmName("ScrollBlockingKt")

package melnotro.tabs

import androidx.compose.foundation.lazy.LazyListScope
import fortuna.core.compose.ui.scrollBlockingInitialItem

/**
 * Each call adds another item to the receiving list scope, with default key and content type.
 * That item is always the same shared content instance.
 */
fun LazyListScope.addScrollBlockingItem() {
    item(content = scrollBlockingInitialItem)
}
