/*
 * Renders one JalvedorLegState as a full-width card. A weighted left column shows the time, an
 * image, the team names, two kinds of caption lines and, in live mode, a tag. A right column holds
 * an optional chip, a close button and the odds. All data and callbacks come from the state passed
 * in, and the only state the composables keep is the pair of animations in Odds, which are
 * remembered across recompositions and restarted whenever a new odds state arrives. In live mode a
 * thin coloured strip is drawn over the card's left edge.
 */
package fortuna.core.jalvedor.ui

import androidx.annotation.DrawableRes
import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import fortuna.core.jalvedor.ui.JalvedorLegState.AdvancedCaption
import fortuna.core.jalvedor.ui.JalvedorLegState.Caption
import fortuna.core.jalvedor.ui.JalvedorLegState.DropDownState
import fortuna.core.jalvedor.ui.JalvedorLegState.LegMode
import fortuna.core.jalvedor.ui.JalvedorLegState.OddsAnimation
import melnotro.resources.Drawables
import melnotro.theme.Theme

/**
 * Every value shown is read from state, and onClosed goes straight to the close button, so the
 * caller decides what closing does.
 */
@Composable
fun JalvedorLeg(
    state: JalvedorLegState,
    modifier: Modifier = Modifier
) {
    // height(IntrinsicSize.Min) gives the Box a definite height equal to its content's intrinsic
    // height. This lets LegLiveMark's fillMaxHeight match the card rather than the incoming height
    // constraint.
    Box(
        modifier = modifier
            .wrapContentHeight()
            .height(IntrinsicSize.Min)
            .background(Theme.colors.legBackground)
            .fillMaxWidth()
    ) {
        Row(modifier = Modifier) {
            // weight(1F) gives this column whatever width is left after the right column is
            // measured, so the right column keeps its full width however long the left-hand texts
            // are.
            Column(
                modifier = Modifier
                    .padding(top = 10.dp, bottom = 30.dp)
                    .weight(1F)
            ) {
                LegHeader(
                    modifier = Modifier.padding(start = 16.dp),
                    state = state
                )
                // Plain captions are always drawn before the advanced ones. Either list may be
                // empty, in which case it adds nothing.
                state.captions.forEach { caption ->
                    LegCaption(caption = caption)
                }
                state.advancedCaptions.forEach { caption ->
                    LegBetBuilderCaption(caption = caption)
                }
                // The is check smart casts legMode to LiveMode for LegLiveTag. Any other mode
                // shows neither the tag nor the edge mark.
                if (state.legMode is LegMode.LiveMode) {
                    Spacer(modifier = Modifier.height(6.dp))
                    LegLiveTag(mode = state.legMode)
                }
            }
            Column(
                modifier = Modifier,
                horizontalAlignment = Alignment.End
            ) {
                Row(modifier = Modifier) {
                    // Without a dropDownState the 8 dp gap is skipped as well, so the close button
                    // sits alone at the end.
                    if (state.dropDownState != null) {
                        LegGroupSelection(
                            modifier = Modifier.align(Alignment.CenterVertically),
                            state = state.dropDownState
                        )
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    IconButton(
                        modifier = Modifier,
                        onClick = state.onClosed
                    ) {
                        // The team names serve as the close icon's content description.
                        Icon(
                            painter = painterResource(Drawables.close),
                            contentDescription = state.teams,
                            tint = Theme.colors.textSecondary
                        )
                    }
                }
                Spacer(modifier = Modifier.height(2.dp))
                // Odds is declared as a ColumnScope extension, so it can only be called inside a
                // Column like this one.
                Odds(state = state.scoreAnimation)
            }
        }
        // This is declared last in the Box, so it is drawn above the Row at the Box's default
        // top-start position, forming a 3 dp strip along the left edge.
        if (state.legMode is LegMode.LiveMode) {
            LegLiveMark()
        }
    }
}

/**
 * The caller's modifier, a 16 dp start padding, is applied to both the Row and the team Text so
 * that the two lines share one indent.
 */
@Composable
private fun LegHeader(
    modifier: Modifier,
    state: JalvedorLegState
) {
    Row(modifier = modifier) {
        Text(
            text = state.time,
            style = Theme.typography.body.copy(
                color = Theme.colors.textSecondary
            )
        )
        Spacer(modifier = Modifier.width(6.dp))
        // The image is fixed at 16 dp and reuses the time string as its content description.
        Image(
            modifier = Modifier.size(16.dp),
            painter = painterResource(state.image),
            contentDescription = state.time
        )
    }
    Text(
        modifier = modifier,
        text = state.teams,
        style = Theme.typography.label.copy(
            color = Theme.colors.textPrimary,
            fontSize = 14.sp
        )
    )
}

@Composable
private fun LegLiveMark() {
    Box(
        modifier = Modifier
            .background(Theme.colors.live)
            .width(3.dp)
            .fillMaxHeight()
    )
}

@Composable
private fun LegLiveTag(mode: LegMode.LiveMode) {
    Row(
        modifier = Modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 16 dp start padding matches the indent of the header and the captions above.
        Text(
            text = "LIVE",
            modifier = Modifier
                .background(Theme.colors.live)
                .padding(start = 16.dp, end = 2.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(
            text = "00:00",
            modifier = Modifier
                .background(Theme.colors.live)
                .padding(horizontal = 2.dp)

        )
        Spacer(modifier = Modifier.width(4.dp))
        // mode.caption follows the two tags in secondary text colour.
        Text(
            text = mode.caption,
            modifier = Modifier.padding(2.dp),
            style = Theme.typography.body.copy(
                color = Theme.colors.textSecondary,
                textAlign = TextAlign.Center,
            )
        )

    }
}

@Composable
private fun LegCaption(
    caption: Caption,
) {
    // Together with the Row's 4 dp top padding, this gives a 6 dp gap above each caption.
    Spacer(
        modifier = Modifier.height(2.dp)
    )
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // When icon is null, the title starts directly at the 16 dp indent without the 4 dp gap.
        caption.icon?.let {
            Image(
                modifier = Modifier.size(16.dp),
                painter = painterResource(it),
                contentDescription = caption.title
            )
            Spacer(modifier = Modifier.width(4.dp))
        }
        Text(
            modifier = Modifier.padding(bottom = 0.dp),
            text = caption.title,
            style = Theme.typography.body.copy(
                color = Theme.colors.textSecondary,
                textAlign = TextAlign.Start
            )
        )


    }
}

@Composable
private fun LegBetBuilderCaption(
    caption: AdvancedCaption,
) {
    Row(
        modifier = Modifier.padding(
            start = 16.dp,
            top = 4.dp,
            end = 16.dp,
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(modifier = Modifier.width(8.dp))
        // This 2 dp circle acts as a bullet. With the 16 dp start padding and an 8 dp spacer on
        // each side, the title begins at 16 + 8 + 2 + 8 = 34 dp, indented further than plain
        // captions.
        Box(
            modifier = Modifier
                .size(2.dp)
                .aspectRatio(1f)
                .background(
                    color = Theme.colors.textSecondary,
                    shape = CircleShape
                )
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            modifier = Modifier.padding(bottom = 2.dp),
            text = caption.title,
            style = Theme.typography.body.copy(
                color = Theme.colors.textSecondary,
                textAlign = TextAlign.Center
            )
        )
    }
}

@Composable
private fun ColumnScope.Odds(
    state: JalvedorLegState.Odds,
) {
    // This local helper draws an arrow followed by a 2 dp gap. Its alpha comes from alphaAnim, so
    // the arrow fades in and out.
    @Composable
    fun Arrow(
        @DrawableRes iconRes: Int,
        alpha: Float
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = "",
            alpha = alpha
        )
        Spacer(modifier = Modifier.width(2.dp))
    }

    // These colours are read during composition and then used inside the coroutine below.
    val increasedColor = Theme.colors.oddsIncreased
    val decreasedColor = Theme.colors.oddsDecreased
    // Because remember has no key, both Animatables survive state changes. A restarted sequence
    // therefore continues from the current colour or alpha instead of jumping.
    val colorAnim = remember { Animatable(Color.Transparent) }
    val alphaAnim = remember { Animatable(0f) }
    // Highlight the odds in the colour of the change, then fade the highlight out again.
    LaunchedEffect(state) {
        // Because the effect is keyed on state, an unequal new state cancels the running sequence
        // and starts this one. For example, INCREASED tints to oddsIncreased over 500 ms, waits
        // the 500 ms delay, then fades back over 500 ms, about 1.5 s in all. NONE animates to
        // Transparent, so nothing visible happens.
        val color = when (state.animation) {
            OddsAnimation.INCREASED -> increasedColor
            OddsAnimation.DECREASED -> decreasedColor
            OddsAnimation.NONE -> Color.Transparent
        }
        colorAnim.animateTo(color, oddsTween())
        colorAnim.animateTo(Color.Transparent, oddsTween(500))
    }

    // Show the change arrow, then fade it out again.
    LaunchedEffect(state) {
        // Alpha follows the same timing, rising from 0 to 1 over 500 ms, pausing 500 ms, then
        // falling back to 0 over 500 ms. The sequence also runs for NONE, but no arrow is drawn
        // then.
        alphaAnim.animateTo(1f, animationSpec = oddsTween())
        alphaAnim.animateTo(0f, animationSpec = oddsTween(500))
    }
    Row(modifier = Modifier) {
        // The background reads colorAnim.value, so this Row recomposes on each animation frame and
        // the tint follows the animation.
        Row(
            modifier = Modifier
                .background(
                    color = colorAnim.value,
                    shape = RoundedCornerShape(2.dp)
                )
                .padding(start = 4.dp, end = 4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // NONE reserves a 12 dp spacer where an arrow would otherwise be drawn.
            when (state.animation) {
                OddsAnimation.INCREASED -> Arrow(
                    iconRes = Drawables.oddsUp,
                    alpha = alphaAnim.value
                )
                OddsAnimation.DECREASED -> Arrow(
                    iconRes = Drawables.oddsDown,
                    alpha = alphaAnim.value
                )
                OddsAnimation.NONE -> Spacer(
                    modifier = Modifier.width(12.dp)
                )
            }
            Text(
                text = state.odds,
                style = Theme.typography.body
                    .copy(
                        color = Theme.colors.textPrimary,
                        fontWeight = FontWeight.Bold
                    )
            )
        }
        // This leaves a 12 dp gap between the odds and the card's end edge.
        Spacer(modifier = Modifier.width(12.dp))
    }
}


/**
 * The chip style is chosen by the subtype of DropDownState. Each chip is centred in a box of at
 * least 48 by 48 dp.
 */
@Composable
private fun LegGroupSelection(
    modifier: Modifier,
    state: DropDownState,
) {
    @Composable
    fun dropdown(
        modifier: Modifier,
        state: DropDownState.DropdownOption,
    ) {
        Box(
            modifier = modifier.defaultMinSize(minWidth = 48.dp, minHeight = 48.dp)
        ) {
            // clickable comes before background and padding, so the tap area is the whole chip
            // including its padding but not the rest of the 48 dp box.
            Row(
                modifier = Modifier
                    .clickable { state.onDropDown() }
                    .background(color = Theme.colors.chipBackground)
                    .padding(horizontal = 5.dp, vertical = 1.dp)
                    .align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = state.title,
                    style = Theme.typography.body.copy(
                        color = Theme.colors.textPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
                Spacer(modifier = Modifier.width(4.dp))
                // The arrow is fixed at 12 by 8 dp. Taps on it reach onDropDown through the Row's
                // clickable.
                Image(
                    modifier = Modifier
                        .width(12.dp)
                        .height(8.dp),
                    painter = painterResource(Drawables.dropdownArrow),
                    contentDescription = state.title
                )
            }
        }
    }

    @Composable
    fun fix(
        modifier: Modifier,
        state: DropDownState.FixOption,
    ) {
        Box(
            modifier = modifier.defaultMinSize(minWidth = 48.dp, minHeight = 48.dp)
        ) {
            // fixed switches both the background and the text colour between the selected and
            // default values. The chip's look only changes when the caller supplies a state with a
            // different fixed value.
            Row(
                modifier = Modifier
                    .clickable { state.onFix() }
                    .background(color = if (state.fixed) Theme.colors.chipBackgroundSelected else Theme.colors.chipBackground)
                    .padding(horizontal = 5.dp, vertical = 1.dp)
                    .align(Alignment.Center),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = state.title,
                    style = Theme.typography.body.copy(
                        color = if (state.fixed) Theme.colors.chipTextSelected else Theme.colors.textPrimary,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            }
        }
    }

    // Any other DropDownState subtype draws nothing here.
    when (state) {
        is DropDownState.DropdownOption -> dropdown(
            modifier = modifier,
            state = state
        )
        is DropDownState.FixOption -> fix(
            modifier = modifier,
            state = state
        )
        else -> {}
    }
}

// 500 ms transition used by the odds highlight and arrow animations.
private fun <T> oddsTween(delay: Int = 0) =
    tween<T>(durationMillis = 500, delayMillis = delay, easing = FastOutSlowInEasing)
