/*
 * Keeps composable lambdas in mutable static fields, so every caller shares one instance instead
 * of creating a new lambda on each composition.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object ComposableSingletons {

    object JalvedorFabKt {
        // Empty slot content, renders nothing.
        @JvmField
        var jalvedorFabLambda1: @Composable (List<*>) -> Unit = { }

        // Empty slot content, renders nothing.
        @JvmField
        var jalvedorFabLambda2: @Composable () -> Unit = { }
    }

    object EarlyCashOutBottomSheetContentKt {
        /**
         * Its AnimatedVisibilityScope receiver means it can only be passed as animated-visibility
         * content.
         */
        @JvmField
        var earlyCashOutLambda1: @Composable AnimatedVisibilityScope.() -> Unit = {
            showEarlyCashOutLoader()
        }

        /**
         * Its RowScope receiver lets it fill a row-scoped slot, such as button content.
         */
        @JvmField
        var earlyCashOutLambda2: @Composable RowScope.() -> Unit = {
            Text(
                text = "cash out",
            )
        }
    }
}
