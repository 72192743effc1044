/*
 * Shows a timed offer with a title, subtitle, offer text, a shrinking progress bar, a seconds
 * label and decline and accept buttons, then calls onClose when the countdown reaches zero. The
 * starting seconds are read from the state once. After that, a local counter drives both the bar
 * and the label. A launched effect lowers the counter each second, and each change recomposes the
 * bar and label.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.ods.Button
import fortuna.core.compose.ui.ods.ButtonState
import melnotro.payment.OveraskState
import melnotro.theme.Theme
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@Composable
fun OveraskScreen(
    state: OveraskState,
    onClose: () -> Unit,
) {
    // Captured only on first composition, since remember has no key, so the denominator stays
    // fixed even if a later state carries a different currentSeconds.
    val totalSeconds by remember { mutableStateOf(state.currentSeconds) }
    // Seeded from the same value as totalSeconds, so the bar starts full; only the effect below
    // changes it afterwards.
    var secondsLeft by remember { mutableStateOf(state.currentSeconds) }
    // Recomputed on each recomposition: with totalSeconds 30 and secondsLeft 12, progress is 0.4.
    val progress = secondsLeft.toFloat() / totalSeconds

    // Counts down once per second and closes the screen when time runs out.
    LaunchedEffect(Unit) {
        // The condition is tested before any delay, so a starting value of zero or less skips the
        // loop and closes the screen at once.
        while (secondsLeft > 0) {
            // If the screen leaves composition, the effect's coroutine is cancelled at this
            // suspension point, so onClose is not reached.
            delay(1.toDuration(DurationUnit.SECONDS))
            secondsLeft--
        }
        // Runs the onClose lambda captured when the effect launched, since the Unit key never
        // restarts it.
        onClose()
    }

    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = state.title,
            color = Theme.colors.textPrimary,
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold,
            lineHeight = 28.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = state.subtitle,
            color = Theme.colors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = state.offer,
            color = Theme.colors.textPrimary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            lineHeight = 20.sp,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Goes from 1 toward 0 as secondsLeft falls.
        LinearProgressIndicator(
            progress = progress,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(4.dp)),
            color = Theme.colors.progressIndicator,
            trackColor = Theme.colors.progressTrack,
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Shows, for example, the timePrefix followed by "12s", and updates every tick together
        // with the bar.
        Text(
            text = "${state.timePrefix}${secondsLeft}s",
            color = Theme.colors.textSecondary,
            fontSize = 14.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 20.sp,
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Decline comes first, then accept. Both have weight 1f, so they split the width left
        // after the 8dp spacer equally.
        Row {
            Button(
                state = state.declineButton,
                modifier = Modifier.weight(1f),
                colors =
                    ButtonDefaults.buttonColors(
                        backgroundColor = Theme.colors.buttonSecondary,
                        contentColor = Theme.colors.textPrimary,
                    ),
            )
            Spacer(modifier = Modifier.width(8.dp))
            Button(
                state = state.acceptButton,
                modifier = Modifier.weight(1f),
                colors =
                    ButtonDefaults.buttonColors(
                        backgroundColor = Theme.colors.buttonPrimary,
                        contentColor = Theme.colors.onButtonPrimary,
                    ),
            )
        }
    }
}
