/*
 * Draws the bonus section from a BonusesState as one column: a tappable title, a row of tab
 * labels, then one row per bonus. Each tap goes straight to a callback in the state. The selected
 * tab, the bonus list and each toggle change only when the view model sends a new state.
 */
package fortuna.feature.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.FortunaSwitch
import fortuna.core.compose.ui.ods.Button
import fortuna.core.compose.ui.ods.ButtonState
import fortuna.core.jalvedor.ui.BonusAction
import fortuna.core.jalvedor.ui.BonusActionState
import melnotro.betslipui.BonusItem
import melnotro.jalvedor.footer.BonusesState
import melnotro.localisation.LocalisationManager
import melnotro.tabs.FortunaSwitchState
import melnotro.theme.Theme
import org.koin.androidx.compose.get

/**
 * The slip's bonus section as the view model builds it: its title with the number of bonuses, its tabs (the slip's
 * bonuses and the shop), and the bonuses of the selected tab, each with its action (a button, or a toggle that
 * chooses or releases it).
 */
@Composable
internal fun JalvedorBonuses(state: BonusesState) {
    // The state carries each tab's localisation key, not its text, and the label is looked up
    // through this manager.
    val strings = get<LocalisationManager>()
    Column(Modifier.fillMaxWidth().background(Theme.fegColors.surfacePrimary).padding(16.dp)) {
        // The title is the description followed by the count in brackets, so "Bonuses" with count
        // 3 reads "Bonuses (3)". A tap calls onBonusesClicked(true).
        Text(
            text = "${state.description} (${state.count})",
            modifier = Modifier.clickable { state.onBonusesClicked(true) },
            color = Theme.fegColors.textPrimary,
            fontWeight = FontWeight.Bold,
        )
        Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // The selected tab is bold in the primary text colour and the others are normal in the
            // secondary colour. A tap hands the tab's own value back to its onSelected.
            state.tabs.forEach { tab ->
                Text(
                    text = strings.get(tab.tab.key),
                    modifier = Modifier.clickable { tab.onSelected(tab.tab) },
                    color = if (tab.isSelected) Theme.fegColors.textPrimary else Theme.fegColors.textSecondary,
                    fontWeight = if (tab.isSelected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
        state.bonuses.forEach { JalvedorBonus(it) }
    }
}

@Composable
private fun JalvedorBonus(bonus: BonusItem) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the two texts the width the action control leaves, so the control keeps
        // its natural size at the row's end.
        Column(Modifier.weight(1f)) {
            Text(text = bonus.description, color = Theme.fegColors.textPrimary)
            Text(text = bonus.subTitle, color = Theme.fegColors.textSecondary)
        }
        // Only a BonusActionState.Action carries a control. Any other action state casts to null,
        // and the row then shows its texts alone.
        when (val action = (bonus.action as? BonusActionState.Action)?.action) {
            is BonusAction.Button -> Button(ButtonState(title = action.text, onClick = action.onClick))
            is BonusAction.Toggle -> FortunaSwitch(FortunaSwitchState(action.isSelected, action.isEnabled) { action.onToggle() })
            null -> Unit
        }
    }
}
