package fortuna.core.chat.ui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import fortuna.core.compose.tool.ComposableProvider
import fortuna.core.compose.tool.Origin

/**
 * A [ComposableProvider] of the chat banner: composed on its own (compose creates the state and
 * renders it) or added as an item of a hosting lazy list.
 */
interface ChatComposableProvider<K, S> : ComposableProvider<K, S> {
    fun items(
        lazyListScope: LazyListScope,
        state: S?,
        origin: Origin,
        modifier: Modifier,
    )
}
