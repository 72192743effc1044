/*
 * Renders a date filter as a full-width text field that opens a themed date picker dialog when
 * tapped and writes the picked date back to the filter state. The dialog is seeded from
 * state.localDate, turning its 1-based month into the dialog's 0-based month. The callback adds
 * one back before calling state.onValueChanged. The field's background switches to a highlight
 * colour whenever the filter is not at its default.
 */
package fortuna.core.filter.ui.filter

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fortuna.core.compose.ui.FortunaTextField
import fortuna.core.compose.ui.getFortunaTextFieldColors
import fortuna.core.filter.presentation.FilterType
import melnotro.dialog3.DatePickerLauncher
import melnotro.tabs.FortunaTextFieldState
import melnotro.theme.Theme as AppTheme
import org.joda.time.LocalDate
import org.koin.compose.koinInject

@Composable
internal fun FortunaDatePicker(
    state: FilterType.DatePicker,
) {
    val context = LocalContext.current
    // The launcher is resolved through Koin injection, so which dialog implementation appears
    // depends on the dependency graph.
    val showThemedDatePickerDialog: DatePickerLauncher = koinInject()

    // The whole padded field is the tap target; indication = null removes press feedback, and the
    // remembered interaction source keeps one instance across recompositions.
    val modifier3 = Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp, vertical = 8.dp)
        .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
        ) {
            // Month conversion runs both ways: a stored March (3) is passed as 2, and picking
            // index 11 stores month 12.
            showThemedDatePickerDialog.showDatePicker(
                context,
                { _, year, month, day -> // month because it's zero based => [0-11]
                    state.onValueChanged(LocalDate(year, month + 1, day))
                },
                state.localDate.year().get(),
                state.localDate.monthOfYear().get() - 1, // another case when month is zero base
                state.localDate.dayOfMonth().get()
            )
        }

    // The field shows state.value right-aligned, with a calendar icon as the visual cue that
    // tapping opens a picker.
    FortunaTextField(
        modifier = modifier3,
        state = FortunaTextFieldState(
            value = state.value,
        ) {},
        enabled = true,
        singleLine = false,
        textStyle = AppTheme.typography.body1.copy(
            textAlign = TextAlign.End
        ),
        colors = getFortunaTextFieldColors(
            containerColor = if (state.isDefault()) AppTheme.fegColors.inputBackground
            else AppTheme.fegColors.highlight,
        ),
        trailingIcon = {
            Icon(
                painter = painterResource(
                    id = R.drawable.ic_calendar
                ),
                contentDescription = stringResource(
                    id = R.string.calendar
                ),
            )
        }
    )
}
