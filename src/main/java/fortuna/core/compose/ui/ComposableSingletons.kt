@file:JvmName("ScrollBlockingInitialItemKt")

package fortuna.core.compose.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Lazy list item content: an empty box 1 dp high spanning the full width.
 */
internal val scrollBlockingInitialItem: @Composable LazyItemScope.() -> Unit = {
    Box(modifier = Modifier.height(1.dp).fillMaxWidth())
}
