/*
 * Draws one odds button in Compose from an OddButtonState: a title, then either a read-only icon
 * or the current odds value, optionally with the previous value stacked above it. Colors come from
 * theme flags, while the border object built by OddButtonBorder supplies both the graphics layer
 * and the behind-draw lambda. When animated changes are on, a launched effect switches a
 * highlighted border back to a normal one four seconds after the latest change. Taps and long taps
 * pass the state's bet params to the callbacks only while the button is neither disabled nor
 * locked.
 */
package fortuna.core.odds.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.odds.presentation.OddButtonContent.OddButtonState
import fortuna.core.odds.presentation.OddChange
import melnotro.odds2.OddBetParams
import melnotro.res.IconRes
import melnotro.theme.Theme
import kotlinx.coroutines.delay

/**
 * Both callbacks default to no-ops, so callers can pass only the handlers they need.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OddButton(
    modifier: Modifier,
    state: OddButtonState,
    onClick: (OddBetParams) -> Unit = {},
    onLongClick: (OddBetParams) -> Unit = {}
) {
    // A timestamp that is already older than a second on first composition is treated as shown
    val valueFlashedAt = remember { state.timestamp?.takeIf { System.currentTimeMillis() - it > 1000L } }

    val defaultTextColor = Theme.fegColors.oddsUp
    val selectedTextColor = if (state.isSelected) Theme.fegColors.selection else Theme.fegColors.oddsDown
    val selectedBorderColor = Theme.fegColors.borderFocus
    val disabledBorderColor = Theme.fegColors.onButtonPrimary
    val borderColor = Theme.fegColors.borderPrimary
    val betTitleTextColor = if (state.isSelected) Theme.fegColors.textPrimary else Theme.fegColors.textSecondary
    // Disabled buttons get no elevation; all others get 4dp.
    val elevation = (if (state.isDisabled) 0 else 4).dp
    // Title color: the disabled check comes first, so a disabled button that is also selected
    // still shows the half-transparent secondary color.
    val alertColor = when {
        state.isDisabled -> Theme.fegColors.textSecondary.copy(alpha = 0.5f)
        state.isSelected -> Theme.fegColors.onButtonPrimary
        else -> Theme.fegColors.textSecondary
    }
    // Branch order matters. Locked wins over everything, and up or down colors apply only to
    // unselected, highlighted values. For example, a selected button with an INCREASED highlight
    // falls through to onButtonPrimary.
    val trendingColor = when {
        state.isLocked -> Theme.fegColors.textPrimary
        !state.isSelected && state.isValueHighlighted && state.change == OddChange.INCREASED -> Theme.fegColors.oddsUp
        !state.isSelected && state.isValueHighlighted && state.change == OddChange.DECREASED -> Theme.fegColors.oddsDown
        state.isDisabled -> Theme.fegColors.textPrimary.copy(alpha = 0.5f)
        state.isSelected -> Theme.fegColors.onButtonPrimary
        else -> Theme.fegColors.textPrimary
    }

    // Wraps modulo 10. It lets the timer below tell whether it is still the latest scheduled
    // revert before it resets the border.
    var changeCounter by remember { mutableStateOf(0) }
    // Holds the selection from the previous composition.
    var isSelected by remember { mutableStateOf(state.isSelected) }

    // Compared before the overwrite below, so this is true only in the composition where selection
    // toggled.
    val isSelectedChanged = state.isSelected != isSelected
    isSelected = state.isSelected

    // Recomputed only when the timestamp or change changes. With animation on, a timestamp already
    // older than a second at first composition becomes UNCHANGED, so an old flash is not replayed.
    // A null timestamp also equals the null valueFlashedAt, so it becomes UNCHANGED as well.
    val change by remember(state.timestamp, state.change) {
        mutableStateOf(
            if (state.isAnimatedChanges && state.timestamp == valueFlashedAt) OddChange.UNCHANGED else state.change
        )
    }
    // Rebuilt from scratch only on a new change, value or disabled flag; selection toggles are
    // handled by updateBorder further down.
    var border by remember(change, state.value, state.isDisabled) {
        mutableStateOf<OddButtonBorder>(
            OddButtonBorder.createBorder(
                state,
                change,
                selectedBorderColor,
                disabledBorderColor,
                elevation,
                defaultTextColor,
                selectedTextColor,
                borderColor
            )
        )
    }

    if (state.isAnimatedChanges) {
        // Returns to the normal border four seconds after the latest change
        LaunchedEffect(border.javaClass, state.value) {
            // A normal border has nothing to revert, so no timer is started.
            if (border is OddButtonBorder.NormalBorder) return@LaunchedEffect
            changeCounter = (changeCounter + 1) % 10
            val current = changeCounter
            // The effect is keyed on the border class and the value, so a newer change cancels
            // this wait and starts a fresh four-second one.
            delay(4 * 1000L)
            // Resets only if no later run bumped the counter meanwhile.
            if (changeCounter == current) {
                // Keeps the selected border color if the button is selected when the timer fires.
                border = OddButtonBorder.NormalBorder(
                    if (isSelected) selectedBorderColor else borderColor,
                    8.dp,
                    elevation
                )
            }
        }
    }

    // Derives the new border from the current one, so toggling selection adjusts the look without
    // restarting the change animation.
    if (isSelectedChanged) {
        border = OddButtonBorder.updateBorder(
            border,
            state,
            selectedBorderColor,
            disabledBorderColor,
            elevation,
            defaultTextColor,
            selectedTextColor,
            borderColor
        )
    }

    // Locked and disabled buttons both ignore taps and long taps.
    val enabled = !state.isDisabled && !state.isLocked

    // Min size is 40 by 42 dp. The layer and border drawing come from the current border object,
    // and the background follows selection.
    Box(
        modifier = modifier
                .defaultMinSize(minWidth = 40.dp, minHeight = 42.dp)
                .graphicsLayer(border.graphicsLayer)
                .background(
                    if (state.isSelected) Theme.fegColors.selection else Theme.fegColors.surfacePrimary
                )
                .drawBehind(border.drawOnScope)
            .combinedClickable(
                enabled = enabled,
                onLongClick = { onLongClick(state.betParams) },
                onClick = { onClick(state.betParams) }
            )
            .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The title fills the remaining width; it is centered when there is no value beside
            // it.
            Text(
                text = state.title,
                modifier = Modifier
                    .weight(1F)
                    .padding(vertical = 12.dp),
                color = alertColor,
                textAlign = if (state.value != null) TextAlign.Start else TextAlign.Center,
                style = Theme.typography.body1
            )

            // The read-only icon takes priority over the value and is tinted with the same
            // trending color.
            if (state.isShowReadOnlyIcon) {
                Spacer(modifier = Modifier.width(8.dp))
                Image(
                    painter = painterResource(IconRes.ICON_RES_ID),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    contentScale = androidx.compose.ui.layout.ContentScale.Fit,
                    colorFilter = ColorFilter.tint(trendingColor)
                )
            } else if (state.value != null) {
                // Reached only when there is no read-only icon and a value exists.
                Spacer(modifier = Modifier.width(8.dp))
                Column(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    horizontalAlignment = Alignment.End
                ) {
                    // Uses the raw state.change, not the remembered change, so the previous value
                    // can show even when the flash was suppressed.
                    val showChange = state.isPreviousValueVisible &&
                        listOf(OddChange.INCREASED, OddChange.DECREASED).contains(state.change)
                    if (showChange) {
                        Text(
                            text = state.previousValue.orEmpty(),
                            modifier = Modifier.padding(end = 4.dp),
                            color = betTitleTextColor,
                            fontSize = 10.sp,
                            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                            textDecoration = TextDecoration.None,
                            lineHeight = 10.sp,
                            style = Theme.typography.body1.copy(
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                    }
                    // Font padding is dropped only while the previous value is stacked above,
                    // keeping the two lines tight.
                    Text(
                        text = state.value,
                        color = trendingColor,
                        fontWeight = androidx.compose.ui.text.font.FontWeight.Bold,
                        lineHeight = 16.sp,
                        style = Theme.typography.body1.copy(
                            platformStyle = PlatformTextStyle(includeFontPadding = !showChange)
                        )
                    )
                }
            }
        }
    }
}
