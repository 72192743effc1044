/*
 * Resolves the banner provider from Koin and passes it the screen name, which may be null, wrapped
 * in a ChatBannerInput.
 */
package fortuna.core.chat.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.chat.model.ScreenName
import melnotro.chat2.ChatBannerInput
import melnotro.chat2.ChatBannerState
import org.koin.androidx.compose.get

/**
 * Shows the chat banner for the given screen.
 */
@Composable
fun ChatBanner(screenName: ScreenName?) {
    // A plain Modifier is passed, so callers cannot size or place the banner from here.
    get<ChatComposableProvider<ChatBannerInput, ChatBannerState>>().compose(ChatBannerInput(screenName), Modifier)
}
