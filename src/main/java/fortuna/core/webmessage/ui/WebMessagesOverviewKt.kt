/*
 * Renders the web messages held in a view model's state as a vertical stack of cards. The public
 * entry point collects the state flow with lifecycle awareness and passes its fields, plus the
 * view model's close handler, to a private stateless renderer. That renderer draws nothing while
 * messages are hidden. Callers can swap the icon and close-button slots, which default to fixed
 * Material icons. A factory with defaults builds sample state entries.
 */
package fortuna.core.webmessage.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import fortuna.core.webmessage.model.WebMessage
import fortuna.core.webmessage.presentation.WebMessagesOverviewState
import fortuna.core.webmessage.presentation.WebMessagesOverviewViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * Stateless renderer: each message becomes a full-width card, and its close slot gets a lambda
 * that reports that message's id to onClose.
 */
@Suppress("LongMethod")
@Composable
private fun WebMessagesOverviewInternal(
    areWebMessagesVisible: Boolean,
    webMessages: List<WebMessagesOverviewState.WebMessage>,
    modifier: Modifier = Modifier,
    composableFor: @Composable (WebMessagesOverviewState.WebMessage.Icon) -> Unit = { MockIconComposable(it) },
    closeIcon: @Composable (onClick: () -> Unit) -> Unit = { MockCloseIcon(it) },
    onClose: (WebMessage.Id) -> Unit,
    maxLines: Int
) {
    // The early return emits nothing, so while messages are hidden the column, its clipping and
    // its size animation are all absent.
    if (!areWebMessagesVisible) return

    Column(
        modifier = modifier
            // Only the bottom corners are rounded
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 12.dp,
                    bottomStart = 12.dp
                )
            )
            .animateContentSize(),
        horizontalAlignment= Alignment.CenterHorizontally
    ){
        // Keying by id ties each card's composition state to its message, not its position, so
        // removing an earlier message doesn't shift state onto the wrong card.
        webMessages.forEachIndexed { _, webMessage ->
            key(webMessage.id){
                // maxLines comes from the shared state and applies equally to every card.
                WebMessageCard(
                    modifier = Modifier.fillMaxWidth(),
                    icon = { composableFor(webMessage.icon) },
                    closeIcon = { closeIcon { onClose(webMessage.id) } },
                    maxLines = maxLines,
                    isCloseVisible = webMessage.isCloseVisible,
                    background = webMessage.background.toColor(),
                    title = webMessage.title,
                    description = webMessage.description,
                )
            }
        }
    }
}

/**
 * Default icon slot: whatever Icon value it gets, it draws the same 18dp black info icon with no
 * content description.
 */
@Composable
private fun MockIconComposable(icon: WebMessagesOverviewState.WebMessage.Icon) = Icon(
    imageVector = Icons.Filled.Info,
    contentDescription = null,
    modifier = Modifier.size(18.dp),
    tint = Color.Black,
)

/**
 * Default close slot: a clickable 18dp black close icon that calls the given callback.
 */
@Composable
private fun MockCloseIcon(onClick: () -> Unit) = IconButton(
    onClick = onClick,
    content = { Icon(
        modifier = Modifier.size(18.dp),
        imageVector = Icons.Filled.Close,
        tint = Color.Black,
        contentDescription = "Image Close Icon",
        ) }
)

@Composable
fun WebMessagesOverview(
    modifier: Modifier = Modifier,
    viewModel: WebMessagesOverviewViewModel = koinViewModel(),
    composableFor: (@Composable (WebMessagesOverviewState.WebMessage.Icon) -> Unit) = { icon ->
        MockIconComposable(icon)
    },
    closeIcon: @Composable (onClick: () -> Unit) -> Unit = {
        MockCloseIcon(it)
    },
){
    // By default this collects only while the lifecycle is at least STARTED, so emissions made
    // while the screen is stopped don't recompose it.
    val state = viewModel.state.collectAsStateWithLifecycle()
    // A close tap forwards the message id to viewModel.closeWebMessage, and the new state then
    // flows back through state.
    WebMessagesOverviewInternal(
        areWebMessagesVisible = state.value.areWebMessagesVisible,
        webMessages = state.value.webMessages,
        modifier = modifier,
        composableFor = composableFor,
        closeIcon = closeIcon,
        onClose = viewModel::closeWebMessage,
        maxLines = state.value.maxLines
    )
}

/**
 * Builds one sample entry. With the default id of 0, several default-built entries share the same
 * id and therefore the same composition key.
 */
fun createWebMessage(
    id: Int = 0,
    icon: WebMessagesOverviewState.WebMessage.Icon = WebMessagesOverviewState.WebMessage.Icon.INFO,
    background: WebMessagesOverviewState.WebMessage.Background = WebMessagesOverviewState.WebMessage.Background.INFO,
    isCloseVisible: Boolean = true,
    title: String = "INFO", description: String = disinfectionMessage()
) = WebMessagesOverviewState.WebMessage(
    WebMessage.Id(id),
    icon,
    background,
    isCloseVisible,
    title,
    description
)

/**
 * Default description text, with a blank line before its closing sentence.
 */
private fun disinfectionMessage() = "Dear clients, due to the current epidemiological situation, our branches are always thoroughly disinfected before the end of opening hours to ensure your safety. \n\nThank you for your understanding"

/**
 * Three copies of the default text joined by single newlines, giving a description long enough to
 * exceed small maxLines values.
 */
private fun tripledDisinfectionMessage() = disinfectionMessage() + "\n" + disinfectionMessage() + "\n" + disinfectionMessage()
