/*
 * Draws a chooser screen from a PaymentKindState: a header with the title, a close button and an
 * optional description, a radio-style list of the state's balances with their fees, and a confirm
 * button at the bottom. PaymentKindScreen builds the header and the button and hands the list to
 * PaymentKindItems. Neither function keeps state of its own, so every change on screen must come
 * from a new PaymentKindState. Taps go back out through the callbacks the state carries, and
 * through onClose.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.ods.Button
import melnotro.payment.PaymentKindState
import melnotro.theme.Theme

/**
 * The only callback the caller passes in is onClose. It runs from the close icon and also runs
 * before the state button's own action on confirm.
 */
@Composable
fun PaymentKindScreen(
    state: PaymentKindState,
    onClose: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.colors.background)
            .padding(vertical = 16.dp)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // The title and the icon share the row through SpaceBetween, so the close icon sits at
            // the right edge whatever the title's length.
            Text(
                text = state.title,
                color = Theme.colors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 28.sp
            )
            // The button is sized to 16.dp, so its touch area is as small as the icon it holds.
            IconButton(
                onClick = { onClose() },
                modifier = Modifier.size(16.dp)
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }
        // When description is null, the 8.dp gap is skipped along with the text, so the list sits
        // 16.dp below the title.
        state.description?.let { subtitle ->
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = subtitle,
                modifier = Modifier.padding(horizontal = 16.dp),
                color = Theme.colors.textSecondary,
                fontSize = 14.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 20.sp
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        PaymentKindItems(state)
        Spacer(modifier = Modifier.height(16.dp))
        // Confirming also closes the screen before running the original action
        Button(
            state = state.button.copy(onClick = {
                onClose()
                state.button.onClick()
            }),
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
        )
    }
}

/**
 * Every item's look comes from its own selected, name, description and fee fields.
 */
@Composable
fun PaymentKindItems(state: PaymentKindState) {
    // Items are drawn in list order with no local selection state. An empty list leaves only the
    // two 16.dp spacers between the header and the button. Each tap goes to item.onSelected(),
    // which has to update isSelected itself.
    state.balances.forEach { item ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable { item.onSelected() }
                .padding(horizontal = 24.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // With weight(1f, fill = false) on both halves and no unweighted children, each half
            // is capped at half of the row's inner width but only takes what it needs. Long names
            // wrap instead of pushing the fee off screen.
            Row(modifier = Modifier.weight(1f, fill = false)) {
                // The inner dot and the outer ring use the same colour when the item is
                // unselected, so no dot shows.
                val insideColor = if (item.selected) {
                    Theme.colors.radioSelectedDot
                } else {
                    Theme.colors.radioUnselected
                }
                val outsideColor = if (item.selected) {
                    Theme.colors.radioSelectedFill
                } else {
                    Theme.colors.radioUnselected
                }
                // Radio indicator: filled outer circle with a smaller inner dot
                Canvas(
                    modifier = Modifier
                        .size(16.dp)
                        .align(Alignment.CenterVertically)
                ) {
                    // With no radius given, the circle fills the 16.dp canvas, which gives a
                    // radius of 8.dp.
                    drawCircle(color = outsideColor)
                    // A quarter of minDimension is 16.dp / 4 = 4.dp, so the dot is 8.dp wide, half
                    // the outer circle.
                    drawCircle(color = insideColor, radius = size.minDimension / 4f)
                }
                Spacer(modifier = Modifier.width(16.dp))
                Column {
                    Text(
                        text = item.name,
                        color = Theme.colors.textPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Normal,
                        lineHeight = 20.sp
                    )
                    // The 2.dp gap is only added when a description is present, so single-line
                    // items stay compact.
                    item.description?.let { subtitle ->
                        Spacer(modifier = Modifier.height(2.dp))
                        Text(
                            text = subtitle,
                            color = Theme.colors.textSecondary,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.Normal,
                            lineHeight = 16.sp
                        )
                    }
                }
            }
            // Centring this half vertically lines the fee up with the middle of a two-line name
            // block.
            Row(
                modifier = Modifier
                    .weight(1f, fill = false)
                    .align(Alignment.CenterVertically)
            ) {
                Text(
                    text = item.fee,
                    color = Theme.colors.textPrimary,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp
                )
            }
        }
    }
}
