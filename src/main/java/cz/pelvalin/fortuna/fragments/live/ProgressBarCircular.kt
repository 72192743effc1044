package cz.pelvalin.fortuna.fragments.live

import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import melnotro.theme.Theme

/**
 * A spinning circle in the middle of the given space, shown while a list loads.
 */
@Composable
fun ProgressBarCircular(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = Theme.colors.primary)
    }
}
