package fortuna.core.compose.ui

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardType
import melnotro.tabs.FortunaCurrencyTextFieldState
import melnotro.tabs.FortunaTextFieldState
import melnotro.theme.Theme

/**
 * Field colours of the app's text fields: the given container colour, no indicator line.
 */
@Composable
fun getFortunaTextFieldColors(containerColor: Color = Theme.fegColors.inputBackground): TextFieldColors =
    TextFieldDefaults.colors(
        focusedContainerColor = containerColor,
        unfocusedContainerColor = containerColor,
        disabledContainerColor = containerColor,
        errorContainerColor = containerColor,
        focusedTextColor = Theme.fegColors.inputText,
        unfocusedTextColor = Theme.fegColors.inputText,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent,
    )

/**
 * The app's text field. It shows [state]'s value and edits its own copy of it; each edit goes to
 * [onTextChange] when one is given (the caller then commits the text itself, e.g. on the keyboard's
 * Done action), otherwise to the state's onValueChange. [onInputComplete] gets the text when the
 * field loses focus after having had it. A non-null error of the state shows below the field.
 */
@Composable
fun FortunaTextField(
    state: FortunaTextFieldState,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    textStyle: TextStyle = Theme.typography.body1,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    colors: TextFieldColors = getFortunaTextFieldColors(),
    trailingIcon: @Composable (() -> Unit)? = null,
    onTextChange: ((String) -> Unit)? = null,
    onInputComplete: ((String) -> Unit)? = null,
) {
    // A new value from the state replaces what was typed.
    var text by remember(state.value) { mutableStateOf(state.value) }
    var hadFocus by remember { mutableStateOf(false) }
    TextField(
        value = text,
        onValueChange = {
            text = it
            if (onTextChange != null) onTextChange(it) else state.onValueChange(it)
        },
        modifier = modifier.onFocusChanged {
            if (it.isFocused) {
                hadFocus = true
            } else if (hadFocus) {
                hadFocus = false
                onInputComplete?.invoke(text)
            }
        },
        enabled = enabled,
        textStyle = textStyle,
        singleLine = singleLine,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        colors = colors,
        trailingIcon = trailingIcon,
        isError = state.error != null,
        supportingText = state.error?.let { error -> { Text(error) } },
    )
}

/**
 * An amount field: the state's value with its placeholder, the currency after the amount, and the
 * state's error below. Each edit goes to the state's onValueChange.
 */
@Composable
fun FortunaCurrencyTextField(
    state: FortunaCurrencyTextFieldState,
    modifier: Modifier = Modifier,
) {
    TextField(
        value = state.value,
        onValueChange = state.onValueChange,
        modifier = modifier,
        textStyle = Theme.typography.body1,
        placeholder = { Text(state.placeholder) },
        suffix = { Text(state.currency) },
        singleLine = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        colors = getFortunaTextFieldColors(),
        isError = state.error != null,
        supportingText = state.error?.let { error -> { Text(error) } },
    )
}
