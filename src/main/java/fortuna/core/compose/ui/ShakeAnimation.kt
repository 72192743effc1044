/*
 * Wraps content in a box whose horizontal offset follows an Animatable, and replays a keyframed
 * side-to-side shake with a haptic pulse each time a trigger key changes. The composable owns the
 * Animatable and the coroutine scope. The private animate helper starts the animation in that
 * scope and fires the haptic on the host view.
 */
package fortuna.core.compose.ui

import android.os.Build
import android.view.HapticFeedbackConstants
import android.view.View

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.keyframes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp

import androidx.compose.animation.core.FastOutSlowInEasing

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Eight keyframes at 80 ms steps (800 / 10 * index) cycle through -4, 0 and 4 by index % 3. The
 * values are -4 at 80 ms, 0 at 160 ms, 4 at 240 ms and so on, ending at 0 at 640 ms. From 640 ms
 * to 800 ms the value moves to the animateTo target of 0.
 */
private val shakeKeyframes = keyframes<Float> {
    durationMillis = 800
    val easing = FastOutSlowInEasing
    for (index in 1..8) {
        val offset = when (index % 3) {
            0 -> 4f
            1 -> -4f
            else -> 0f
        }
        offset at (durationMillis / 10) * index with easing
    }
}

/**
 * Shakes the wrapped content horizontally whenever [animationTriggerKey] changes,
 * including the first composition, and plays a haptic feedback with it.
 */
@Composable
public fun ShakeAnimation(
    animationTriggerKey: Any,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val scope = rememberCoroutineScope()
    val view = LocalView.current
    val offsetX = remember { Animatable(0f) }
    LaunchedEffect(animationTriggerKey) {
        // The key is passed straight to LaunchedEffect, so equal keys across recompositions do not
        // restart the shake.
        animate(offsetX, scope, view)
    }
    Box(
        modifier = modifier.offset(x = offsetX.value.dp, y = 0.dp),
    ) {
        content()
    }
}

private fun animate(
    offset: Animatable<Float, AnimationVector1D>,
    scope: CoroutineScope,
    view: View?,
) {
    // The animation is launched rather than awaited, so the haptic below fires at the start of the
    // shake instead of after it.
    scope.launch {
        offset.animateTo(0f, animationSpec = shakeKeyframes)
    }

    view?.let {
        // REJECT is only available from API 30; older versions use LONG_PRESS.
        val constant = if (Build.VERSION.SDK_INT < 30) {
            HapticFeedbackConstants.LONG_PRESS
        } else {
            HapticFeedbackConstants.REJECT
        }

        it.performHapticFeedback(constant)
    }
}
