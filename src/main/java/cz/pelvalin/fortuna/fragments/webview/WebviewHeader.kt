package cz.pelvalin.fortuna.fragments.webview

import androidx.compose.runtime.Composable

/**
 * Header of the web view screen in the new design: the chat banner.
 */
@Composable
internal fun WebviewHeader() {
    ComposableSingletons.chatBanner()
}
