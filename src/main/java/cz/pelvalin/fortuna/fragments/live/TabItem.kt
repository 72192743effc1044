/*
 * Builds a Material Tab that fills the row height. Its content row holds the sport icon, the title
 * and the match-count badge, spaced 6 dp apart, with 12 dp after the badge. Only the caller's
 * selected flag and onClick tie it to a tab row; the function keeps no state of its own.
 */
package cz.pelvalin.fortuna.fragments.live

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Tab
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.theme.Theme

/**
 * One sport tab of an events widget: the sport's icon, its name (bold while selected) and the
 * number of its matches in a badge, which takes the brand colour while selected and the live
 * badge colour for live tabs.
 */
@Composable
fun tabItem(
    title: String,
    selected: Boolean,
    matchCount: Int,
    live: Boolean,
    onClick: () -> Unit,
    @DrawableRes sportIcon: Int,
) {
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier.fillMaxHeight(),
    ) {
        Row(
            modifier = Modifier.padding(end = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it. It has no
            // content description because the title follows it.
            Icon(
                modifier = Modifier.size(16.dp),
                painter = painterResource(sportIcon),
                tint = Color.Unspecified,
                contentDescription = null,
            )
            Text(
                modifier = Modifier.padding(start = 6.dp),
                text = title,
                style = Theme.typography.labelExtraSmall,
                fontWeight = if (selected) FontWeight.Bold else null,
                color = Theme.fegColors.textPrimary,
            )
            Box(
                modifier = Modifier
                    .padding(start = 6.dp)
                    .background(
                        color = when {
                            // Order matters: selected is checked before live, so a selected live
                            // tab gets the brand colour, not the live colour.
                            selected -> Theme.fegColors.brandPrimary
                            live -> Theme.fegColors.live
                            else -> Theme.fegColors.surfacePrimary
                        },
                        shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    modifier = Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
                    text = matchCount.toString(),
                    fontSize = 10.sp,
                    color = if (selected || live) Theme.fegColors.onBadge else Theme.fegColors.textSecondary,
                )
            }
        }
    }
}
