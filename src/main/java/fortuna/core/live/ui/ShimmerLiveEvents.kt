/*
 * Draws fixed-size blocks that the shimmer modifier animates: a row of four tab pills above three
 * full-width match cards. The counts and sizes are constants and are not taken from any data, so
 * the placeholder always looks the same whatever loads later.
 */
package fortuna.core.live.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import melnotro.tabs.shimmer

/**
 * Loading placeholder of an events widget while its tabs are not known yet: a row of tab pills
 * above three match cards.
 */
@Composable
fun ShimmerLiveEvents(modifier: Modifier = Modifier) {
    // The caller's modifier comes first in the chain, so its constraints apply before the 8 by 10
    // dp padding.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 10.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(horizontalArrangement = Arrangement.spacedBy(6.dp)) {
            repeat(4) {
                // Each pill is 72 by 32 dp with 6 dp gaps, so the four take 4 × 72 + 3 × 6 = 306
                // dp of width.
                Box(modifier = Modifier.height(32.dp).width(72.dp).shimmer())
            }
        }
        repeat(3) {
            // With the column's 8 dp spacing, the three 96 dp cards take 3 × 96 + 2 × 8 = 304 dp
            // of height, plus another 8 dp gap above them after the pill row.
            Box(modifier = Modifier.fillMaxWidth().height(96.dp).shimmer())
        }
    }
}
