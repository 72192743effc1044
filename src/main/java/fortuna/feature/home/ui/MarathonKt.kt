/*
 * Renders a home-screen card for one marathon from a MarathonState, in a plain and a clickable
 * variant that share the same content. Both wrap MarathonContent in a 120dp rounded Card. The
 * content places its children by layoutId strings, which constraints() turns into a ConstraintSet,
 * so each id used on a child must match a ref created there. Fields of the state choose the icon
 * and decide whether the players circle and the days ring are shown. The labelTextStyle getter
 * styles the counts drawn inside both circles.
 */
package fortuna.feature.home.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.layoutId

import androidx.compose.material3.CircularProgressIndicator
import fortuna.feature.home.presentation.MarathonState

import melnotro.icons.MarathonIcons
import melnotro.theme.Theme

// Same card as below, without a click action.
@Composable
fun Marathon(
    modifier: Modifier,
    marathon: MarathonState,
) {
    // Height is fixed at 120dp, so the constrained content must fit inside that height minus its
    // own 8dp padding.
    Card(
        modifier = modifier.height(120.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Theme.fegColors.surfacePrimary,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
    ) {
        MarathonContent(marathon = marathon)
    }
}

/**
 * A call with only modifier and marathon resolves to the overload above, because Kotlin prefers
 * the candidate that needs no default arguments; this one is picked only when onMarathonClicked is
 * passed.
 */
@Suppress("LongMethod")
@Composable
fun Marathon(
    modifier: Modifier,
    marathon: MarathonState,
    onMarathonClicked: (MarathonState.MarathonId) -> Unit = {},
) {
    // The onClick lambda is remembered with the callback and the state as keys, so the same
    // instance is kept across recompositions until either changes. It wraps marathon.id in a
    // MarathonId before calling back.
    Card(
        modifier = modifier.height(120.dp),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Theme.fegColors.surfacePrimary,
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp),
        onClick = remember(onMarathonClicked, marathon) {
            { onMarathonClicked(MarathonState.MarathonId(marathon.id)) }
        },
    ) {
        MarathonContent(marathon = marathon)
    }
}

@Composable
private fun MarathonContent(marathon: MarathonState) {
    // Children are placed by their layoutId, not by their order here. The strings title, icon,
    // text, players and days must match the refs in constraints().
    ConstraintLayout(
        constraintSet = constraints(),
        modifier = Modifier
            .background(
                color = Theme.fegColors.backgroundPrimary,
            )
            .fillMaxWidth()
            .padding(8.dp),
    ) {
        Text(
            modifier = Modifier
                .layoutId("title")
                .padding(start = 8.dp, top = 4.dp),
            text = marathon.title,
            color = Theme.colors.secondary,
            style = Theme.typography.headerMobile,
        )
        // The when is an expression over the StateIcon enum, so it must list every constant. A new
        // constant stops compilation until it is given an icon here.
        Image(
            painter = painterResource(
                when (marathon.icon) {
                    MarathonState.StateIcon.RUNNING -> MarathonIcons.running
                    MarathonState.StateIcon.UNQUALIFIED -> MarathonIcons.unqualified
                    MarathonState.StateIcon.INFO -> MarathonIcons.info
                },
            ),
            contentDescription = "State",
            modifier = Modifier
                .layoutId("icon")
                .padding(horizontal = 8.dp, vertical = 12.dp)
                .size(44.dp),
            contentScale = ContentScale.Fit,
        )
        // The Row is sized by the text constraints (fillToConstraints), so a long message is cut
        // off after three lines with an ellipsis.
        Row(
            modifier = Modifier
                .layoutId("text")
                .padding(horizontal = 8.dp),
        ) {
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = marathon.text,
                color = Theme.colors.secondary,
                style = Theme.typography.body2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 3,
            )
        }

        // The players block is composed only when showPlayers is true.
        if (marathon.showPlayers) {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .layoutId("players"),
            ) {
                Box {
                    // The outline is an empty 44dp Box with a circular border. Its padding is 12dp
                    // above and 4dp below, so the box is 60dp tall and the circle's centre sits
                    // 34dp down, 4dp below the box centre.
                    Box(
                        modifier = Modifier
                            .padding(start = 6.dp, end = 6.dp, top = 12.dp, bottom = 4.dp)
                            .size(44.dp)
                            .border(
                                border = BorderStroke(1.dp, Theme.fegColors.textTertiary),
                                shape = CircleShape,
                            ),
                    )

                    // Centring the text with 8dp of top padding moves its centre down by 4dp,
                    // which lands it on the circle's centre worked out above.
                    Text(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.Center),
                        text = marathon.players.toString(),
                        style = labelTextStyle,
                        color = Theme.colors.secondary,
                    )
                }
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = marathon.playersTitle,
                    style = Theme.typography.body1,
                    color = Theme.fegColors.textTertiary,
                )
            }
        }

        if (marathon.showDays) {
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .layoutId("days"),
            ) {
                // The ring's progress lambda returns 0f when daysTotal is 0 or less, which avoids
                // dividing by zero. The ring uses the same 12dp/4dp padding and 44dp size as the
                // players circle.
                Box(
                    modifier = Modifier.wrapContentSize(),
                ) {
                    // The ring shows maxDays minus days while the label shows days. For example,
                    // maxDays 30 and days 12 draw 18 of 30.
                    // A ring drawing current of max (material3's determinate circular indicator).
                    CircularProgressIndicator(
                        progress = { if (marathon.daysTotal > 0) (marathon.daysTotal - marathon.daysRemaining).toFloat() / marathon.daysTotal else 0f },
                        modifier = Modifier
                            .padding(start = 6.dp, end = 6.dp, top = 12.dp, bottom = 4.dp)
                            .size(44.dp),
                        color = Theme.fegColors.textTertiary,
                        trackColor = Theme.fegColors.textSecondary,
                        strokeWidth = 5.dp,
                    )

                    // The same 8dp top padding as the players count centres this number inside the
                    // ring.
                    Text(
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .align(Alignment.Center),
                        text = marathon.daysRemaining.toString(),
                        style = labelTextStyle,
                        color = Theme.colors.secondary,
                    )
                }
                Text(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = marathon.daysTitle,
                    style = Theme.typography.body1,
                    color = Theme.fegColors.textTertiary,
                )
            }
        }
    }
}

// Title on the left; icon, text, players and days stacked to the right of it.
private fun constraints(): ConstraintSet =
    ConstraintSet {
        // Each ref is keyed by the same string passed to layoutId in MarathonContent.
        val title = createRefFor("title")
        val icon = createRefFor("icon")
        val text = createRefFor("text")
        val players = createRefFor("players")
        val days = createRefFor("days")

        constrain(title) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
        }

        // The icon sits right after the title at the top, and the text below uses its end as the
        // text's own right edge.
        constrain(icon) {
            start.linkTo(title.end)
            top.linkTo(parent.top)
        }

        constrain(days) {
            start.linkTo(title.end)
            bottom.linkTo(parent.bottom)
        }

        // Players is stacked directly above days, so both reach the bottom edge through the days
        // constraint.
        constrain(players) {
            start.linkTo(title.end)
            bottom.linkTo(days.top)
        }

        // The text starts at title.end and ends at icon.end, and the icon also starts at
        // title.end. The text column is therefore as wide as the padded icon: 44dp plus 8dp on
        // each side, 60dp. Vertically it fills the gap between the icon and the players block.
        constrain(text) {
            start.linkTo(title.end)
            end.linkTo(icon.end)
            top.linkTo(icon.bottom)
            bottom.linkTo(players.top)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }

/**
 * This is a getter, so a new TextStyle is built on each read. It is used for both circle counts.
 */
private val labelTextStyle: TextStyle
    get() =
        TextStyle(
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            letterSpacing = 1.25.sp,
        )
