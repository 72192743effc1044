/*
 * Renders a debug menu section: a header, a card listing the view model's items as clickable rows,
 * and two lines of text showing values read from the same view model. The view model is resolved
 * through Koin during composition, and clicking a row passes that item's type to its onItemClick.
 * DebugItem draws one row with a leading icon, the item name taking the spare width, and a
 * trailing icon.
 */
package fortuna.feature.menu.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import melnotro.icons.IconResIds
import melnotro.settings.DebugItem
import melnotro.settings.DebugMenuViewModel
import melnotro.theme.Theme
import org.koin.compose.koinInject

/**
 * clickable comes before padding in the modifier chain, so the 16dp padding is part of the touch
 * area.
 */
@Composable
fun DebugItem(item: DebugItem, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icons pass a null content description, so accessibility services treat them as
        // decorative.
        Icon(
            painter = painterResource(IconResIds.itemIcon),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = Theme.fegColors.textPrimary
        )
        // weight(1f) gives the name all the width left after the two icons, which pushes the
        // trailing icon to the row's end.
        Text(
            text = item.name,
            modifier = Modifier
                .padding(start = 12.dp, end = 4.dp)
                .weight(1f),
            color = Theme.fegColors.textPrimary,
            fontSize = 14.sp
        )
        Icon(
            painter = painterResource(IconResIds.trailingIcon),
            contentDescription = null,
            tint = Theme.fegColors.textPrimary
        )
    }
}

@Composable
fun DebugMenuSection() {
    // The view model is resolved once here, so every row's click handler calls this same instance.
    val viewModel = koinInject<DebugMenuViewModel>()
    val items = viewModel.items
    // persistentDataValue appears under the Base URL label and debugItemName under the API Version
    // label.
    val baseUrl = viewModel.persistentDataValue
    val apiVersion = viewModel.debugItemName
    Column(modifier = Modifier.fillMaxWidth()) {
        SectionHeader(viewModel.title, Modifier.padding(top = 50.dp))
        Card(
            modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp),
            shape = RoundedCornerShape(12.dp),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
            colors = CardDefaults.cardColors(containerColor = Theme.fegColors.surfacePrimary)
        ) {
            Column(modifier = Modifier.fillMaxSize()) {
                // An empty list still draws the card, just with no rows; with three items,
                // dividers follow indexes 0 and 1, giving two.
                items.forEachIndexed { index, item ->
                    DebugItem(item, onClick = { viewModel.onItemClick(item.type) })
                    // divider only between items, not after the last one
                    if (index < items.size - 1) {
                        SectionDivider()
                    }
                }
            }
        }
        // This block sits below the card, not inside it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp)
        ) {
            Text(
                text = "API Version: $apiVersion ",
                modifier = Modifier.padding(top = 8.dp),
                color = Theme.fegColors.textSecondary,
                fontSize = 12.sp
            )
            // Only this line sets center alignment; the API version line uses the default.
            Text(
                text = "Base URL: $baseUrl",
                modifier = Modifier.padding(top = 8.dp),
                color = Theme.fegColors.textSecondary,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}
