/*
 * Draws a settings card from view model state: SettingsSection gets SettingsViewModel through
 * Koin, collects its state flow as nullable SettingsItems, and draws nothing until that value is
 * non-null. Each item becomes a clickable fixed-height row, and RenderItem fills the row according
 * to the item's component kind. Rows are separated by dividers. A row tap and a switch toggle both
 * call the same component onClick. Alongside this, the view model's activityState is observed with
 * a block that looks up the activity from the current context.
 */
package fortuna.feature.menu.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import fortuna.core.compose.tool.observeAction
import fortuna.core.compose.ui.CasaSwitch
import fortuna.core.config.data.Settings
import fortuna.core.test.TestingTagsEnum
import fortuna.feature.menu.presentation.SettingsViewModel
import melnotro.extensions.findActivity
import melnotro.resources.IconResIds
import melnotro.settings.SettingsItem
import melnotro.settings.SettingsItems
import melnotro.tabs.SwitchUiState
import melnotro.theme.Theme
import org.koin.compose.koinInject

@Composable
fun SettingsSection() {
    val viewModel: SettingsViewModel = koinInject()
    // With initial = null, the first composition sees null until the flow emits, so the whole
    // section stays absent instead of showing a placeholder.
    val sections = viewModel.state.collectAsState(initial = null).unwrapSections()
    val context = LocalContext.current

    // The block captures the composition's context, so findActivity resolves against the hosting
    // Android context.
    viewModel.activityState.observeAction {
        findActivity(context)
    }

    // Inside let, it is the non-null SettingsItems; a null value skips the header and the card
    // entirely.
    sections?.let {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            SectionHeader(
                text = viewModel.title,
                modifier = Modifier
                    .padding(top = 26.dp)
                    .testTag(TestingTagsEnum.SettingTitle.text)
            )
            Card(
                modifier = Modifier.padding(start = 8.dp, top = 6.dp, end = 8.dp),
                shape = RoundedCornerShape(12.dp),
                colors = CardDefaults.cardColors(
                    containerColor = Theme.fegColors.surfacePrimary
                ),
                elevation = CardDefaults.cardElevation(
                    defaultElevation = 4.dp,
                )
            ) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // A divider follows every item except the last; for three items, dividers come
                    // after index 0 and 1 only, since 2 < 3 - 1 is false.
                    it.items.forEachIndexed { index, item ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(56.dp)
                                .clickable {
                                    // clickable is applied before padding, so the full 56dp row,
                                    // padding included, is the touch target.
                                    item.component.onClick()
                                }
                                .padding(16.dp)
                                .testTag(TestingTagsEnum.SettingItem.text),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // RenderItem is a RowScope extension so its text can use weight inside
                            // this Row.
                            RenderItem(item = item)
                        }
                        if (index < it.items.size - 1) {
                            SectionDivider()
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun RowScope.RenderItem(item: SettingsItem) {
    Icon(
        painter = painterResource(id = item.component.icon),
        contentDescription = null,
        tint = Theme.fegColors.textPrimary,
    )
    // weight(1f) lets the label take all leftover width, which pushes any trailing icon or switch
    // to the row's end.
    Text(
        text = item.component.itemName,
        modifier = Modifier
            .padding(start = 12.dp)
            .weight(1f)
            .testTag(TestingTagsEnum.SettingItemText.text),
        color = Theme.fegColors.textPrimary,
        fontSize = 14.sp
    )
    // Binding component in the when subject lets the Switch branch smart-cast and read checked;
    // other component kinds get no trailing element.
    when (val component = item.component) {
        is Settings.Component.Button -> {
            Icon(
                painter = painterResource(
                    id = IconResIds.buttonTrailingIcon
                ),
                contentDescription = null,
                tint = Theme.fegColors.textPrimary,
            )
        }

        is Settings.Component.Switch -> {
            // The checked value comes only from the item, and a toggle is routed to the same
            // onClick as a row tap rather than changing state locally.
            CasaSwitch(
                itemState = SwitchUiState(checked = component.checked,
                    onCheckedChange = {
                        item.component.onClick()
                    })
            )
        }

        else -> {}
    }
}

/**
 * Reading value inside composition ties recomposition to each new state emission.
 */
private fun State<SettingsItems?>.unwrapSections() = value
