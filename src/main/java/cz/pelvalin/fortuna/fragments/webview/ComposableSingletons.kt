package cz.pelvalin.fortuna.fragments.webview

import androidx.compose.foundation.layout.SizeKt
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
    /**
     * The cast throws if the provider returns a different state type for ScreenName.WEB_VIEW.
     */
    @JvmField
    val chatBanner: @Composable () -> Unit = {
        val chatComposableProvider = koinInject<ChatComposableProvider>()
        val state = chatComposableProvider.createState(
            ChatBannerInput(ScreenName.WEB_VIEW),
        ) as ChatBannerState
        chatComposableProvider.render(
            state,
            SizeKt.h(Modifier, 0f, 1, null),
        )
    }
}
