/*
 * Two shared composable lambdas: one ignores its chip style and draws nothing, the other only
 * invokes the inner text field it receives.
 */
package fortuna.core.compose.ui.chiptextfield

import androidx.compose.runtime.Composable

object ComposableSingletonsBaseChipTextFieldKt {
    val firstComposable: @Composable (ChipStyle) -> Unit = {}

    val secondComposable: @Composable (@Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    }
}
