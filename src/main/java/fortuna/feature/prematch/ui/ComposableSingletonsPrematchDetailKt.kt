/*
 * Holds a toolbar lambda that shows one AccountButton and a content lambda that emits nothing.
 */
package fortuna.feature.prematch.ui

import androidx.compose.runtime.Composable
import fortuna.core.toolbar.ui.AccountButton
import melnotro.toolbar.ToolbarScope

object ComposableSingletonsPrematchDetailKt {
    val `toolbarComposable`: @Composable ToolbarScope.() -> Unit = {
        AccountButton()
    }

    val `contentComposable`: @Composable () -> Unit = {
    }
}
