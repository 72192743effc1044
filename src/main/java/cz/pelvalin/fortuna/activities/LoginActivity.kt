/*
 * Runs the login screen. It fills the form's labels from the translations repository, sends the
 * typed username and password to LoginViewModel, and reacts to each AccountEvent the view model
 * emits by showing dialogs, switching to the phone-verification form, resubmitting the login or
 * finishing. Several flows are collected with the activity lifecycle: a saved username prefills
 * the form, error ids open the verify-failed dialog, the logged-in state shows the biometrics
 * card, and the remember-me value drives the switch. One loading dialog and one username-change
 * dialog are held in fields, so later events can dismiss or update them. The chat banner and chat
 * launching follow ChatViewModel, but only while its new chat is disabled.
 */
package cz.pelvalin.fortuna.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.ChangePasswordDialog
import cz.pelvalin.fortuna.fragments.dialog.FullScreenLoadingDialog
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.collectLatestWithLifecycle
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.startActivitySafely
import cz.pelvalin.fortuna.viewmodel.LoginViewModel
import cz.pelvalin.fortuna.viewmodel.AccountEvent
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.chat.model.ScreenName
import fortuna.core.chat.presentation.ChatViewModel
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.viewbinding.DialogChangeUsernameBinding
import melnotro.viewbinding.FingerprintPromptBinding
import melnotro.viewbinding.LoginActivityBinding
import app.chat.ChatDestination
import melnotro.util.DebouncedClickListener
import melnotro.util.DebouncedDialogClickListener
import melnotro.etnlog.Logger2 as Logger
import app.core.IdlingResourceHolder
import app.core.UrlHelper
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginActivity : AppCompatActivity() {
    /**
     * Inflated before the configuration check in onCreate, so it is already initialized when
     * onCreate returns early and onStart still reads its toolbar.
     */
    private lateinit var binding: LoginActivityBinding
    private val loginViewModel by viewModel<LoginViewModel>()
    /**
     * Read once from the "biometrics-switch" intent extra (false when absent) and passed to
     * performLogin on each Reload event.
     */
    private var biometricsSwitch = false
    private val configService by inject<IdlingResourceHolder>()
    private val translations by inject<TranslationsRepository>()
    private val chatViewModel by viewModel<ChatViewModel>()
    /**
     * Created lazily by showLoadingDialog; null means none was created yet or the last one was
     * dismissed.
     */
    private var loadingDialog: FullScreenLoadingDialog? = null
    /**
     * The username-change dialog, kept so UsernameChanged can dismiss it and UsernameChangeError
     * can check that it still exists.
     */
    private var alertDialog: FtnAlertDialog? = null
    /**
     * Kept after the dialog is built so an "occupied" error can be set on its input when the
     * server reply arrives later.
     */
    private var changeUsernameBinding: DialogChangeUsernameBinding? = null

    /**
     * Each change of the keep-logged switch is logged and forwarded to the view model. Setting
     * isChecked from rememberMeChecked also fires this listener whenever the value actually
     * changes.
     */
    private val biometricSwitchListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        Analytics.logUserKeepLogin(isChecked)
        loginViewModel.setRememberMe(isChecked)
    }

    /**
     * Builds the biometric offer dialog without showing it; the Start event shows it. Both buttons
     * share one listener, and the button pressed becomes the enable flag, which is true only for
     * the positive button.
     */
    private fun createBiometricEnableDialog(): FtnAlertDialog {
        configService.markIdle()
        val dialogBinding = FingerprintPromptBinding.inflate(layoutInflater)
        dialogBinding.textView.text = translations["biometrics.enable.dialog.message"]

        val checkbox = dialogBinding.checkBox
        checkbox.text = translations["dialog.dontdisplayagain"]

        val listener = object : DebouncedDialogClickListener() {
            override fun onSingleClick(dialog: DialogInterface, which: Int) {
                Analytics.logBiometricsEnabled(which == DialogInterface.BUTTON_POSITIVE)
                // The checkbox, username and password are read when a button is clicked, not when
                // the dialog is built.
                loginViewModel.loginWithRememberMe(
                    which == DialogInterface.BUTTON_POSITIVE,
                    checkbox.isChecked, username, binding.inputPassword.text.toString()
                )
            }
        }

        return FtnAlertDialog.Builder(this, R.style.BaseDialog)
            .setTitle(translations["biometrics.enable.dialog.title"])
            .setView(dialogBinding.root)
            .setPositiveButton(translations["biometrics.dialog.positive"], listener)
            .setNegativeButton(translations["biometrics.dialog.negative"], listener)
            .setIcon(ResourcesCompat.getDrawable(resources, R.drawable.ic_fingerprint, theme))
            .create()
    }

    // First image button in the toolbar, i.e. its navigation button
    private val toolbarBackButton: ImageButton?
        get() {
            val toolbar = binding.toolbarPlain
            // The return inside repeat is non-local, so the getter exits at the first ImageButton
            // child; with none, the loop ends and the getter returns null. Every access scans the
            // toolbar again.
            repeat(toolbar.childCount) { i ->
                if (toolbar.getChildAt(i) is ImageButton) {
                    return toolbar.getChildAt(i) as ImageButton
                }
            }

            return null
        }

    /**
     * Finds the title view by exact text equality, so it matches only after the action bar title
     * was set to the same string; returns the first match or null.
     */
    private fun findToolbarTitle(title: CharSequence): TextView? {
        val toolbar = binding.toolbarPlain
        for (i in 0 until toolbar.childCount) {
            if (toolbar.getChildAt(i) is TextView) {
                val textView = toolbar.getChildAt(i) as TextView
                if (textView.text == title) return textView
            }
        }
        return null
    }

    /**
     * Read fresh on each access, trimmed; a null field text gives "". For example, "  jan "
     * becomes "jan".
     */
    private val username: String
        get() = binding.inputUsername.text?.toString()?.trim()
            ?: ""

    private fun isConfigured(): Boolean {
        return ConfigurationManager.isConfiguration()
    }

    /**
     * Clearing the field after dismiss makes the next showLoadingDialog create a new instance.
     */
    private fun dismissLoadingDialog() {
        loadingDialog?.dismiss()
        loadingDialog = null
    }

    private fun openForgottenPasswordScreen() {
        Analytics.logRestorePasswordStart()
        Navigation.openWebView(
            this,
            WebViewFragment.createUrlKeyArgs("forgottenPassword")
        )
    }

    /**
     * The dialog is shown only when no fragment tagged "dialogLoading" is registered, so repeated
     * calls, such as an Open event after a confirm click, do not add a second loading dialog.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null) loadingDialog = FullScreenLoadingDialog.newInstance(null)
        if (supportFragmentManager.findFragmentByTag(
                "dialogLoading"
            ) == null
        ) {
            loadingDialog?.removeDialogByTag("dialogLoading")
            loadingDialog?.show(
                supportFragmentManager,
                "dialogLoading"
            )
        }
    }

    /**
     * For error ids 114 or 557, either button also finishes the activity; a null or any other id
     * keeps it open. The second button always opens Contact Us as well, for example after id 557:
     * finish, then openContactUs.
     */
    private fun showErrorDialog(
        act: Context,
        message: Int?
    ) {
        AlertDialogFactory.showVerifyFailedDialog(
            act,
            message,
            { _, _ ->
                if (message != null && (message == 114 || message == 557)) {
                    finish()
                }
            },
            { _, _ ->
                if (message != null && (message == 114 || message == 557)) {
                    finish()
                }
                Navigation.openContactUs(this)
            }).show()
    }

    /**
     * optional selects the cancel key and behaviour: when true, cancel posts the default event and
     * the screen stays; when false, the button uses the logout key and finishes the activity. Each
     * call replaces the stored binding and dialog.
     */
    private fun showChangeUsernameDialog(optional: Boolean) {
        changeUsernameBinding = DialogChangeUsernameBinding.inflate(layoutInflater)

        changeUsernameBinding?.let { dialogBinding ->
            alertDialog = AlertDialogFactory.showUsernameChangeDialog(
                this, dialogBinding,
                if (optional) "dialog.change.username.cancel" else "dialog.change.username.logout"
            ) { _, _ ->
                if (optional) loginViewModel.postDefaultEvent() else finish()
            }
            // The positive button is fetched only once the dialog is shown. Its click then goes to
            // onChangeUsernameConfirm, and the dialog is dismissed later on UsernameChanged.
            alertDialog?.setOnShowListener { dialog ->
                val positive = (dialog as FtnAlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
                positive.setOnClickListener { onChangeUsernameConfirm(dialogBinding, it) }
            }
            alertDialog?.show()
        }
    }

    /**
     * A new name that fails the alphanumeric check does nothing. Otherwise the loading dialog is
     * shown and the view model gets the current name from the main form, the new name from the
     * dialog, and the main form's password.
     */
    private fun onChangeUsernameConfirm(dialogBinding: DialogChangeUsernameBinding, view: View?) {
        if (UrlHelper.isValidAlphanumericCode(dialogBinding.inputUsername.text?.toString())) {
            showLoadingDialog()
            val currentUsername = username
            val newUsername = dialogBinding.inputUsername.text?.toString()
            val password = binding.inputPassword.text?.toString()
            if (newUsername != null && password != null) {
                loginViewModel.changeUsername(
                    currentUsername,
                    newUsername,
                    password
                )
            }
        }
    }

    /**
     * Both fields must be non-empty, the username after trimming and the password as typed. For
     * example, a username of "   " becomes "" and opens the unsuccessful-login dialog with no
     * error details.
     */
    private fun submitLogin() {
        if (username.isNotEmpty() && binding.inputPassword.text?.isNotEmpty() == true) {
            loginViewModel.loginManually(username, binding.inputPassword.text.toString())
        } else {
            AlertDialogFactory.showUnsuccessfulLoginDialog(this, null, null, null, null)
                .show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = LoginActivityBinding.inflate(layoutInflater)

        // Without a configuration the app is restarted, and the rest of the setup (content view,
        // listeners, observers) is skipped.
        if (!isConfigured()) {
            Navigation.restartApp(this)
            return
        }

        Analytics.logScreenView(this, "login")

        setContentView(binding.root)

        biometricsSwitch = intent
            .getBooleanExtra("biometrics-switch", false)

        binding.inputLayoutUsername.hint = translations["login.username.hint"]
        binding.inputLayoutPassword.hint = translations["login.password.hint"]
        binding.loginForgottenPassBtn.text = translations["login.forgotten.password"]
        binding.loginRegisterBtn.text = translations["login.register"]
        binding.loginConfirmBtn.text = translations["login.confirm"]
        binding.inputLayoutCode.hint = translations["login.code.hint"]
        binding.codeInfoTextView.text = translations["login.code.info"]
        binding.btnCodeConfirm.text = translations["login.code.confirm"]

        binding.biometricHeaderTv.text = translations["login.biometric.title"]
        binding.biometricDescriptionTv.text = translations["login.biometric.description"]

        binding.loginSwitch.text = translations["login.keep.logged"]
        binding.loginSwitch.setOnCheckedChangeListener(biometricSwitchListener)

        binding.btnContacts.text = translations["login.contacts"]
        binding.btnContacts.setOnClickListener { Navigation.openContactUs(this) }

        // The extra holds a translation key, not display text; the message view becomes visible
        // only for a non-empty key.
        intent.getStringExtra("login-message")
            .takeIf { !it.isNullOrEmpty() }
            ?.run {
                binding.messageTextView.text = translations[this]
                binding.messageTextView.setVisibility(View.VISIBLE)
            }

        binding.loginConfirmBtn.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View) {
                submitLogin()
            }
        })

        binding.loginForgottenPassBtn.setOnClickListener { openForgottenPasswordScreen() }

        binding.loginRegisterBtn.setOnClickListener { Navigation.openRegistration(this) }

        binding.btnCodeConfirm.setOnClickListener(object : DebouncedClickListener() {
            override fun onSingleClick(v: View) {
                // The code is sent with the username and password already in the form, which the
                // Stop event disabled. An empty code only marks the input with an error and sends
                // nothing.
                val code = binding.inputCode.text!!
                    .toString()
                if (code.isNotEmpty()) {
                    showLoadingDialog()
                    loginViewModel.verifyPhone(
                        code,
                        username,
                        binding.inputPassword.text.toString()
                    )
                } else {
                    binding.inputCode.error = translations["login.code.empty"]
                }
            }
        })

        // Each emitted error id closes any loading dialog and opens the verify-failed dialog with
        // that id.
        loginViewModel.betsysIdFlow.collectLatestWithLifecycle(this) { betsysId ->
            dismissLoadingDialog()
            showErrorDialog(this, betsysId)
        }

        // A null value leaves the form unchanged. A saved name is put into the username field and
        // focus moves to the password.
        loginViewModel.sessionStateFlow.collectLatestWithLifecycle(this) { savedUsername ->
            savedUsername?.let {
                binding.inputUsername.setText(it)
                binding.inputPassword.requestFocus()
            }
        }

        with(loginViewModel.events) {
            observe(this@LoginActivity) { event: AccountEvent? ->
                if (event !is AccountEvent.Open) {
                    dismissLoadingDialog()
                }
                when (event) {
                    is AccountEvent.Skip -> {
                        AlertDialogFactory.showLoginTcDialog(this@LoginActivity, null).show()
                    }

                    is AccountEvent.DailyLimitExceeded -> {
                        AlertDialogFactory.showUnsuccessfulLoginDialog(
                            this@LoginActivity, null, null, event.playerMessage, null
                        ).show()
                    }

                    is AccountEvent.ChangeUsername -> {
                        showChangeUsernameDialog(event.optional)
                    }

                    is AccountEvent.AcceptTc -> {
                        val title = "dialog.tac.title"
                        val submit = "dialog.tac.confirm"
                        val cancel = "dialog.tac.decline"

                        // The first callback reports whether the positive button was pressed,
                        // together with the terms version from the event; the second only closes
                        // the loading dialog.
                        AlertDialogFactory.showWebDialog(
                            this@LoginActivity,
                            event.tcUrl,
                            title,
                            submit,
                            cancel,
                            { _, id ->
                                loginViewModel.acceptTermsAndFinish(
                                    id == DialogInterface.BUTTON_POSITIVE,
                                    event.tcVersion
                                )
                            },
                            { dismissLoadingDialog() }
                        )
                    }

                    is AccountEvent.Cancel -> {
                        ChangePasswordDialog.newInstance(loginViewModel)
                            .show(supportFragmentManager, ChangePasswordDialog::class.java.name)
                    }

                    is AccountEvent.UsernameChangeError -> {
                        // Only the username-exists case is handled, and only while the change
                        // dialog and its binding are still held; other errors just close the
                        // loading dialog.
                        if (event.usernameExists && changeUsernameBinding != null && alertDialog != null) {
                            changeUsernameBinding?.inputUsername?.error =
                                translations["dialog.change.username.occupied"]
                        }
                    }

                    is AccountEvent.UsernameChanged -> {
                        // The new name replaces the form's username and the login button is
                        // clicked in code, so submitLogin runs again with the changed name.
                        binding.inputUsername.setText(event.newUsername)
                        alertDialog?.dismiss()
                        alertDialog = null
                        binding.loginConfirmBtn.performClick()
                    }

                    is AccountEvent.Open -> showLoadingDialog()

                    is AccountEvent.FinishPreregistration -> {
                        // The first button opens the event's URL, asks for logout and clears the
                        // password; the second logs out and clears the password without opening
                        // anything.
                        AlertDialogFactory.showFinishRegistrationDialog(
                            this@LoginActivity,
                            { _, _ ->
                                val url = Uri.parse(event.webViewUrl)
                                Navigation.openViewUri(this@LoginActivity, url)
                                loginViewModel.requestLogout()
                                binding.inputPassword.setText("")
                            },
                            { _, _ ->
                                loginViewModel.logoutUser()
                                binding.inputPassword.setText("")
                            }
                        ).show()
                    }

                    is AccountEvent.VerificationFailed -> {
                        showErrorDialog(this@LoginActivity, event.betsysErrorId)
                    }

                    is AccountEvent.LoginFailed -> {
                        AlertDialogFactory.showUnsuccessfulLoginDialog(
                            this@LoginActivity,
                            event.betsysErrorId,
                            event.remainingTime,
                            null,
                            null,
                            { _, _ -> openForgottenPasswordScreen() }
                        ).show()
                    }

                    is AccountEvent.PasswordChanged -> {
                        // The new password goes into the form and the login is resubmitted through
                        // the confirm button.
                        binding.inputPassword.setText(event.newPassword)
                        binding.loginConfirmBtn.performClick()
                    }

                    is AccountEvent.Stop -> {
                        // Swap the login form for the verification code form
                        binding.scrollView.visibility = View.GONE
                        // The username, password and switch are disabled so that the values later
                        // sent with the verification code stay as they were entered.
                        binding.layoutPhoneVerification.visibility = View.VISIBLE
                        binding.inputUsername.isEnabled = false
                        binding.inputPassword.isEnabled = false
                        binding.loginSwitch.isEnabled = false
                    }

                    is AccountEvent.Submit -> submitLogin()

                    is AccountEvent.Idle -> {
                        AlertDialogFactory.showRegistrationFinishDialog(this@LoginActivity).show()
                    }

                    is AccountEvent.Start -> createBiometricEnableDialog().show()

                    is AccountEvent.Reload -> {
                        // The login is repeated with the flag read from the intent at creation and
                        // the form's current values.
                        loginViewModel.performLogin(
                            biometricsSwitch,
                            username,
                            binding.inputPassword.text.toString()
                        )
                    }

                    is AccountEvent.Back -> {
                        // The launching intent is returned with result code 10 before finishing.
                        setResult(10, intent)
                        finish()
                    }

                    else -> {}
                }
            }

        }

        // Registers the view model to receive this activity's lifecycle callbacks.
        lifecycle.addObserver(loginViewModel)

        chatViewModel.trackScreen(ScreenName.LOGIN)

        // Chat launching is handled here only while the new chat is disabled; otherwise each state
        // is ignored.
        chatViewModel.chatState
            .collectLatestWithLifecycle(this) { state ->
                if (!chatViewModel.newChatEnabled) {
                    when (state) {
                        is ChatDestination.OpenYmChat -> {
                            try {
                                state.ymChat.startChatbot(this)
                                chatViewModel.refreshChat()
                            } catch (e: ActivityNotFoundException) {
                                Logger.logError(
                                    "YmChatBot",
                                    "Could not start bot due to ${e.message}."
                                )
                            }
                        }

                        is ChatDestination.OpenOldChat -> {
                            // Inside this run, this is the URL string. The fallback run below uses
                            // the activity as this and shows a toast.
                            state.url?.toString()?.run {
                                Navigation
                                    .openWebView(
                                        this@LoginActivity,
                                        WebViewFragment.createUrlArgs(this, 1)
                                    )
                            } ?: run {
                                FtnToast.create(
                                    this,
                                    translations["chat.banner.error.url"]
                                ).display()
                            }
                        }
                    }
                }
            }

        // With the new chat enabled the banner is hidden. Otherwise it is shown and bound to each
        // emitted mode, and its click listener is set again on every emission.
        chatViewModel.bannerModeState.collectLatestWithLifecycle(this) { mode ->
            if (chatViewModel.newChatEnabled) {
                binding.chatView.isGone = true
            } else {
                binding.chatView.run {
                    isGone = false
                    bindMode(mode, translations)
                    setOnClickListener {
                        // The old chat opens its page; without one configured, the toast below
                        // tells the user.
                        chatViewModel.onChatClicked()
                    }
                }
            }
        }

        // The biometrics card is visible only while the view model reports a logged-in user.
        loginViewModel.userStateFlow.collectLatestWithLifecycle(this) { isLogged ->
            binding.biometricsCard.isVisible = isLogged
        }

        binding.biometricsCard.setOnClickListener {
            // Opens the biometric login screen with its switch extra set to true.
            val intent = Intent(this, BiometricLoginActivity::class.java).apply {
                putExtra("biometrics-switch", true)
            }
            startActivitySafely(intent)
        }

        // The switch mirrors the view model's remember-me value.
        loginViewModel.rememberMeChecked.collectLatestWithLifecycle(this) {
            binding.loginSwitch.isChecked = it
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The home item is the close icon set in onStart; it finishes the activity without
            // setting a result.
            android.R.id.home -> {
                finish()
                true
            }

            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs on every start, so the action bar, icon ids and tint are applied again each time the
     * screen becomes visible.
     */
    override fun onStart() {
        super.onStart()
        val toolbar = binding.toolbarPlain
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        if (ab != null) {
            // A transparent icon with the close drawable as the up indicator makes the toolbar
            // show only a close button.
            ab.setIcon(android.R.color.transparent)
            ab.setHomeAsUpIndicator(R.drawable.ic_close_inverse)
            ab.setDisplayHomeAsUpEnabled(true)
            ab.setDisplayShowHomeEnabled(true)

            // The navigation button gets a fixed id and content description; each access scans the
            // toolbar children again.
            toolbarBackButton?.id = R.id.toolbar_back_or_close
            toolbarBackButton?.contentDescription = "ic_close"
        }
        // The title is set only when configured, and its view is then found by the same translated
        // text.
        if (isConfigured()) {
            ab?.title = translations["client.login.title"]
            findToolbarTitle(translations["client.login.title"])?.id = R.id.toolbar_title
        }
        //Toolbar colors
        val typedValue = TypedValue()
        // resolveRefs is true, so typedValue.data holds the resolved value of colorControlNormal,
        // which then tints the navigation icon.
        toolbar.context?.theme?.resolveAttribute(
            android.R.attr.colorControlNormal,
            typedValue, true
        )
        toolbar.navigationIcon?.setColorFilter(typedValue.data, PorterDuff.Mode.SRC_ATOP)
    }

    companion object
}
