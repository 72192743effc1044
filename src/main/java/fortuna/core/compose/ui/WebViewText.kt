/*
 * Renders an HTML string in a WebView hosted through AndroidView. The factory sets up the WebView
 * with a transparent background, images on and JavaScript off, and the update block loads the
 * current html with no base URL or history URL.
 */
package fortuna.core.compose.ui

import android.webkit.WebView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

@Composable
fun WebViewText(modifier: Modifier = Modifier, html: String) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            WebView(context).apply {
                setBackgroundColor(Color.Transparent.toArgb())
                // Tapped links open in another app when one can handle them.
                webViewClient = ExternalLinkWebViewClient(context)
                settings.loadsImagesAutomatically = true
                settings.javaScriptEnabled = false
                settings.defaultTextEncodingName = "utf-8"
            }
        },
        update = { webView ->
            webView.loadDataWithBaseURL(
                null,
                html,
                "text/html",
                "UTF-8",
                null
            )
        }
    )
}
