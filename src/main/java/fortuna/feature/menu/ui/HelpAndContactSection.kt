/*
 * Shows a help-and-contact section: a header with the view model's title, then a rounded, raised
 * card that lists one clickable row per item. The view model comes from Koin injection, and its
 * items list decides the rows. Each row click is sent back to the view model with that item's
 * type. Dividers are drawn only between neighbouring rows.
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
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.test.TestingTagsEnum
import melnotro.resources.IconResIds
import melnotro.settings.ContactAndHelpState
import melnotro.settings.ContactAndHelpViewModel
import melnotro.theme.Theme
import org.koin.compose.koinInject

@Composable
fun HelpAndContactSection() {
    // The view model is resolved through Koin, so callers pass nothing in, and the view model's
    // title, items and click handling all come from it.
    val viewModel: ContactAndHelpViewModel = koinInject()

    val items = viewModel.items

    Column(modifier = Modifier.fillMaxWidth()) {
        SectionHeader(
            text = viewModel.title,
            modifier = Modifier
                .padding(top = 26.dp)
                .testTag(TestingTagsEnum.HelpAndContactTitle.text)
        )
        Card(
            modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp),
            shape = RoundedCornerShape(12.dp),
            colors = CardDefaults.cardColors(
                containerColor = Theme.fegColors.surfacePrimary
            ),
            elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                items.forEachIndexed { index, state ->
                    HelpAndContactItem(state) {
                        // Only the item's type is passed on, and the view model decides what the
                        // click does.
                        viewModel.onItemClick(state.itemType)
                    }
                    // A divider follows every row except the last, so three items give two
                    // dividers, one item gives none, and an empty list leaves an empty card.
                    if (index < items.size - 1)
                        SectionDivider()
                }
            }
        }
    }
}

@Composable
private fun HelpAndContactItem(item: ContactAndHelpState, onClick: () -> Unit) {
    // Every row carries the same test tag, so tests find all rows together rather than one by one.
    Row(
        modifier = Modifier
            .testTag(TestingTagsEnum.HelpAndContactItem.text)
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both icons have no content description, so only the text labels the row for
        // accessibility.
        Icon(
            painter = painterResource(item.icon),
            contentDescription = null,
            tint = Theme.fegColors.textPrimary,
            modifier = Modifier
                .size(24.dp)
        )
        // The weight of 1 makes the name take all width left between the two icons, which keeps
        // the chevron at the row's end.
        Text(
            modifier = Modifier
                .padding(start = 12.dp, end = 4.dp)
                .weight(1f),
            text = item.itemName,
            fontSize = 14.sp,
            color = Theme.fegColors.textPrimary
        )

        Icon(
            painter = painterResource(IconResIds.chevron_right),
            tint = Theme.fegColors.textPrimary,
            contentDescription = null,
        )
    }
}
