/*
 * Builds the stake entry panel entirely from a StakeInputState and keeps no remembered state of
 * its own. A card with the odds changes sits on top. Below it is a row with a fixed-width selector
 * button on the left and a stake text field filling the rest. A final row holds the state's
 * buttons at equal weight. Selector taps and the keyboard's Done action go back to the state's
 * callbacks, and Done also clears focus and hides the software keyboard.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import fortuna.core.compose.ui.FortunaButton
import fortuna.core.compose.ui.FortunaTextField

import melnotro.resources.Drawables
import melnotro.tabs.FortunaTextFieldState
import melnotro.theme.Theme as FortunaTheme

@Composable
fun JalvedorStakeInput(
    state: StakeInputState
) {
    // Composition locals can only be read in composable scope, so the focus manager and keyboard
    // controller are captured here for later use inside the onDone lambda.
    val focusManager = LocalFocusManager.current
    // The controller's type is nullable, which is why hiding the keyboard later uses a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    Column(
        modifier = Modifier
            .background(FortunaTheme.colors.stakeInputBackground)
            .padding(16.dp)
    ) {
        // The 8dp bottom padding separates the odds card from the selector and stake row below it.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp),
            elevation = 1.dp
        ) {
            OddValueChanges(
                Modifier.fillMaxWidth(),
                state.oddChanges
            )
        }
        Row {
            // The fixed 96dp width lets the second column's full-width text field take whatever
            // the Row has left after this column and the 12dp spacer.
            Column(
                modifier = Modifier.width(96.dp)
            ) {
                Text(
                    text = state.title,
                    color = FortunaTheme.colors.labelText,
                    style = FortunaTheme.typography.label
                )
                Spacer(modifier = Modifier.height(4.dp))
                Button(
                    onClick = { state.onSelectionClicked() },
                    shape = RoundedCornerShape(2.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = FortunaTheme.colors.selectorBackground,
                        contentColor = FortunaTheme.colors.selectorContent
                    )
                ) {
                    // The subtitle, a 10dp gap and a decorative icon are laid out in the button's
                    // content row. Because contentDescription is null, accessibility services skip
                    // the icon.
                    Text(
                        text = state.subTitle,
                        lineHeight = 20.sp,
                        style = FortunaTheme.typography.label.copy(
                            fontWeight = FontWeight.Bold
                        ),
                    )
                    Spacer(modifier = Modifier.width(10.dp))
                    Icon(
                        painter = painterResource(id = Drawables.selectorIcon),
                        tint = FortunaTheme.colors.labelText,
                        contentDescription = null
                    )
                }
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column {
                Text(
                    text = state.totalType,
                    color = FortunaTheme.colors.labelText,
                    style = FortunaTheme.typography.label
                )
                Spacer(modifier = Modifier.height(4.dp))
                // A new FortunaTextFieldState is built from the currency field's value, error and
                // onValueChange on each recomposition, so edits still reach the original callback.
                // On Done, the state's onDoneClicked runs before focus is cleared and the keyboard
                // is hidden.
                FortunaTextField(
                    modifier = Modifier.fillMaxWidth(),
                    state = state.fortunaCurrencyTextFieldState.let { FortunaTextFieldState(it.value, it.error, it.onValueChange) },
                    keyboardActions = KeyboardActions(
                        onDone = {
                            state.onDoneClicked()
                            focusManager.clearFocus()
                            keyboardController?.hide()
                        }
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Equal-width buttons, separated by a gap after all but the last one
            state.buttons.forEachIndexed { index, button ->
                FortunaButton(
                    modifier = Modifier
                        .weight(1f)
                        .then(
                            if (index < state.buttons.size - 1) {
                                // Weight is applied before padding, so the 4dp eats into each
                                // weighted slot. For example, with three buttons, indices 0 and 1
                                // are drawn 4dp narrower than index 2, and a single button gets no
                                // padding.
                                Modifier.padding(end = 4.dp)
                            } else {
                                Modifier
                            }
                        ),
                    state = button
                )
            }
        }
    }
}
