package cz.pelvalin.fortuna.fragments.prematch

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The gap between the toolbar's start and the sport icon of the leagues screen.
 */
@Composable
internal fun IconSpacer() {
    Spacer(Modifier.width(12.dp))
}
