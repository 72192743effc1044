@file:JvmName("ShimmerKt")

package melnotro.tabs

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import melnotro.theme.Theme

/**
 * A loading placeholder over the receiver: a rounded block in the theme's selector background with
 * a shimmer that restarts every 300 ms after a 500 ms pause.
 */
@Composable
fun Modifier.shimmer(): Modifier =
    placeholder(
        visible = true,
        color = Theme.colors.selectorBackgroundDefault,
        shape = RoundedCornerShape(12.dp),
        highlight = PlaceholderHighlight.shimmer(
            highlightColor = Theme.fegColors.highlight,
            animationSpec = infiniteRepeatable(tween(300, 500), RepeatMode.Restart),
        ),
    )
