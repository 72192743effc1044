package melnotro.tabs

import androidx.compose.runtime.Immutable

/**
 * Amount field state: the value, its placeholder, the currency shown beside it, an optional error
 * text and the change callback.
 */
@Immutable
data class FortunaCurrencyTextFieldState(
    val value: String,
    val placeholder: String,
    val currency: String,
    val error: String?,
    val onValueChange: (String) -> Unit,
)
