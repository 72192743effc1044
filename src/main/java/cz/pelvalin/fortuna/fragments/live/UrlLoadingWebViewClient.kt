/*
 * Loads every requested URL inside the same WebView rather than passing it elsewhere.
 */
package cz.pelvalin.fortuna.fragments.live

import android.webkit.WebView
import android.webkit.WebViewClient

class UrlLoadingWebViewClient : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        view.loadUrl(url)

        return true
    }
}
