/*
 * Renders one row of a grouped sport list showing the sport icon, name, match count, a pin toggle
 * and a trailing chevron, followed by a divider unless the row is last. isFirst and isLast decide
 * which corners are rounded, so stacked cards read as one block. Tapping the row calls onItemClick
 * with no arguments, while tapping the pin calls onPinClick with the sport's id through its own
 * clickable.
 */
package fortuna.feature.prematch.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.teamicon.ui.compose
import fortuna.core.test.TestingTagsEnum
import melnotro.icons.IconIds
import app.prematch.SportItemUi
import melnotro.theme.Theme

@Composable
fun PrematchSportCard(
    sport: SportItemUi,
    isFirst: Boolean,
    isLast: Boolean,
    onPinClick: (String) -> Unit,
    onItemClick: () -> Unit,
) {
    // Read at function scope because the divider is emitted after the Row, outside its content
    // lambda.
    val dividerColor = Theme.colors.divider
    // Modifier order matters here: clip comes before background so the fill follows the rounded
    // shape, and clickable comes before padding so the touch area includes the 12 dp padding.
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            // Only the first and last card of a group get rounded corners.
            .clip(
                RoundedCornerShape(
                    topStart = (if (isFirst) 12 else 0).dp,
                    topEnd = (if (isFirst) 12 else 0).dp,
                    bottomEnd = (if (isLast) 12 else 0).dp,
                    bottomStart = (if (isLast) 12 else 0).dp,
                ),
            )
            .background(Theme.colors.cardBackground)
            .fillMaxWidth()
            .clickable(onClick = onItemClick)
            .padding(vertical = 12.dp, horizontal = 12.dp)
            .testTag(TestingTagsEnum.PrematchSport.text),
    ) {
        sport.icon.compose(modifier = Modifier.size(24.dp))
        // weight(1f) gives the name all leftover width, pushing the count, pin and chevron to the
        // end of the row.
        Text(
            text = sport.name,
            modifier = Modifier
                .weight(1f)
                .padding(start = 12.dp),
            color = Theme.colors.text,
        )
        Text(
            text = sport.matchesCount,
            modifier = Modifier
                .padding(end = 18.dp)
                .testTag(TestingTagsEnum.PrematchSportCount.text),
            color = Theme.colors.textSecondary,
            fontSize = 14.sp,
        )
        // Both the tint and the painter depend on isFavourite: a favourite gets the highlight
        // colour with the filled pin, otherwise the secondary colour with the outlined pin.
        val pinTint = if (sport.isFavourite) Theme.colors.highlight else Theme.colors.textSecondary
        // The pin's own clickable handles taps on the icon instead of the row's onItemClick; the
        // handler is remembered with onPinClick and sport as keys, so it is rebuilt only when
        // either changes.
        Image(
            painter = painterResource(if (sport.isFavourite) IconIds.pinFilled else IconIds.pinOutlined),
            contentDescription = null,
            modifier = Modifier.clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = remember(onPinClick, sport) { { onPinClick(sport.id) } },
            ),
            colorFilter = ColorFilter.tint(pinTint),
        )
        // The chevron is decorative with no click handler, tinted secondary and spaced 16 dp from
        // the pin.
        Image(
            painter = painterResource(IconIds.chevronRight),
            contentDescription = null,
            modifier = Modifier.padding(start = 16.dp),
            colorFilter = ColorFilter.tint(Theme.colors.textSecondary),
        )
    }

    // Only rows between cards get a line, so a group of three cards draws two dividers, one after
    // the first and one after the second.
    if (!isLast) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = dividerColor,
        )
    }
}
