/*
 * Builds the app's dialogs from translation keys. Each public method looks up its texts through a
 * lazily fetched TranslationsRepository, or through LocalisationManager for StringKey texts, then
 * configures a builder with BaseDialog styling. Most methods return the builder's create() result
 * and leave showing to the caller, many through the shared helpers createSimpleDialog and
 * createConfirmDialog. showRegistrationFinishDialog shows its dialog itself, and showWebDialog
 * shows its dialog only when its WebView finishes a page. The login and auto-logout messages share
 * buildLockoutMessage, and the username and endpoint dialogs attach listeners that change
 * caller-supplied view bindings as the user types or selects.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.AdapterView
import androidx.appcompat.app.AlertDialog
import cz.pelvalin.fortuna.fragments.webview.NativeFormWebViewFragment
import cz.pelvalin.fortuna.model.Endpoint
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.adapters.EndpointSpinnerAdapter
import melnotro.adapters.EndpointSpinnerAdapter.EndpointOption
import melnotro.adapters.StringSpinnerAdapter
import app.core.UrlHelper
import app.home.ApiVersionsProvider
import app.io.ListProvider
import org.koin.core.component.KoinComponent
import melnotro.localisation.LocalisationManager
import melnotro.viewbinding.DialogChangeUsernameBinding
import melnotro.viewbinding.UrlInputDialogBinding
import melnotro.viewbinding.WebviewPopupBinding

/**
 * Factory for creating alert dialogs.
 */
object AlertDialogFactory : KoinComponent {

    /**
     * Resolved from Koin on first access rather than when the object is created, so the object can
     * load before the Koin graph holds this repository; Kotlin's default lazy is synchronized, so
     * concurrent first calls get one instance.
     */
    private val translationsLazy = lazy { getKoin().get<TranslationsRepository>() }
    private val translations get() = translationsLazy.value

    /**
     * Same deferred Koin lookup as translationsLazy, used only for texts addressed by StringKey
     * instead of by string keys.
     */
    private val stringProviderLazy = lazy { getKoin().get<LocalisationManager>() }
    private val stringProvider get() = stringProviderLazy.value

    // Shows the dialog once the page has loaded and blocks any navigation inside the popup.
    private class DialogWebViewClient(private val dialog: FtnAlertDialog) : WebViewClient() {
        /**
         * Returning true for every request is what cancels navigation; both overloads are
         * overridden because older Android versions call the String variant instead of this one.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            return true
        }

        /**
         * Variant called on older Android versions; it must also return true or links would still
         * navigate there.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return true
        }

        /**
         * The dialog is never shown before this point, so the user sees it only once the page has
         * content; if the page never finishes loading, nothing appears.
         */
        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            dialog.show()
        }
    }

    /**
     * Returns nothing: the created dialog is reachable only through DialogWebViewClient, which
     * shows it from onPageFinished. The last parameter is installed as the show listener, not a
     * dismiss listener.
     */
    fun showWebDialog(context: Context, url: String, titleKey: String?, positiveKey: String, negativeKey: String, listener: DialogInterface.OnClickListener, dialogDismissListener: DialogInterface.OnShowListener?) {
        val builder = FtnAlertDialog.Builder(context, R.style.BaseDialog)
        if(titleKey!=null && titleKey.isNotEmpty()) {
            builder.setTitle(translations.get(titleKey))
        }

        val inflater = LayoutInflater.from(context)
        val viewBinding = WebviewPopupBinding.inflate(inflater)

        val webView = viewBinding.popupWebview

        val popupTitle = viewBinding.popupTitle
        // The layout's own title view is hidden; any title comes from the builder, and only when
        // titleKey is non-null and non-empty.
        popupTitle.visibility = View.GONE

        builder.setView(viewBinding.root)

        // Both buttons share one listener, which tells them apart by the which argument; a cancel
        // is reported as BUTTON_NEGATIVE, so the caller handles cancel and the negative button
        // alike.
        builder.setNegativeButton(translations.get(negativeKey), listener)
            .setPositiveButton(translations.get(positiveKey), listener)
            .setOnCancelListener { dialog -> listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE) }

        val dialog: FtnAlertDialog = builder.create()
        dialog.setOnShowListener(dialogDismissListener)

        webView.webViewClient = DialogWebViewClient(dialog)
        // When appendUtmParams returns null, loadUrl is skipped, no page finishes, and the dialog
        // is never shown.
        UrlHelper.appendUtmParams(url)?.let(webView::loadUrl)
        webView.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * The message is built line by line: the base text, then an error line when errorCode is set,
     * then the hint when showHint is true. Example: messageKey null, errorCode 3, lockoutTime
     * null, showHint false gives the "client.autologout" text, a newline, and the quantity text of
     * "betsys.invoker.errorcode" for 3.
     */
    fun showAutoLogoutDialog(
        context: Context,
        errorCode: Int?,
        lockoutTime: IntArray?,
        positive: DialogInterface.OnClickListener,
        negative: DialogInterface.OnClickListener,
        messageKey: String?,
        showHint: Boolean
    ): FtnAlertDialog {
        val builder = FtnAlertDialog.Builder(context, R.style.BaseDialog)

        // A null messageKey falls back to the "client.autologout" key.
        val messageBuilder = StringBuilder(translations.get(messageKey ?: "client.autologout"))

        errorCode?.let {
            messageBuilder.append("\n")

            // Needs at least three elements when non-null; all three being zero counts as no
            // lockout and takes the plain error-code text instead.
            if (lockoutTime != null && (lockoutTime[0] != 0 || lockoutTime[1] != 0 || lockoutTime[2] != 0)) {
                messageBuilder.append(buildLockoutMessage(lockoutTime, translations, errorCode))
            } else {
                val errorMessage = translations.getQuantity("betsys.invoker.errorcode", errorCode)
                messageBuilder.append(errorMessage)
            }
        }

        // The hint is appended only when showHint is true.
        if (showHint) {
            messageBuilder.append("\n")
            messageBuilder.append(stringProvider.get(StringKey.CLIENT_AUTO_LOGOUT_HINT))
        }

        builder.setMessage(messageBuilder.toString())
        builder.setNegativeButton(translations.get("about.dialog.close"), negative)
        builder.setPositiveButton(translations.get("login.confirm"), positive)
        // The dialog cannot be dismissed by cancelling, so one of the two buttons must be pressed.
        builder.setCancelable(false)
        return builder.create().also { dialog ->
            dialog.setOnShowListener {
                // Stretch the dialog window to the full screen width.
                val params = dialog.window?.attributes
                if (params != null) {
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT
                    dialog.window?.attributes = params
                }
            }
        }
    }

    /**
     * The binding is supplied by the caller, who keeps it and can read the entered username after
     * a button press; the positive button has no listener here, so any submit handling has to be
     * attached elsewhere.
     */
    fun showUsernameChangeDialog(context: Context, binding: DialogChangeUsernameBinding, negativeKey: String, negative: DialogInterface.OnClickListener): FtnAlertDialog {
        val builder = FtnAlertDialog.Builder(context, R.style.BaseDialog)

        binding.textInfo.apply {
            text = translations.get("dialog.change.username.message")
        }

        binding.inputLayoutUsername.hint = translations.get("dialog.change.username.hint")
        // The format error is set before any typing, so it shows from the start;
        // UsernameTextWatcher clears it once the input passes validation.
        binding.inputLayoutUsername.error = translations.get("dialog.change.username.format")

        // A new watcher is added on every call, so reusing the same binding for several dialogs
        // stacks watchers on one field.
        binding.inputUsername.addTextChangedListener(UsernameTextWatcher(binding))

        builder.setCancelable(false)
        builder.setView(binding.root)

        builder.setTitle(translations.get("dialog.change.username.title"))
        builder.setPositiveButton(translations.get("dialog.change.username.submit"), null)
        builder.setNegativeButton(translations.get(negativeKey), negative)

        return builder.create()
    }

    class UsernameTextWatcher(private val viewBinding: DialogChangeUsernameBinding) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

        /**
         * Validation runs on the whole text after each edit, and the error is set or cleared on
         * both the layout and the field so they stay in step.
         */
        override fun afterTextChanged(s: Editable) {
            val inputLayout = viewBinding.inputLayoutUsername
            val inputField = viewBinding.inputUsername

            val isValid = UrlHelper.isValidAlphanumericCode(s.toString())

            if (!isValid) {
                inputLayout.isErrorEnabled = true
                inputField.error = translations.get("dialog.change.username.format")
            } else {
                inputLayout.isErrorEnabled = false
                inputField.error = null
            }
        }
    }

    fun showLoginRequestDialog(context: Context, positive: DialogInterface.OnClickListener, negative: DialogInterface.OnClickListener): FtnAlertDialog {
        return createConfirmDialog(context, "dialog.request.login.title", "dialog.request.login.message", "dialog.request.login.open", "dialog.request.login.cancel", positive,negative)
    }

    /**
     * Same title and buttons as showLoginRequestDialog, but with the general message and no
     * negative listener.
     */
    fun showLoginRequestGeneralDialog(context: Context, positive: DialogInterface.OnClickListener): FtnAlertDialog {
        return createConfirmDialog(context, "dialog.request.login.title", "dialog.request.login.message.general", "dialog.request.login.open", "dialog.request.login.cancel", positive,null)
    }

    /**
     * Builds a single-button dialog whose button has no listener; onDismissListener defaults to
     * null, which callers such as showMatchEndDialog rely on.
     */
    private fun createSimpleDialog(context: Context, titleKey: String, messageKey: String, buttonTextKey: String, onDismissListener: DialogInterface.OnDismissListener? = null): FtnAlertDialog {
        return FtnAlertDialog.Builder(context, R.style.BaseDialog)
            .setTitle(translations.get(titleKey))
            .setMessage(translations.get(messageKey))
            .setOnDismissListener(onDismissListener)
            .setPositiveButton(translations.get(buttonTextKey), null)
            .create()
    }

    fun showClientExcludedDialog(context: Context, dialogDismissListener: DialogInterface.OnDismissListener?): FtnAlertDialog {
        return createSimpleDialog(context, "client.excluded.title", "client.excluded.message", "about.dialog.close", dialogDismissListener)
    }

    /**
     * Confirm gets no listener; flagSent is attached to the negative button, whose text comes from
     * the "dialog.forum.flag.dontdisplayagain" key.
     */
    fun showForumFlagDialog(context: Context, flagSent: DialogInterface.OnClickListener): FtnAlertDialog {
        return createConfirmDialog(context, "dialog.forum.flag.title", "dialog.forum.flag.text", "dialog.forum.flag.confirm", "dialog.forum.flag.dontdisplayagain", null, flagSent)
    }

    /**
     * Not cancelable, so the user has to pick continue or logout.
     */
    fun showFinishRegistrationDialog(context: Context, positive: DialogInterface.OnClickListener, negative: DialogInterface.OnClickListener): FtnAlertDialog {
        val message = translations.get("login.dialog.finish.registration.message")
        val title = translations.get("login.dialog.finish.registration.title")
        val btnContinue = translations.get("login.dialog.finish.registration")
        val btnLogout = translations.get("login.dialog.finish.registration.logout")

        return FtnAlertDialog.Builder(context, R.style.BaseDialog)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(btnContinue, positive)
            .setNegativeButton(btnLogout, negative)
            .create()
    }

    fun showBiometricFailedDialog(context: Context, dialogDismissListener: DialogInterface.OnDismissListener?): FtnAlertDialog {
        return FtnAlertDialog.Builder(context, R.style.BaseDialog)
            .setTitle(translations.get("login.dialog.unsuccess.title"))
            .setMessage(translations.get("login.dialog.unsuccess.biometric.message"))
            .setPositiveButton(translations.get("login.dialog.ok"), null)
            .setOnDismissListener(dialogDismissListener)
            .create()
    }

    /**
     * onForgottenPasswordListener defaults to null, but the neutral button is still added with its
     * text.
     */
    fun showUnsuccessfulLoginDialog(
        context: Context,
        errorCode: Int?,
        lockoutTime: IntArray?,
        message: String?,
        dismissListener: DialogInterface.OnDismissListener?,
        onForgottenPasswordListener: DialogInterface.OnClickListener? = null
    ): FtnAlertDialog {
        // Branches are tried in order, and a non-null errorCode wins over message only when
        // lockoutTime is also non-null. Example: errorCode 2 with lockoutTime null and message "x"
        // shows "x"; errorCode 2 with [0,0,0] shows the quantity text for 2; errorCode 2 with
        // [0,5,30] shows the lockout text.
        val messageString = when {
            errorCode != null && lockoutTime != null -> {
                if (lockoutTime[0] != 0 || lockoutTime[1] != 0 || lockoutTime[2] != 0) {
                    buildLockoutMessage(lockoutTime, translations, errorCode)
                } else {
                    translations.getQuantity("login.dialog.unsuccess.text", errorCode)
                }
            }
            message != null -> message
            else -> translations.get("login.dialog.unsuccess.text")
        }

        return FtnAlertDialog.Builder(context, R.style.BaseDialog)
            .setTitle(translations.get("login.dialog.unsuccess.title"))
            .setMessage(messageString)
            .setPositiveButton(translations.get("login.dialog.ok"), null)
            .setNeutralButton(translations.get("login.forgotten.password"), onForgottenPasswordListener)
            .setOnDismissListener(dismissListener)
            .create()
    }

    fun showLoginTcDialog(context: Context, dialogDismissListener: DialogInterface.OnDismissListener?): FtnAlertDialog {
        return createSimpleDialog(context, "login.dialog.unsuccess.title", "login.dialog.unsuccess.tc", "login.dialog.ok", dialogDismissListener)
    }

    fun showNoMatchesDialog(context: Context): FtnAlertDialog {
        return createSimpleDialog(context, "dialog.nomatches.title", "dialog.nomatches.message", "dialog.nomatches.close", null)
    }

    /**
     * Uses the default null dismiss listener of createSimpleDialog.
     */
    fun showMatchEndDialog(context: Context): FtnAlertDialog {
        return createSimpleDialog(context, "match.end.dialog.title", "match.end.dialog.message", "match.end.dialog.ok")
    }

    fun showForumUnknownKindDialog(context: Context, positive: DialogInterface.OnClickListener, negative: DialogInterface.OnClickListener): FtnAlertDialog {
        // Passes cancelable false, so this confirm dialog closes only through its buttons.
        return createConfirmDialog(context, "", "dialog.forum.unknown.kind.desc", "dialog.forum.unknown.kind.open", "dialog.forum.unknown.kind.cancel", positive, negative, false)
    }

    fun showTicketServerErrorDialog(context: Context): FtnAlertDialog {
        return createSimpleDialog(context, "ticket.verify.dialog.title", "ticket.verify.server.error", "ticket.verify.dialog.confirm", null)
    }

    fun showTicketPermissionDialog(context: Context, openSettings: DialogInterface.OnClickListener?, negative: DialogInterface.OnClickListener): FtnAlertDialog {
        return createConfirmDialog(context, "ticket.verify.permission.title", "ticket.verify.permission.message", "ticket.verify.dialog.confirm", "ticket.verify.permission.settings", openSettings, negative)
    }

    fun showTicketInvalidBarcodeDialog(context: Context): FtnAlertDialog {
        return createSimpleDialog(context, "ticket.verify.dialog.title", "ticket.verify.invalid.barcode", "ticket.verify.dialog.confirm", null)
    }

    fun showTicketInvalidCodeDialog(context: Context): FtnAlertDialog {
        return createSimpleDialog(context, "ticket.verify.dialog.title", "ticket.verify.invalid.code", "ticket.verify.dialog.confirm", null)
    }

    fun showTicketSsbtLottoErrorDialog(context: Context): FtnAlertDialog {
        return createSimpleDialog(context, "ticket.verify.dialog.title", "ticket.verify.scanned.ssbt.lotto.error", "ticket.verify.dialog.confirm", null)
    }

    fun showTicketEmptyInputsDialog(context: Context): FtnAlertDialog {
        return createSimpleDialog(context, "ticket.verify.dialog.title", "ticket.verify.empty.inputs", "ticket.verify.dialog.confirm", null)
    }

    fun showContactFormTicketPickerDialog(context: Context): FtnAlertDialog {
        return createSimpleDialog(context, "fusion.contactform.ticketpicker", "ticket.verify.notselected", "ticket.verify.dialog.confirm", null)
    }

    /**
     * Not cancelable, and it has fixed ok and contacts buttons whatever the error code.
     */
    fun showVerifyFailedDialog(context: Context, errorCode: Int?, positive: DialogInterface.OnClickListener, negative: DialogInterface.OnClickListener): FtnAlertDialog {
        val message: String
        val title: String

        // Only code 114 selects the account-disabled texts; every other value, null included, gets
        // the verify-failed texts.
        if (errorCode == 114) {
            message = translations.get("login.dialog.account.disabled.message")
            title = translations.get("login.dialog.account.disabled.title")
        } else {
            message = translations.get("login.dialog.verify.failed.message")
            title = translations.get("login.dialog.verify.failed.title")
        }

        return FtnAlertDialog.Builder(context, R.style.BaseDialog)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(translations.get("login.dialog.ok"), positive)
            .setNegativeButton(translations.get("login.dialog.contacts"), negative)
            .create()
    }

    /**
     * Reads indexes 0, 1 and 2 as hours, minutes and seconds, so the array must hold at least
     * three values. A zero hour or minute part becomes an empty string, while seconds are always
     * formatted. Example: [0,5,30] passes "", the minutes text for 5 and the seconds text for 30
     * into the quantity text chosen by errorCode.
     */
    private fun buildLockoutMessage(lockoutTime: IntArray, translations: TranslationsRepository, errorCode: Int): String {
        return translations.formatQuantity(
            "login.dialog.unsuccess.text",
            errorCode,
            if (lockoutTime[0] != 0) translations.getFormattedEnum("login.dialog.unsuccess.hours", lockoutTime[0].toString(), lockoutTime[0].toString()) else "",
            if (lockoutTime[1] != 0) translations.getFormattedEnum("login.dialog.unsuccess.minutes", lockoutTime[1].toString(), lockoutTime[1].toString()) else "",
            translations.getFormattedEnum("login.dialog.unsuccess.seconds", lockoutTime[2].toString(), lockoutTime[2].toString())
        )
    }

    /**
     * Message comes from LocalisationManager, while the button still uses the translation key
     * shared with the auto-logout and client-excluded dialogs.
     */
    fun showLogoutDialog(context: Context, logoutListener: DialogInterface.OnClickListener?): FtnAlertDialog {
        return FtnAlertDialog.Builder(context, R.style.BaseDialog)
            .setMessage(stringProvider.get(StringKey.CLIENT_LOGOUT_DIALOG))
            .setPositiveButton(translations.get("about.dialog.close"), logoutListener)
            .create()
    }

    /**
     * Builds a plain AlertDialog, not FtnAlertDialog, from data fetched from Koin on each call;
     * the caller owns urlInputBinding and reads the chosen values from it in listener.
     */
    fun createOpenShiftUrlDialog(context: Context, urlInputBinding: UrlInputDialogBinding, listener: DialogInterface.OnClickListener): AlertDialog {
        val apiVersions = getKoin().get<ApiVersionsProvider>().getApiVersions()
        // Loaded endpoints keep their order, and the two custom options are always appended last;
        // any loaded item that is not an Endpoint makes the cast throw.
        val endpoints = getKoin().get<ListProvider>().load().map { EndpointOption.EndpointSelection(it as Endpoint) } +
                listOf(EndpointOption.CustomNewApiOption.INSTANCE, EndpointOption.CustomOldApiOption.INSTANCE)

        // The unchecked cast assumes the provider returns strings; a mismatch would only show up
        // when the adapter reads an item.
        val apiVersionAdapter = StringSpinnerAdapter(apiVersions as List<String>)
        urlInputBinding.apiSpinner.adapter = apiVersionAdapter

        val endpointAdapter = EndpointSpinnerAdapter(endpoints)
        urlInputBinding.urlSpinner.adapter = endpointAdapter

        // The listener receives the same endpoints list as the adapter, so a spinner position maps
        // to the same option in both.
        urlInputBinding.urlSpinner.onItemSelectedListener = UrlSpinnerListener(endpoints, urlInputBinding)

        val alertBuilder = AlertDialog.Builder(context, R.style.BaseDialog)
        alertBuilder.setCancelable(false)
        alertBuilder.setView(urlInputBinding.root)
        // Title and button text are literals, not translation keys.
        alertBuilder.setTitle("OpenShift url")
        alertBuilder.setPositiveButton("Submit", listener)
        return alertBuilder.create()
    }

    /**
     * Keeps the free-text URL field visible only while one of the two custom options is selected.
     */
    class UrlSpinnerListener(private val endpoints: List<EndpointOption>, private val viewBinding: UrlInputDialogBinding) : AdapterView.OnItemSelectedListener {

        override fun onNothingSelected(adapterView: AdapterView<*>) = Unit

        override fun onItemSelected(adapterView: AdapterView<*>, view: View?, position: Int, id: Long) {
            // The position comes from the spinner and indexes the shared endpoints list directly,
            // so both must keep the same order and length.
            when (val urlOption = endpoints[position]) {
                is EndpointOption.CustomNewApiOption, is EndpointOption.CustomOldApiOption -> {
                    viewBinding.urlEditText.visibility = View.VISIBLE
                }
                else -> viewBinding.urlEditText.visibility = View.GONE
            }
        }
    }

    /**
     * Either listener may be null, in which case that button is added without a handler;
     * cancelable defaults to true.
     */
    fun createConfirmDialog(
        context: Context,
        titleKey: String,
        messageKey: String,
        positiveKey: String,
        negativeKey: String,
        clickListenerPositive: DialogInterface.OnClickListener?,
        clickListenerNegative: DialogInterface.OnClickListener?,
        cancelable: Boolean = true
    ): FtnAlertDialog {
        return FtnAlertDialog.Builder(context, R.style.BaseDialog)
            .setTitle(translations.get(titleKey))
            .setMessage(translations.get(messageKey))
            .setPositiveButton(translations.get(positiveKey), clickListenerPositive)
            .setNegativeButton(translations.get(negativeKey), clickListenerNegative)
            .setCancelable(cancelable)
            .create()
    }

    fun showBiometricNotEnrolledDialog(context: Context): FtnAlertDialog {
        return createSimpleDialog(context, "biometrics.dialog.notenrolled.title", "biometrics.dialog.notenrolled.message", "login.dialog.confirm", null)
    }

    fun showRegistrationFinishGeneralDialog(
        context: Context,
        positive: DialogInterface.OnClickListener
    ): FtnAlertDialog {
        return createConfirmDialog(context, "registration.finish.alert.title.general", "registration.finish.alert.message.general",
            "registration.finish.alert.button.general", "registration.finish.alert.close.general", positive, null)
    }

    /**
     * Unlike the other factory methods this calls show(), so the returned dialog is already on
     * screen.
     */
    fun showRegistrationFinishDialog(
        context: Context
    ): FtnAlertDialog {
        val message = translations.get("registration.finish.alert.message")
        val title = translations.get("registration.finish.alert.title")
        val btnFinish = translations.get("registration.finish.alert.button")
        val btnCancel = translations.get("registration.finish.alert.close")

        // The positive button opens a web view through Navigation using the context passed in; the
        // negative button has no listener.
        return FtnAlertDialog.Builder(context, R.style.BaseDialog)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(btnFinish) { _, _ ->
                Navigation.openWebView(
                    context,
                    NativeFormWebViewFragment.Companion.createArgs("6")
                )
            }
            .setNegativeButton(btnCancel, null)
            .show()
    }
}
