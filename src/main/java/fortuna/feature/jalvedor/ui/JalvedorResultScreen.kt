/*
 * Renders a result panel for a sealed state: loading shows a progress bar, success shows a
 * positive banner followed by a list of tappable rows, and error shows a negative banner.
 * JalvedorResultScreen picks one of three composables by state type. Each of them passes its body
 * to BaseJalvedorResult, which draws the title and, only when a cancel callback exists, a close
 * button ringed by a countdown arc. The arc's animation is keyed on the duration taken from the
 * state, so it starts over whenever that duration changes. All colors come from Theme.colors, so
 * the panel follows the active theme.
 */
package fortuna.feature.jalvedor.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.IconButton
import androidx.compose.material3.Divider
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.feature.jalvedor.ui.JalvedorResultState.ErrorState
import fortuna.feature.jalvedor.ui.JalvedorResultState.LoadingState
import fortuna.feature.jalvedor.ui.JalvedorResultState.SuccessState
import melnotro.payment.JalvedorResultButtonState
import melnotro.theme.Theme
import melnotro.executor.R

@Composable
private fun BaseJalvedorResult(state: JalvedorResultState, content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.padding(bottom = 16.dp)) {
        Row {
            Text(
                state.title,
                Modifier.padding(start = 16.dp, top = 16.dp),
                style = TextStyle(
                    color = Theme.colors.textPrimary,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold
                )
            )
            // The weighted spacer takes up all leftover width, which pushes the close button to
            // the right edge of the row.
            Spacer(Modifier.weight(1f))
            // The close button and its arc appear only when a cancel callback is present;
            // LoadingState always sets it to null, so a loading panel never shows them.
            state.onCancelClick?.let {
                // The Box stacks the 48dp arc canvas and the icon button on top of each other,
                // both centered, so the ring surrounds the icon.
                Box(Modifier.padding(top = 8.dp, end = 8.dp), contentAlignment = Alignment.Center){
                    JalvedorResultCancelAnimation(state)
                    IconButton(onClick = it) {
                        Image(
                            painterResource(R.drawable.ic_close),
                            null
                        )
                    }
                }

            }
        }
        Spacer(Modifier.height(16.dp))
        // The caller's content goes into the same Column, below the header and the 16dp gap.
        content()
    }
}

// Draws an arc around the close button that shrinks to nothing over the given duration.
@Composable
private fun JalvedorResultCancelAnimation(state: JalvedorResultState) {
    // A null duration draws no arc at all, which is always the case for LoadingState and
    // ErrorState.
    val duration = state.cancelAnimationDurationMs ?: return
    val radius = 32.dp
    val size = 48.dp

    // remember keeps one Animatable across recompositions; a new one on each recomposition would
    // reset the progress to 0 on every frame.
    val animateFloat = remember {
        Animatable(0f)
    }

    val color = Theme.colors.accent

    // Keying on duration restarts the effect when the duration changes. The snap back to 0 makes a
    // restarted run begin from a full ring, not from where the previous run stopped.
    LaunchedEffect(duration) {
        animateFloat.animateTo(
            0f,
            animationSpec = snap()
        )
        animateFloat.animateTo(
            1f,
            animationSpec = tween(
                durationMillis = duration,
                easing = LinearEasing
            )
        )
    }

    Canvas(
        modifier = Modifier
            .size(size)
    ) {
        // Value 0 gives a sweep of -360 (full circle), 0.25 gives -270, and 1 gives 0 (empty). The
        // negative sweep runs counterclockwise from -90°, which is the top of the circle.
        val sweepAngle = (1 - animateFloat.value) * -360f
        // (48dp - 32dp) / 2 = 8dp on each side, which centers the 32dp arc box inside the 48dp
        // canvas.
        val offset = (size - radius).toPx() / 2
        drawArc(
            color = color,
            startAngle = -90f,
            sweepAngle = sweepAngle,
            useCenter = false,
            topLeft = Offset(offset, offset),
            size = Size(radius.toPx(), radius.toPx()),
            style = Stroke(width = 1.dp.toPx())
        )
    }
}

@Composable
private fun JalvedorResultProgress() {
    LinearProgressIndicator(
        Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .height(8.dp),
        color = Theme.colors.positive,
        trackColor = Theme.colors.positiveSecondary
    )
}

@Composable
private fun JalvedorResultSnackbar(title: String, backgroundColor: Color, @DrawableRes imageRes: Int) {
    // Modifier order matters here: the first padding is an outer 16dp margin outside the rounded
    // background, and the second padding sits inside it.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(backgroundColor, RoundedCornerShape(4.dp))
            .padding(horizontal = 20.dp, vertical = 14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Image(
            painter = painterResource(id = imageRes),
            contentDescription = ""
        )
        Spacer(modifier = Modifier.width(12.dp))
        Text(
            text = title,
            style = TextStyle(
                color = Theme.colors.textPrimary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            ),
        )
    }
}

@Composable
private fun JalvedorResultSnackbarPositive(state: JalvedorResultSuccessSnackbarState) {
    JalvedorResultSnackbar(
        state.title,
        when (state.mode) {
            JalvedorResultSuccessSnackbarState.Mode.POSITIVE -> Theme.colors.positive
            JalvedorResultSuccessSnackbarState.Mode.POSITIVE_QR -> Theme.colors.positiveSecondary
        },
        when (state.mode) {
            JalvedorResultSuccessSnackbarState.Mode.POSITIVE -> melnotro.resources.R.drawable.ic_success
            JalvedorResultSuccessSnackbarState.Mode.POSITIVE_QR -> melnotro.resources.R.drawable.ic_qr_success
        }
    )
}

@Composable
private fun JalvedorResultSnackbarNegative(title: String) {
    JalvedorResultSnackbar(title, Theme.colors.negative, melnotro.resources.R.drawable.ic_error)
}

@Composable
private fun JalvedorResultRowButton(state: JalvedorResultButtonState) {
    Row(
        Modifier
            .let {
                // A disabled row gets no clickable modifier at all, so it neither reacts to taps
                // nor shows touch feedback.
                if (state.isEnabled) {
                    it.clickable { state.onClick.invoke() }
                } else it
            }
            .fillMaxWidth()
            .padding(horizontal = 36.dp, vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is optional, but the spacer after it is always placed, so every title starts at
        // least 16dp after the row's padding.
        state.icon?.let {
            painterResource(it).let { painter ->
                Image(
                    painter,
                    "",
                    colorFilter = if (!state.isEnabled) ColorFilter.tint(Theme.colors.textDisabled) else null
                )
            }
        }
        Spacer(Modifier.width(16.dp))
        Text(
            state.title,
            style = TextStyle(
                color = if (state.isEnabled) Theme.colors.textPrimary else Theme.colors.textDisabled,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal
            )
        )
    }
}


@Composable
private fun JalvedorResultLoading(state: LoadingState) {
    BaseJalvedorResult(state) {
        JalvedorResultProgress()
    }
}

@Composable
private fun JalvedorResultSuccess(state: SuccessState) {
    BaseJalvedorResult(state) {
        JalvedorResultSnackbarPositive(state.snackbar)
        Spacer(Modifier.height(16.dp))
        // A divider goes only between rows, never before the first row or after the last one; an
        // empty list leaves only the banner and the gap.
        state.rowButtons.forEachIndexed { index, data ->
            if (index != 0) {
                Divider(
                    Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    thickness = 1.dp,
                    color = Theme.colors.divider
                )
            }
            JalvedorResultRowButton(data)
        }
    }
}

@Composable
private fun JalvedorResultError(state: ErrorState) {
    BaseJalvedorResult(state) {
        JalvedorResultSnackbarNegative(state.snackbar)
        // The error panel has no row buttons, so only the banner and a 14dp bottom gap follow the
        // header.
        Spacer(Modifier.height(14.dp))
    }
}

@Composable
internal fun JalvedorResultScreen(state: JalvedorResultState) {
    // The when covers every subclass of the sealed state, so adding a new subclass breaks
    // compilation here until it gets a branch.
    when (state) {
        is SuccessState -> JalvedorResultSuccess(state)
        is ErrorState -> JalvedorResultError(state)
        is LoadingState -> JalvedorResultLoading(state)
    }
}
