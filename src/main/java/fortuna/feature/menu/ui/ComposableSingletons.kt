/*
 * Holds two lazy-list item lambdas, built once, that render FooterSection and DebugMenuSection, so
 * callers reuse the same instances.
 */
package fortuna.feature.menu.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

object ComposableSingletons {
    val footerSectionItem: @Composable LazyItemScope.() -> Unit = {
        FooterSection()
    }

    val debugMenuSectionItem: @Composable LazyItemScope.() -> Unit = {
        DebugMenuSection()
    }
}
