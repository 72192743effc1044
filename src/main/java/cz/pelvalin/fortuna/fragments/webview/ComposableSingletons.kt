/*
 * Holds one composable lambda that draws the chat banner for the web view screen, with the chat
 * provider taken from Koin.
 */
package cz.pelvalin.fortuna.fragments.webview

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fortuna.core.chat.model.ScreenName
import fortuna.core.chat.ui.ChatComposableProvider
import melnotro.chat2.ChatBannerInput
import melnotro.chat2.ChatBannerState
import org.koin.compose.koinInject

/**
 * Chat banner content shown on the web view screen
 */
internal object ComposableSingletons {
    @JvmField
    val chatBanner: @Composable () -> Unit = {
        val chatComposableProvider = koinInject<ChatComposableProvider<ChatBannerInput, ChatBannerState>>()
        val state = chatComposableProvider.createState(
            ChatBannerInput(ScreenName.WEB_VIEW),
        )
        chatComposableProvider.render(
            state,
            Modifier.fillMaxWidth(),
        )
    }
}
