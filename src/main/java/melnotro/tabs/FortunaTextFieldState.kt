package melnotro.tabs

import androidx.compose.runtime.Immutable

/**
 * Text field state: the shown value, an optional error text and the change callback.
 */
@Immutable
data class FortunaTextFieldState(
    val value: String,
    val error: String? = null,
    val onValueChange: (String) -> Unit,
)
