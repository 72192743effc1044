/*
 * Intercepts each URL a WebView would load and, when an activity resolves an ACTION_VIEW intent
 * for it, starts that activity and returns true so the WebView does not navigate.
 */
package fortuna.core.compose.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.content.ContextCompat

// Opens links in an app that can handle them instead of inside the WebView.
class ExternalLinkWebViewClient(private val context: Context) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        // Returning false, including when packageManager is null, lets the WebView load the URL
        // itself.
        return context.packageManager?.let { packageManager ->
            Intent(Intent.ACTION_VIEW, Uri.parse(url)).let { intent ->
                if (intent.resolveActivity(packageManager) != null) {
                    ContextCompat.startActivity(context, intent, null)
                    true
                } else {
                    false
                }
            }
        } ?: false
    }
}
