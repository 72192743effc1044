/*
 * Builds a tinted bonus-detail panel in Compose from a BonusDetailState: a title row with a close
 * icon, one block per entry of state.items picked by its JalvedorInfoItem subtype, then up to two
 * buttons. Each item renderer uses two private text styles: secondary for labels, primary for
 * values. They share size, line height and minimum height, so mixed rows line up. Data flows one
 * way from state into the layout, and onClose is called only from the close icon.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.compose.ui.ods.Button
import fortuna.core.compose.ui.ods.ButtonState
import melnotro.theme.Theme
import melnotro.payment.BonusDetailState
import melnotro.resources.Drawables

/**
 * Items render in list order, so the order of state.items sets the on-screen order; an empty list
 * leaves the header followed straight by the 12dp gap and buttons.
 */
@Composable
fun BonusDetailScreen(
    state: BonusDetailState,
    onClose: () -> Unit
) {
    // The background comes before the padding, so the 8%-alpha primary tint also covers the 16dp
    // padded border.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Theme.colors.primary.copy(alpha = 0.08f))
            .padding(16.dp)
    ) {
        // Header
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // Weight 1f gives the title all width not taken by the icon, so a long title wraps
            // instead of pushing the close icon out of the row.
            Text(
                text = state.title,
                modifier = Modifier.weight(1f),
                color = Theme.colors.textPrimary,
                fontSize = 20.sp,
                fontWeight = FontWeight.Bold,
                lineHeight = 24.sp
            )
            IconButton(
                onClick = { onClose() },
                modifier = Modifier.size(16.dp)
            ) {
                Icon(imageVector = Icons.Filled.Close, contentDescription = null)
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // Items
        state.items.forEach { item ->
            when (item) {
                is JalvedorInfoItem.KeyValue -> RenderPair(item)
                is JalvedorInfoItem.Description -> RenderDescription(item)
                is JalvedorInfoItem.Text -> RenderText(item)
                is JalvedorInfoItem.Empty -> Spacer(modifier = Modifier.height(12.dp))
                is JalvedorInfoItem.Requirements -> RenderRequirements(item)
            }
        }

        // Buttons
        Spacer(modifier = Modifier.height(12.dp))
        // Both buttons take weight 1f and split the row's free width equally. If one state is
        // null, the other fills the rest, but the 8dp spacer below is still placed, leaving an 8dp
        // gap on that side.
        Row {
            state.dismissButton?.let { button ->
                Button(
                    state = button,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        Theme.colors.buttonBackgroundSecondary,
                        Theme.colors.textPrimary
                    )
                )
            }
            Spacer(Modifier.width(8.dp))
            state.confirmButton?.let { button ->
                Button(
                    state = button,
                    modifier = Modifier.weight(1f),
                    colors = ButtonDefaults.buttonColors(
                        Theme.colors.buttonBackgroundPrimary,
                        Theme.colors.buttonTextPrimary
                    )
                )
            }
        }
    }
}

/**
 * Emits several children with no container of its own, so they stack only because the caller is a
 * Column. Spacing: 4dp after the title, 4dp before every row and 4dp after every row but the last.
 * With 3 conditions, that gives 8dp above each row and nothing after the last; with none, only the
 * title and 4dp.
 */
@Composable
fun RenderRequirements(requirements: JalvedorInfoItem.Requirements) {
    BonusDetailSecondaryText(requirements.title)
    Spacer(modifier = Modifier.height(4.dp))
    requirements.conditions.forEachIndexed { index, condition ->
        Spacer(modifier = Modifier.height(4.dp))
        Row {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it with the
            // content colour.
            Icon(
                painterResource(id = if (condition.isEligible) Drawables.requirementMet else Drawables.requirementNotMet),
                null,
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(4.dp))
            BonusDetailPrimaryText(condition.value)
        }
        if (index < requirements.conditions.lastIndex) {
            Spacer(modifier = Modifier.height(4.dp))
        }
    }
}

@Composable
fun RenderDescription(description: JalvedorInfoItem.Description) {
    BonusDetailSecondaryText(description.title)
    Spacer(modifier = Modifier.height(4.dp))
    BonusDetailPrimaryText(description.value)
}

@Composable
fun RenderText(bonusDetailItemState: JalvedorInfoItem.Text) {
    BonusDetailSecondaryText(bonusDetailItemState.value)
}

/**
 * Unlike the other renderers, it wraps key and value in a Row, so they sit side by side with a 4dp
 * gap.
 */
@Composable
fun RenderPair(keyValue: JalvedorInfoItem.KeyValue) {
    Row {
        BonusDetailSecondaryText(keyValue.key)
        Spacer(modifier = Modifier.width(4.dp))
        BonusDetailPrimaryText(keyValue.value)
    }
}

/**
 * The 22dp minimum height sits above the 20sp line height, so a one-line label is never shorter
 * than 22dp and matches BonusDetailPrimaryText rows.
 */
@Composable
private fun BonusDetailSecondaryText(text: String) {
    Text(
        text = text,
        modifier = Modifier.defaultMinSize(minHeight = 22.dp),
        color = Theme.colors.textSecondary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp,
    )
}

/**
 * Identical to BonusDetailSecondaryText except for the textPrimary colour.
 */
@Composable
private fun BonusDetailPrimaryText(text: String) {
    Text(
        text = text,
        modifier = Modifier.defaultMinSize(minHeight = 22.dp),
        color = Theme.colors.textPrimary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        lineHeight = 20.sp,
    )
}
