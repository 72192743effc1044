/*
 * Draws a full-width rounded track holding one equal-width chip per item, in list order. The
 * picker keeps no selection of its own. Each chip's highlight comes from the item's isSelected,
 * and a tap only calls the item's onClick, so the caller must supply an updated list for the
 * highlight to move.
 */
package fortuna.core.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.compose.ui.Alignment
import melnotro.tab.TabPickerItem
import melnotro.theme.Theme as AppTheme

@Composable
public fun TabPicker(
    tabs: List<TabPickerItem>,
) {
    val cornerRadius = RoundedCornerShape(6.dp)
    val chipRadius = RoundedCornerShape(4.dp)
    // One interaction source is shared by every chip, and because indication is null, taps show no
    // ripple.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
            .background(
                color = AppTheme.colors.selectorBackgroundDefault,
                shape = cornerRadius,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // weight(1f, fill = false) caps each chip at an equal share of the row, and the earlier
        // fillMaxWidth stretches the chip to that cap, so three tabs each take a third. The 4 dp
        // padding sits outside the background and the click area, which leaves gaps between chips.
        // Each chip is 32 dp tall (24 dp plus padding). An empty list leaves a zero-height track.
        tabs.forEach { tab ->
            Row(
                modifier = Modifier
                    .padding(4.dp)
                    .height(24.dp)
                    .background(
                        color = when {
                            // Unselected chips share the track colour, so only the selected chip
                            // stands out.
                            tab.isSelected -> AppTheme.colors.secondarySelected
                            else -> AppTheme.colors.selectorBackgroundDefault
                        },
                        shape = chipRadius,
                    )
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = {
                            tab.onClick()
                        },
                    )
                    .weight(
                        weight = 1f,
                        fill = false,
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Kotlin's uppercase() ignores the device locale, so titles convert the same way
                // everywhere.
                Text(
                    text = tab.title.uppercase(),
                    color = AppTheme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}
