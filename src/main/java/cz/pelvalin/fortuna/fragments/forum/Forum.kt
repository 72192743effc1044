/*
 * Renders the forum screen in Compose. Forum gets a Koin view model built with the given
 * repository and collects its state, scroll target and two result flows. It shows a loading text,
 * the EmptyScreen, or a lazy list of posts and "next" rows. Each post is a ForumItem card: tapping
 * it opens a menu of popup actions, and the user's own posts get an accent strip drawn from
 * buildLeftRoundedPath. Post bodies go through ForumItemBody, which fills a classic TextView from
 * HTML and dispatches taps on clickable spans by hand.
 */
package cz.pelvalin.fortuna.fragments.forum

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.core.content.res.ResourcesCompat
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.ForumRepository
import cz.pelvalin.fortuna.viewmodel.NewForumViewModel
import fortuna.core.chat.presentation.ForumState
import fortuna.core.compose.ui.htmlToSpannable
import fortuna.core.compose.ui.spToPx
import melnotro.banner.TicketSpanFormatter
import app.forum.EmptyState
import app.forum.ForumItemState
import app.forum.ForumNextItemState
import app.forum.PopupAction
import melnotro.theme.Theme
import kotlin.math.max
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Centered empty-state column; its title, message, button label and refresh action all come from
 * EmptyState.
 */
@Composable
fun EmptyScreen(modifier: Modifier, state: EmptyState) {
    // The padding is appended to the caller's modifier, so the caller's modifiers are applied
    // first.
    Column(modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(
            painterResource(R.drawable.ic_community_120), "", Modifier.padding(top = 36.dp),
            tint = Theme.fegColors.icon
        )
        Text(
            state.title,
            Modifier,
            color = Theme.fegColors.text,
            textAlign = TextAlign.Center,
            style = Theme.typography.headline
        )
        Text(
            state.message,
            Modifier,
            color = Theme.fegColors.text,
            textAlign = TextAlign.Center,
            style = Theme.typography.body.copy(fontSize = 16.sp)
        )
        Spacer(Modifier.height(16.dp))
        // The button only calls state.onRefresh; reloading and any state change are left to
        // whoever built the EmptyState.
        Button(
            onClick = { state.onRefresh() },
            modifier = Modifier
                .padding(horizontal = 32.dp)
                .defaultMinSize(minWidth = 160.dp),
            shape = RoundedCornerShape(8.dp),
            colors =
            ButtonDefaults.buttonColors(
                containerColor = Theme.fegColors.button,
                contentColor = Theme.fegColors.text
            )
        ) {
            Text(state.refresh)
        }
    }
}

/**
 * Hosts the forum list and forwards send and flag results to the caller. While it is composed, it
 * hides the floating action button of a hosting NavigationActivity.
 */
@Composable
fun Forum(modifier: Modifier, repository: ForumRepository, onSendResult: (Int) -> Unit, onFlagResult: (Int) -> Unit,
          onCommentResponse: (ForumItemState, Boolean) -> Unit) {
    Box(modifier) {
        // Koin resolves the view model in the current ViewModelStoreOwner and passes the
        // repository as its parameter when it creates it.
        val viewModel = koinViewModel<NewForumViewModel>(parameters = { parametersOf(repository) })
        val state: ForumState by viewModel.state.collectAsState()
        val context = LocalContext.current
        val scrollState = rememberLazyListState()
        val scrollToPosition: NewForumViewModel.ScrollPosition by viewModel.scrollIndex.collectAsState()
        // The constant key starts this collector once per entry into composition and cancels it
        // when Forum leaves. Each Int from statusLiveData is passed to onSendResult.
        LaunchedEffect(true) {
            viewModel.statusLiveData.collect {
                onSendResult(it)
            }
        }
        // Same pattern as the collector above: each Int from postsLiveData is passed to
        // onFlagResult.
        LaunchedEffect(true) {
            viewModel.postsLiveData.collect {
                onFlagResult(it)
            }
        }
        // The effect restarts only when the ScrollPosition key changes by equality. A negative
        // index means no scroll is requested.
        LaunchedEffect(scrollToPosition) {
            if (scrollToPosition.index >= 0) {
                scrollState.scrollToItem(scrollToPosition.index)
            }
        }
        // If the context is not a NavigationActivity, the cast gives null and both calls do
        // nothing. The button comes back in onDispose, when the effect leaves composition or the
        // view model key changes.
        DisposableEffect(viewModel) {
            val activity = context as? NavigationActivity
            activity?.hideFab()
            onDispose {
                activity?.showFab()
            }
        }

        when {
            // The order of the checks matters: loading wins over showEmpty, and the list shows
            // only when both are false.
            state.loading -> Text(text = "Loading")
            state.showEmpty -> EmptyScreen(Modifier.fillMaxWidth(), state.empty)
            else -> {
                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    scrollState,
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    // Item ids are used as LazyColumn keys, so they must be unique within the
                    // list; LazyColumn rejects a duplicate key.
                    val items = state.items
                    items(
                        items.size,
                        key = { items[it].id },
                        contentType = { null }
                    ) { i ->
                        val item = items[i]
                        when (item) {
                            is ForumItemState -> {
                                // The indent is 16dp per level below the first: level 1 gets 0dp,
                                // level 3 gets 32dp, and level 0 or less is clamped to 0dp.
                                ForumItem(
                                    modifier = Modifier.padding(start = ((item.level - 1) * 16).coerceAtLeast(0).dp),
                                    item,
                                    onCommentResponse = onCommentResponse
                                )
                            }
                            is ForumNextItemState -> {
                                // A "next" row is full-width centered text whose click runs the
                                // item's own onClick.
                                Text(item.message, Modifier.fillMaxWidth().clickable(onClick = item.onClick), textAlign = TextAlign.Center)
                            }
                            else -> Unit
                        }
                    }
                    item {

                    }
                }
            }
        }
    }
}

/**
 * Draws one post card. The expanded flag is remembered per card and opens the action menu when the
 * card is tapped.
 */
@Composable
fun ForumItem(modifier: Modifier, state: ForumItemState, onCommentResponse: (ForumItemState, Boolean) -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    // The color is read here because Theme is only available in composition, not inside the draw
    // lambda.
    val borderColor = Theme.fegColors.accent
    Card(
        onClick = { expanded = true },
        modifier =
        if (state.isOwn) modifier.drawWithContent {
            // The strip is drawn after the card content, so it sits on top along the card's left
            // edge.
            drawContent()
            // The draw scope's density converts the 8dp corner size to pixels, so the strip's
            // width and corner radius scale with the screen.
            val outline = buildLeftRoundedPath(size.height, 8.dp.toPx())
            drawPath(outline, borderColor)
        } else modifier,
        shape = RoundedCornerShape(4.dp),
        colors = CardDefaults.cardColors(containerColor = Theme.fegColors.card)
    ) {
        // The menu opens shifted 160dp to the right of the card's anchor point.
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { expanded = false },
            Modifier.background(Theme.fegColors.surface),
            offset = DpOffset(160.dp, 0.dp)
        ) {
            // Disabled actions are drawn at half alpha. Their clicks are ignored and the menu
            // stays open.
            state.popupActions.forEach { action: PopupAction ->
                DropdownMenuItem(text = {
                    Text(
                        action.description,
                        modifier = Modifier.padding(horizontal = 16.dp),
                        color = Theme.fegColors.text.copy(alpha = if (action.isEnabled) 1f else 0.5f),
                        fontSize = 16.sp
                    )
                }, onClick = {
                    if (action.isEnabled) {
                        // Reply actions skip action.onClick. They hand the whole post to
                        // onCommentResponse with true instead.
                        if (action.isReply) {
                            onCommentResponse(state, true)
                        } else action.onClick(state.id)
                        // The menu closes only after an enabled action has run.
                        expanded = false
                    }
                },
                    leadingIcon = {
                        Icon(
                            painter = painterResource(action.icon),
                            contentDescription = "",
                            modifier = Modifier.size(24.dp),
                            tint = Theme.fegColors.iconSecondary.copy(alpha = if (action.isEnabled) 1f else 0.5f)
                        )
                    })
            }
        }

        Column(modifier = Modifier.padding(16.dp)) {

            Row(Modifier.fillMaxWidth()) {
                Text(
                    state.author,
                    color = Theme.fegColors.accent,
                    fontSize = 14.sp
                )
                // The thumbs-up icon and count are shown only when the post has at least one like.
                if (state.likes > 0) {
                    Icon(
                        painter = painterResource(R.drawable.ic_thumbsup16),
                        contentDescription = "",
                        modifier = Modifier.padding(horizontal = 4.dp),
                        tint = Theme.fegColors.iconSecondary
                    )
                    // The count is filled into the string resource template with String.format,
                    // using the default locale.
                    Text(String.format(LocalContext.current.getString(R.string.forum_post_likes_template), state.likes),
                        fontSize = 14.sp
                    )
                }
                // This weighted spacer takes up the leftover width, which pushes the timestamp to
                // the row's right end.
                Spacer(Modifier.weight(1f))
                Text(
                    state.updated,
                    color = Theme.fegColors.icon,
                    fontSize = 14.sp
                )
            }
            Spacer(Modifier.height(8.dp))
            // The flag is passed through so the body can be run through the extra span formatting.
            ForumItemBody(Modifier.fillMaxWidth(), state.body, state.containsTicketLink)
        }
    }
}

/**
 * The style values are applied only once, in the TextView factory. Later changes to textStyle or
 * color do not reach an existing view, while body is re-parsed on every update.
 */
@Composable
fun ForumItemBody(
    modifier: Modifier = Modifier,
    body: String,
    containsTicketLink: Boolean,
    textStyle: TextStyle = Theme.typography.body,
    color: Color = Theme.fegColors.text
) {
    // The constraints give the maximum width that is passed to TicketSpanFormatter.
    BoxWithConstraints {
        AndroidView(
            factory = { context ->
                TextView(context).apply {
                    // TextView.setTextSize(float) reads the value as sp, so the Compose sp value
                    // carries over unchanged.
                    textSize = textStyle.fontSize.value
                    // The extra spacing is lineHeight minus fontSize plus 3, floored at 0. For
                    // example, lineHeight 20 and fontSize 14 give 9, which is converted from sp to
                    // px; the multiplier stays 1.
                    setLineSpacing(spToPx(max(textStyle.lineHeight.value - textStyle.fontSize.value + 3f, 0f).toInt(), context), 1f)
                    setTextColor(color.toArgb())
                    // Only End and Center are mapped; every other alignment falls back to START.
                    val gravity = when(textStyle.textAlign) {
                        TextAlign.End -> Gravity.END
                        TextAlign.Center -> Gravity.CENTER
                        else -> Gravity.START
                    }
                    setGravity(gravity)
                    // Only FontWeight.Bold picks the bold font; every other weight uses the
                    // regular font.
                    setTypeface(
                        ResourcesCompat.getFont(
                            context,
                            if (textStyle.fontWeight == FontWeight.Bold) R.font.roboto_bold
                            else R.font.roboto_regular
                        )
                    )
                    // Lets clickable spans react to taps without making the whole text view clickable
                    setOnTouchListener(View.OnTouchListener { view1: View, event: MotionEvent ->
                        val view = view1 as TextView
                        // Returns false unless a span was hit, so other touches fall through to
                        // the TextView's default handling.
                        var handled = false
                        // Both DOWN and UP are consumed over a span so the UP still arrives, but
                        // the click fires only on UP.
                        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_DOWN) {
                            // The touch point is moved into layout coordinates by removing the
                            // padding and adding the scroll offset.
                            val x = event.x - view.totalPaddingLeft + view.scrollX
                            val y = event.y - view.totalPaddingTop + view.scrollY
                            val layout = view.layout
                            val line = layout.getLineForVertical(y.toInt())
                            val offset = layout.getOffsetForHorizontal(line, x)
                            // The text is wrapped in a Spannable so its spans can be queried. Text
                            // without spans gives an empty array.
                            val span = Spannable.Factory.getInstance().newSpannable(view.text)
                                .getSpans(offset, offset, ClickableSpan::class.java)
                            // The width check rejects taps past the end of a short line, where
                            // getOffsetForHorizontal would still return that line's last offset.
                            if (span.isNotEmpty() && x < layout.getLineWidth(line)) {
                                // When spans overlap at the offset, only the first one is clicked.
                                if (event.action == MotionEvent.ACTION_UP) span[0].onClick(view)
                                handled = true
                            }
                        }
                        handled
                    })
                }
            },
            modifier,
            update = {
                val sb = htmlToSpannable(body)

                val bodyToSet =
                    if (containsTicketLink) TicketSpanFormatter.INSTANCE.formatMessage(
                        it.context,
                        sb,
                        constraints.maxWidth,
                        null
                    )
                    else sb
                it.text = bodyToSet
            })
    }
}

/**
 * Builds a filled strip along the left edge, radius/2 wide with rounded ends. With radius 8dp, the
 * strip is 4dp wide. Each arc's oval has radius radius/2, and angles grow clockwise on screen.
 */
private fun buildLeftRoundedPath(
    height: Float,
    radius: Float
): Path {
    val path = Path()
    path.reset()
    // Top-left rounded corner
    path.arcTo(
        Rect(
            0f,
            0f,
            radius,
            radius
        ),
        180f,
        90f,
        true
    )
    // This line runs down the strip's right side to (radius/2, height), which is where the bottom
    // arc begins at 90°.
    path.lineTo(radius / 2, height)
    // Bottom-left rounded corner
    path.arcTo(
        Rect(
            0f,
            height - radius,
            radius,
            height
        ),
        90f,
        90f,
        false
    )
    // This line runs up the left edge, and close joins it back to the start point (0, radius/2).
    path.lineTo(0f, radius)
    path.close()
    return path
}
