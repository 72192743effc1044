/*
 * Provides two ToolbarScope lambdas, toolbar and action; both are empty, so using either adds
 * nothing.
 */
package fortuna.feature.prematch.ui

import androidx.compose.runtime.Composable
import melnotro.toolbar.ToolbarScope

object ComposableSingletonsPrematchDetailToolbarKt {
    val `toolbarComposable`: @Composable ToolbarScope.() -> Unit = {
    }

    val `actionComposable`: @Composable ToolbarScope.() -> Unit = {
    }
}
