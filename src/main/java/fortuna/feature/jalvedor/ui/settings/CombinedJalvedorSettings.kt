/*
 * Draws the jalvedor settings screen from a single SettingsScreenState. JalvedorSettingsScreen
 * gets the view model from Koin, collects its state and passes that state to
 * SettingsScreenInternal. SettingsScreenInternal draws a fixed header with a title and a close
 * button. Below the header sit a scrolling list of setting items and a confirm button. Each item
 * is sent, by its runtime type, to one of three private renderers: a default stake field, three
 * predefined amount fields, or a titled list of radio or toggle choices. None of these composables
 * keeps settings values of its own. Taps and edits go back through the callbacks and field states
 * held in the state objects, so the screen only changes when the view model emits a new state.
 */
package fortuna.feature.jalvedor.ui.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import fortuna.core.compose.tool.observeAction
import fortuna.core.compose.ui.FortunaCurrencyTextField
import fortuna.core.compose.ui.FortunaRadioButton
import fortuna.core.compose.ui.FortunaSwitch
import fortuna.feature.jalvedor.presentation.settings.JalvedorSettingsViewModel

import melnotro.jalvedor.settings2.SettingsSection
import melnotro.jalvedor.settings2.SettingsScreenState
import melnotro.theme.Theme as FortunaTheme
import melnotro.tabs.FortunaSwitchState
import fortuna.feature.jalvedor.ui.settings.SettingsViewState as SettingsItem
import melnotro.jalvedor.settings2.SelectionItemState

import kotlinx.coroutines.launch

import org.koin.androidx.compose.get

@Composable
fun JalvedorSettingsScreen(onApply: (Any?) -> Unit) {
    // The view model is resolved through Koin's get() rather than built here, so which instance is
    // returned depends on how JalvedorSettingsViewModel is declared to Koin.
    val viewModel: JalvedorSettingsViewModel = get()
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED by
    // default, so the screen picks up the latest state again on return from the background.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Forwards the view model's actions to onApply
    viewModel.getActions().observeAction { onApply }
    SettingsScreenInternal(state = state)
}

/**
 * The opt-in is required because LocalSoftwareKeyboardController is marked as experimental API.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SettingsScreenInternal(state: SettingsScreenState) {
    // The controller can be null when none is provided, which is why every hide() call below uses
    // a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // The scope is tied to this composable's place in the composition, so work launched from the
    // click handlers is cancelled once the screen leaves it.
    val scope = rememberCoroutineScope()
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(color = FortunaTheme.colors.backgroundPrimary)
    ) {
        // The header row sits outside the scrolling column, so the title and close button stay
        // visible however far the items are scrolled.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = FortunaTheme.colors.backgroundSurface)
                .padding(horizontal = 18.dp)
                .height(46.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = state.title,
                style = FortunaTheme.typography.body01Book,
                color = FortunaTheme.colors.contentPrimary
            )

            // Hiding the keyboard and calling onCloseClicked both run inside the launched
            // coroutine. The keyboard is therefore hidden first, and both steps happen after the
            // click handler itself has returned.
            IconButton(
                onClick = {
                    scope.launch {
                        keyboardController?.hide()
                        state.onCloseClicked()
                    }
                },
                modifier = Modifier.size(size = 16.dp)
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null,
                    tint = FortunaTheme.colors.contentPrimary
                )
            }
        }

        // Only this column scrolls, and it holds both the items and the confirm button, so the
        // button moves with the content instead of being pinned to the bottom.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
        ) {
            // List order is on-screen order. An element that matches none of the four types
            // renders nothing, and OddChangesState and TitledItemsState share the same
            // SelectionItem renderer.
            Column(
                modifier = Modifier.padding(horizontal = 20.dp)
            ) {
                (state.items as List<*>).forEach { item ->
                    when (item) {
                        is SettingsItem.DefaultStakeState -> RenderDefaultStake(state = item)
                        is SettingsItem.PredefinedAmountsState -> RenderPredefinedAmounts(state = item)
                        is SettingsItem.OddChangesState -> SelectionItem(state = item)
                        is SettingsItem.TitledItemsState -> SelectionItem(state = item)
                        else -> Unit
                    }
                }
            }

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(2.dp))
            ) {
                // onConfirmClicked.onClicked() runs synchronously during the click, while the
                // keyboard hide is only launched and so runs after it. The enabled flag and the
                // label come from the same onConfirmClicked object, so the button always reflects
                // the current state.
                Button(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = 16f.dp,
                            vertical = 16f.dp
                        ),
                    onClick = {
                        state.onConfirmClicked.onClicked()
                        scope.launch { keyboardController?.hide() }
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = FortunaTheme.colors.neutralMain
                    ),
                    enabled = state.onConfirmClicked.enabled
                ) {
                    Text(
                        text = state.onConfirmClicked.title
                    )
                }
            }
        }
    }
}

@Composable
private fun RenderDefaultStake(state: SettingsItem.DefaultStakeState) {
    // The title and the field both have weight 1f, so they split the width left after the 32dp
    // spacer equally. For example, a 360dp row gives (360 - 32) / 2 = 164dp each.
    Row(
        modifier = Modifier
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            modifier = Modifier.weight(1f),
            text = state.title,
            color = FortunaTheme.colors.textDefault,
            style = FortunaTheme.typography.body01.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.width(32.dp))

        FortunaCurrencyTextField(
            modifier = Modifier.weight(1f),
            state = state.textFieldState
        )
    }
}

@Composable
private fun SelectionItem(state: SettingsSection) {
    // One interaction source is remembered for the whole section and shared by every row. Because
    // indication is null no ripple is drawn, so the sharing only affects interaction tracking, not
    // visuals.
    val interactionSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .padding(vertical = 16f.dp)
    ) {
        Text(
            text = state.title,
            color = FortunaTheme.colors.textDefault,
            style = FortunaTheme.typography.body01.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.height(20.dp))

        // selectableGroup marks the rows as one group of selectable items for accessibility
        // services.
        Column(
            modifier = Modifier.selectableGroup()
        ) {
            (state.items as List<SelectionItemState>).forEach { item ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = { item.onClicked() }
                        ),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    Text(
                        text = item.title,
                        color = FortunaTheme.colors.textDefault,
                        style = FortunaTheme.typography.body02
                    )
                    // RADIO passes the item's selectionState straight to the radio button. TOGGLE
                    // builds a switch from it instead. Any other type shows only the title.
                    when (item.selectionType) {
                        SelectionType.RADIO -> {
                            FortunaRadioButton(
                                fortunaRadioButtonState = item.selectionState,
                                modifier = Modifier.padding(vertical = 16f.dp)
                            )
                        }

                        SelectionType.TOGGLE -> {
                            // A new FortunaSwitchState is built from isSelected on every
                            // recomposition, so the switch position always follows the item's
                            // state and is never held locally.
                            FortunaSwitch(
                                fortunaSwitchState = FortunaSwitchState(item.selectionState.isSelected, true) {
                                    item.onClicked()
                                }
                            )
                        }

                        else -> Unit
                    }
                }
            }
        }
    }
}

@Composable
private fun RenderPredefinedAmounts(state: SettingsItem.PredefinedAmountsState) {
    Column(
        modifier = Modifier.padding(vertical = 16f.dp)
    ) {
        Text(
            text = state.title,
            color = FortunaTheme.colors.textDefault,
            style = FortunaTheme.typography.body01.copy(fontWeight = FontWeight.Bold)
        )

        Spacer(modifier = Modifier.height(20.dp))

        // The min, mid and max fields appear left to right with equal weights and two 8dp spacers.
        // For example, 360dp of width gives (360 - 16) / 3 ≈ 114.7dp per field.
        Row {
            FortunaCurrencyTextField(
                modifier = Modifier.weight(1f),
                state = state.minTextFieldState
            )

            Spacer(modifier = Modifier.width(8.dp))

            FortunaCurrencyTextField(
                modifier = Modifier.weight(1f),
                state = state.midTextFieldState
            )

            Spacer(modifier = Modifier.width(8.dp))

            FortunaCurrencyTextField(
                modifier = Modifier.weight(1f),
                state = state.maxTextFieldState
            )
        }
    }
}
