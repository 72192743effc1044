/*
 * Two shared composable lambdas that each take a chip style and draw nothing.
 */
package fortuna.core.compose.ui.chiptextfield

import androidx.compose.runtime.Composable

object ComposableSingletonsChipTextFieldKt {
    val firstComposable: @Composable (ChipStyle) -> Unit = {}

    val secondComposable: @Composable (ChipStyle) -> Unit = {}
}
