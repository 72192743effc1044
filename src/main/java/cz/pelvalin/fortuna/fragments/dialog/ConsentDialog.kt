/*
 * Builds two alert dialogs that host a web view: a consent prompt and a plain URL popup. Each
 * dialog is created but not shown; its WebViewClient shows it in onPageFinished, so it appears
 * only after the content has loaded. The consent body is a translated HTML string filled in with
 * the configured agreement and terms URLs, with a style block injected into its head. In the
 * consent dialog, clicked links are passed to the ConsentListener instead of being loaded, and the
 * two buttons report a ConsentStatus through debounced listeners. showConsentDialog uses its
 * translations parameter, while showWebPopup uses the injected field.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CheckBox
import androidx.core.content.ContextCompat
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.callbacks3.ConsentListener
import melnotro.util.DebouncedDialogClickListener
import melnotro.util.DisplayUtils
import melnotro.util.resolveUrl
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object ConsentDialog : KoinComponent {
    private val translations: TranslationsRepository by inject()

    /**
     * Builds the consent dialog and loads its HTML body into the web view;
     * the dialog is shown by AlertWebViewClient once the page has finished loading
     */
    fun showConsentDialog(context: Context, listener: ConsentListener, translations: TranslationsRepository) {
        val dialog = FtnAlertDialog.Builder(context, R.style.BaseDialog)

        // The inflated layout becomes the dialog's view, and its child views are looked up from it
        // below.
        val content = LayoutInflater.from(context).inflate(R.layout.fragmentdialog_consent, null).apply { dialog.setView(this) }
        dialog.setTitle(translations.translate("popup.consent.title"))
        val showNoMore: CheckBox = content.findViewById(R.id.checkbox_show_no_more)
        showNoMore.text = translations.translate("popup.consent.checkbox")

        dialog.setNegativeButton(translations.translate("popup.consent.close"), CloseClickListener(listener, showNoMore))
        dialog.setPositiveButton(translations.translate("popup.consent.agree"), AgreeClickListener(listener))
        dialog.setCancelable(false) // agree or close

        val alertDialog = dialog.create()

        val rd = content.findViewById<View>(R.id.webview_body) as WebView
        rd.setBackgroundColor(0x00000000) // transparent

        // This client shows the dialog, so nothing calls show() directly in this method.
        rd.webViewClient = AlertWebViewClient(context, alertDialog, listener)

        // There is no base URL. A missing configuration or URL is formatted in as blank text.
        rd.loadDataWithBaseURL(
            null,
            addColorStyle(
                context,
                translations.format(
                    "popup.consent.body.configurable",
                    ConfigurationManager.getConfiguration()?.getExternalUrl("agreement").resolveUrl().orEmpty(),
                    ConfigurationManager.getConfiguration()?.getExternalUrl("termsAndConditions").resolveUrl().orEmpty()
                )
            ), "text/html; charset=utf-8", "utf-8", null
        )
    }

    /**
     * Displays a simple dialog with a web view loading the given url
     */
    fun showWebPopup(context: Context, url: String) {
        val dialog = FtnAlertDialog.Builder(context, R.style.BaseDialog)

        val content = LayoutInflater.from(context).inflate(R.layout.fragmentdialog_webview_popup, null).apply { dialog.setView(this) }
        val webview: WebView = content.findViewById<View>(R.id.popup_webview) as WebView
        // The popup shows no title view.
        content.findViewById<View>(R.id.popup_title).visibility = View.GONE

        dialog.setPositiveButton(translations.translate("popup.consent.condition.close"), null)

        val alertDialog = dialog.create()

        webview.setBackgroundColor(0x00000000) // transparent

        webview.webViewClient = PopupWebViewClient(alertDialog, webview, context)

        // If resolveUrl gives null, nothing loads, onPageFinished never runs and the dialog is
        // never shown.
        url.resolveUrl()?.let(webview::loadUrl)
    }

    private fun addColorStyle(context: Context, htmldata: String): String {
        val colorLink = ContextCompat.getColor(context, R.color.textColorHighlighted)
        // Text is inserted right after the head tag: for "<html><head>…", indexOf returns 6 and 6
        // + 6 = 12, the offset just past "<head>".
        val position = htmldata.indexOf("<head>") + 6
        return StringBuilder(htmldata)
            .insert(
                position,
                """<style type="text/css">body{color: #fff; }a{ color: ${String.format("#%06X", 0xFFFFFF and colorLink)}}</style>"""
            ).toString()
    }

    /**
     * WebViewClient that shows the alertDialog after the content (HTML) is loaded and passes clicked URLs to the listener
     */
    private class AlertWebViewClient constructor(private val context: Context, private val dialog: FtnAlertDialog, private val listener: ConsentListener) : WebViewClient() {

        /**
         * Returning true keeps the web view from navigating, and the listener decides what to do
         * with the URL.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val url = request.url.toString()
            listener.onUrlOpened(url)
            return true
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // The context must be an Activity, or the cast throws. The dialog is not shown once
            // that activity is finishing.
            if (!(context as Activity).isFinishing) dialog.show()
        }

    }

    private class PopupWebViewClient constructor(private val dialog: FtnAlertDialog, private val webView: WebView, private val context: Context) : WebViewClient() {

        /**
         * Blocks all link navigation inside the popup.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return true
        }

        override fun onPageFinished(view: WebView, url: String) {

            dialog.show()
            // When the loaded page reports no height, the web view is set to 60% of the screen
            // height, so a 2000-pixel screen gives 1200.
            if (view.contentHeight <= 0) {
                webView.layoutParams.height = (DisplayUtils.getScreenHeight(context) * 0.6f).toInt()
            }
        }
    }

    private class AgreeClickListener(private val listener: ConsentListener) : DebouncedDialogClickListener() {
        override fun onSingleClick(i: DialogInterface, dialogId: Int) {
            // Reports AGREED with every debounced click on the positive button.
            listener.onConsentChanged(ConsentStatus.AGREED)
        }
    }

    private class CloseClickListener(private val listener: ConsentListener, private val box: CheckBox) : DebouncedDialogClickListener() {
        override fun onSingleClick(i: DialogInterface, dialogId: Int) {
            // A checked box reports IGNORED, and an unchecked box reports PENDING.
            listener.onConsentChanged(if (box.isChecked) ConsentStatus.IGNORED else ConsentStatus.PENDING)
        }
    }
}
