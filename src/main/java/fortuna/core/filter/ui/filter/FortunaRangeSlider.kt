/*
 * Shows a numeric range filter: two text fields for the typed bounds above a range slider that
 * snaps to entries of values. The text fields report each edit through onStartChanged and
 * onEndChanged, and report their current text when they lose focus. The slider works in index
 * positions into values and reports the chosen entries through onStartRangeChange and
 * onEndRangeChange. The caller owns all state: startValue, endValue and current are read on every
 * recomposition and nothing is remembered here.
 */
package fortuna.core.filter.ui.filter

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RangeSlider
import androidx.compose.material.SliderDefaults
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import fortuna.core.compose.ui.FortunaTextField
import fortuna.core.compose.ui.getFortunaTextFieldColors

import melnotro.tabs.FortunaTextFieldState
import melnotro.theme.Theme

import kotlin.math.roundToInt

/**
 * intervalSet only switches both fields' colours between primary and textSecondary; it does not
 * enable or disable input.
 */
@Composable
internal fun FortunaRangeSlider(
    startValue: String,
    endValue: String,
    values: List<Double>,
    current: ClosedRange<Double>,
    onStartChanged: (value: String) -> Unit = {},
    onEndChanged: (value: String) -> Unit = {},
    onStartChangeFinished: (value: String) -> Unit = {},
    onEndChangeFinished: (value: String) -> Unit = {},
    onStartRangeChange: (value: Double) -> Unit = {},
    onEndRangeChange: (value: Double) -> Unit = {},
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
    ),
    intervalSet: Boolean,
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .padding(top = 8.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
        ) {
            FortunaTextField(
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged {
                        // The callback runs on every focus change, so only losing focus commits,
                        // passing the startValue of the latest composition.
                        if (!it.isFocused) {
                            onStartChangeFinished(startValue)
                        }
                    },
                state = FortunaTextFieldState(
                    value = startValue,
                    onValueChange = onStartChanged,
                ),
                keyboardOptions = keyboardOptions,
                colors = getFortunaTextFieldColors(
                    if (intervalSet) {
                        Theme.colors.primary
                    } else {
                        Theme.colors.textSecondary
                    },
                ),
                textStyle = Theme.typography.subtitle.copy(textAlign = TextAlign.Center),
            )
            // Dash between the two fields
            Box(
                Modifier
                    .width(48.dp)
                    .height(1.69.dp)
                    .padding(horizontal = 18.dp)
                    .align(Alignment.CenterVertically)
                    .background(color = Theme.colors.primary, shape = RoundedCornerShape(1.dp)),
            )
            // The end field mirrors the start field; wrapping onEndChanged in a lambda behaves the
            // same as passing it directly.
            FortunaTextField(
                modifier = Modifier
                    .weight(1f)
                    .onFocusChanged {
                        if (!it.isFocused) {
                            onEndChangeFinished(endValue)
                        }
                    },
                state = FortunaTextFieldState(
                    value = endValue,
                    onValueChange = { onEndChanged(it) },
                ),
                keyboardOptions = keyboardOptions,
                textStyle = Theme.typography.subtitle.copy(textAlign = TextAlign.Center),
                colors = getFortunaTextFieldColors(
                    if (intervalSet) {
                        Theme.colors.primary
                    } else {
                        Theme.colors.textSecondary
                    },
                ),
            )
        }
        // Slider moves go to the range callbacks, not the text callbacks, so the caller must
        // update the text itself if the fields should follow the thumbs.
        ValueSlider(
            current = current,
            values = values,
            onStartChange = { onStartRangeChange(it) },
            onEndChange = { onEndRangeChange(it) },
        )
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun ValueSlider(
    current: ClosedRange<Double>,
    values: List<Double>,
    onStartChange: (start: Double) -> Unit,
    onEndChange: (end: Double) -> Unit,
) {
    // Index of the first value not below this one, or the last index if there is none
    fun Double.indexOfValue(): Float {
        // With values [0, 10, 20, 50], 15.0 gives 2.0 and 60.0 finds nothing, giving 3.0; a bound
        // between two entries lands on the higher one.
        return (values.indexOfFirst { it >= this }.takeIf { it >= 0 } ?: (values.size - 1)).toFloat()
    }

    // Kept so that focus is cleared when a drag ends, which makes a focused text field lose focus.
    val focusManager = LocalFocusManager.current
    // Positions are indices, so uneven values are spaced evenly along the track; four values give
    // 0f..3f.
    val valueRange = 0f..((values.size - 1).toFloat())
    val range = (current.start.indexOfValue())..(current.endInclusive.indexOfValue())
    val colors = SliderDefaults.colors(
        thumbColor = Theme.colors.primary,
        activeTrackColor = Theme.colors.primary,
        activeTickColor = Theme.colors.primary,
        inactiveTrackColor = Theme.colors.textSecondary,
        inactiveTickColor = Theme.colors.textSecondary,
    )

    // steps is 0, so the track is continuous and roundToInt snaps each position to the nearest
    // index; a thumb at 1.6 selects values[2]. Each event reports at most one side, start first,
    // and the comparisons use exact Double equality against current.
    RangeSlider(
        value = range,
        onValueChange = {
            val newStart = values[it.start.roundToInt()]
            val newEnd = values[it.endInclusive.roundToInt()]

            if (current.start != newStart) {
                onStartChange(newStart)
            } else if (current.endInclusive != newEnd) {
                onEndChange(newEnd)
            }
        },
        valueRange = valueRange,
        steps = 0,
        onValueChangeFinished = {
            focusManager.clearFocus()
        },
        colors = colors,
    )
}
