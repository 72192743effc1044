/*
 * Renders the early cash-out bottom sheet. The public entry point switches on the incoming state:
 * it draws the sheet for Data and hands Failure or Success straight back through onCashOutResult.
 * The sheet keeps the chosen strategy as local Compose state and shows either a price description
 * or a fading loader, depending on isCashingOut. It then lists one selectable row per strategy.
 * Its two buttons turn input into actions: refresh sends the idle action, and cash out sends a
 * copy of the data carrying the selected strategy. data.isEnabled gates the close icon and both
 * buttons, while isCashingOut gates the strategy rows.
 */
package fortuna.core.jalvedor.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy
import fortuna.core.compose.ui.FortunaCircleProgressIndicator
import fortuna.core.compose.ui.FortunaRadioButton
import melnotro.cashout.CashOutState as CashOutAction
import melnotro.cashout.CashOutState2 as CashOutState
import melnotro.cashout.EarlyCashOutBottomSheetData
import melnotro.tabs.FortunaRadioButtonState
import melnotro.resources.R
import melnotro.theme.Theme

/**
 * Emits UI only for Data. For Failure and Success nothing is drawn, and the state is passed to
 * onCashOutResult directly from composition, so the callback runs on each composition that sees
 * that state.
 */
@Composable
fun EarlyCashOutBottomSheetContent(
    state: CashOutState,
    modifier: Modifier = Modifier,
    onActionRequested: (CashOutAction) -> Unit,
    closeBottomSheet: () -> Unit,
    onCashOutResult: (CashOutState) -> Unit,
) {
    when (state) {
        is CashOutState.Data -> {
            EarlyCashOutBottomSheetDataContent(
                data = state.data,
                modifier = modifier,
                onActionRequested = onActionRequested,
                closeBottomSheet = closeBottomSheet,
            )
        }
        is CashOutState.Failure -> onCashOutResult(state)
        is CashOutState.Success -> onCashOutResult(state)
    }
}

@Composable
private fun EarlyCashOutBottomSheetDataContent(
    data: EarlyCashOutBottomSheetData,
    modifier: Modifier = Modifier,
    onActionRequested: (CashOutAction) -> Unit,
    closeBottomSheet: () -> Unit,
) {
    // Always starts at NONE and ignores any strategy already in data. It is kept with remember, so
    // it survives recomposition but resets whenever this composable leaves and re-enters
    // composition.
    var selectedStrategy: EarlyCashOutStrategy by remember { mutableStateOf(EarlyCashOutStrategy.NONE) }

    // Used as an expression, so the when must cover every enum constant, and adding a strategy
    // forces a new text branch here.
    val strategyString: (EarlyCashOutStrategy) -> String = { strategyEnum ->
        when (strategyEnum) {
            EarlyCashOutStrategy.NONE -> data.strategyNoneText
            EarlyCashOutStrategy.IGNORE -> data.strategyIgnoreText
            EarlyCashOutStrategy.ACCEPT_UPWARD -> data.strategyUpwardText
        }
    }

    // Padding comes before background, so the surface colour is drawn inside the 16dp inset rather
    // than under it.
    Column(
        modifier = modifier
            .padding(16.dp)
            .background(Theme.colors.surface)
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = data.title,
                modifier = Modifier.weight(1f),
                style = Theme.typography.title.copy(
                    color = Theme.colors.onSurface,
                    fontSize = 20.sp,
                    fontWeight = FontWeight.Bold,
                ),
            )
            Spacer(modifier = Modifier.size(8.dp))
            // The 16dp size shrinks the icon button's touch area to the icon. While data.isEnabled
            // is false the sheet cannot be closed from here.
            IconButton(
                onClick = closeBottomSheet,
                modifier = Modifier.size(16.dp),
                enabled = data.isEnabled,
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = data.closeIconLabelText,
                    tint = Theme.colors.iconTint,
                )
            }
        }

        Spacer(modifier = Modifier.height(8.dp))

        // The description header and the loader take turns on isCashingOut. Both are at least 80dp
        // tall (48dp spinner plus 16dp padding top and bottom), so the layout height stays steady
        // when they swap.
        if (!data.isCashingOut) {
            EarlyCashOutHeader {
                EarlyCashOutDescription(
                    title = data.acceptChangesTitle,
                    baseMessage = data.acceptChangesMessage,
                    priceWithCurrency = data.priceWithCurrencyText,
                )
            }
        }
        // Only the loader animates; the header above appears and disappears at once. During the
        // 2000 ms fade-out the two can show together.
        AnimatedVisibilityECLoader(visible = data.isCashingOut)

        Spacer(modifier = Modifier.height(8.dp))

        // Rows follow the enum's declaration order. Selection is a plain equality check against
        // the local state, so exactly one row is marked. Every row is disabled while a cash-out is
        // running.
        EarlyCashOutStrategy.values().forEach { strategy ->
            EarlyCashOutStrategyOption(
                strategy = strategy,
                description = strategyString(strategy),
                isSelected = strategy == selectedStrategy,
                enabled = !data.isCashingOut,
            ) { selectedStrategy = it }
        }

        Spacer(modifier = Modifier.height(12.dp))

        // The refresh action carries no data. The cash-out action carries a copy of data with the
        // locally chosen strategy, so the selection reaches the caller only through this copy.
        EarlyCashOutBottomSheetButtons(
            data = data,
            refresh = {
                onActionRequested(CashOutAction.Idle.instance)
            },
            cashOut = {
                onActionRequested(
                    CashOutAction.CashOut(data.copy(strategy = selectedStrategy))
                )
            }
        )
    }
}

@Composable
private fun EarlyCashOutDescription(
    title: String,
    baseMessage: String,
    priceWithCurrency: String?
) {
    // Example: baseMessage "Accept" (length 6) and price "12.50 EUR" give "Accept 12.50 EUR"
    // (length 16). When the price is null the message is "Accept " with a trailing space.
    val message = "$baseMessage ${priceWithCurrency.orEmpty()}"
    val annotated = AnnotatedString.Builder(message).apply {
        // The price part is highlighted once it is known
        if (priceWithCurrency != null) {
            // The span runs from baseMessage.length to the end, so in the example it colours
            // indices 6 to 16: the separating space plus the price.
            addStyle(SpanStyle(color = Theme.colors.primary), baseMessage.length, message.length)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = title,
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth(),
            style = Theme.typography.body.copy(color = Theme.colors.onSurface),
        )
        Row(
            modifier = Modifier.wrapContentSize(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = annotated.toAnnotatedString(),
                modifier = Modifier.wrapContentSize(),
                style = Theme.typography.body.copy(color = Theme.colors.onSurface),
            )
            // While the price is unknown, a small spinner sits after the text in place of the
            // highlighted price.
            if (priceWithCurrency == null) {
                Spacer(modifier = Modifier.size(8.dp))
                FortunaCircleProgressIndicator(size = 14.dp, strokeWidth = 4.dp)
            }
        }
    }
}

/**
 * Shared by the visible cash-out loader and the invisible height placeholder in the header.
 * Changing its size or padding changes both.
 */
@Composable
private fun EarlyCashOutLoader(
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(48.dp),
            color = Theme.colors.primary,
            strokeWidth = 8.dp,
        )
    }
}

@Composable
private fun AnimatedVisibilityECLoader(visible: Boolean) {
    // Both enter and exit fades last 2000 ms.
    AnimatedVisibility(
        visible = visible,
        enter = fadeIn(animationSpec = tween(durationMillis = 2000)),
        exit = fadeOut(animationSpec = tween(durationMillis = 2000)),
    ) {
        EarlyCashOutLoader()
    }
}

/**
 * Both buttons share data.isEnabled and take equal widths through the weight in each button;
 * refresh sits left and cash out right, with 8dp between.
 */
@Composable
private fun EarlyCashOutBottomSheetButtons(
    data: EarlyCashOutBottomSheetData,
    refresh: () -> Unit,
    cashOut: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
    ) {
        EarlyCashOutBottomSheetButton(
            text = data.refreshButtonText,
            textColor = Theme.colors.onSurface,
            backgroundColor = Theme.colors.surfaceVariant,
            enabled = data.isEnabled,
            onClick = refresh,
        )
        Spacer(modifier = Modifier.width(8.dp))
        EarlyCashOutBottomSheetButton(
            text = data.cashOutButtonText,
            textColor = Theme.colors.onSecondary,
            backgroundColor = Theme.colors.secondary,
            enabled = data.isEnabled,
            onClick = cashOut,
        )
    }
}

/**
 * The RowScope receiver is what makes weight(1f) available, so this can only be called inside a
 * Row.
 */
@Composable
private fun RowScope.EarlyCashOutBottomSheetButton(
    text: String,
    textColor: Color,
    backgroundColor: Color,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    Button(
        onClick = onClick,
        modifier = Modifier
            .weight(1f)
            .wrapContentHeight(),
        enabled = enabled,
        shape = RoundedCornerShape(8.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = backgroundColor,
            disabledBackgroundColor = Theme.colors.surface,
            disabledContentColor = Theme.colors.outline,
        ),
        border = if (enabled) null else BorderStroke(1.dp, Theme.colors.outline),
    ) {
        // The text colour is passed explicitly for both enabled and disabled states. Long labels
        // are cut with an ellipsis.
        Text(
            text = text,
            color = textColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.SemiBold,
            lineHeight = 16.sp,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

/**
 * Centres the caller's description over a transparent loader, so the header is never shorter than
 * the loader it replaces.
 */
@Composable
private fun EarlyCashOutHeader(descriptionContent: @Composable () -> Unit) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentAlignment = Alignment.Center
    ) {
        // Invisible loader so the header takes at least the loader's height
        EarlyCashOutLoader(
            modifier = Modifier.alpha(0f)
        )

        descriptionContent()
    }
}

@Composable
private fun EarlyCashOutStrategyOption(
    strategy: EarlyCashOutStrategy,
    description: String,
    isSelected: Boolean,
    enabled: Boolean,
    onSelected: (EarlyCashOutStrategy) -> Unit
) {
    // The click handler is attached only when enabled, making the whole row the tap target. A
    // disabled row keeps its layout but ignores taps.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .let {
                if (enabled) it.clickable { onSelected(strategy) } else it
            },
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .wrapContentHeight(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The radio button receives only a state built from the two flags; selection changes
            // come from the row's click, not from the button.
            FortunaRadioButton(
                fortunaRadioButtonState = FortunaRadioButtonState(
                    isSelected = isSelected,
                    enabled = enabled
                )
            )
            Spacer(modifier = Modifier.width(8.dp))
            Text(
                text = description,
                modifier = Modifier.weight(1f),
                style = Theme.typography.body.copy(color = Theme.colors.onSurface)
            )
        }
    }
}
