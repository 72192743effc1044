/*
 * Runs a biometric login screen whose steps are driven by AccountEvent values from LoginViewModel.
 * `onCreate` fills in the texts, subscribes `handleState` to the view model's events and then
 * calls `showRegisterPrompt`. An Idle event opens the system BiometricPrompt, and its callback
 * reports results back to the view model or to the on-screen status. `handleState` answers each
 * later event with a dialog, with `finishLogin` or with an activity result: 101 for a cancel and
 * 10 together with the intent for Back. `finishLogin` waits until 1800 ms have passed since the
 * last successful scan before it calls `performLogin`.
 */
package cz.pelvalin.fortuna.activities

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.AccountEvent
import cz.pelvalin.fortuna.viewmodel.LoginViewModel
import melnotro.viewbinding.DialogFingerprintBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class BiometricLoginActivity : AppCompatActivity() {

    private val loginViewModel by viewModel<LoginViewModel>()
    private val translations by inject<TranslationsRepository>()
    private val job = SupervisorJob()
    /**
     * Delayed logins run in this scope. `onDestroy` cancels its job, so a wait that is still
     * pending never reaches `performLogin`.
     */
    private val scope = CoroutineScope(Dispatchers.Default + job)

    /**
     * This stays 0 until a scan succeeds. Before that, `finishLogin` sees a very large difference
     * and logs in at once.
     */
    private var authStartTime: Long = 0

    private lateinit var binding: DialogFingerprintBinding

    private val stateObserver = Observer<AccountEvent?> { handleState(it) }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DialogFingerprintBinding.inflate(layoutInflater)
        super.onCreate(savedInstanceState)
        // If no configuration exists, registration is opened and the method returns. No content is
        // set and no events are observed.
        if (!isConfigured()) {
            Navigation.openRegistration(this)
            return
        }
        // Touches outside the window do not close the activity.
        setFinishOnTouchOutside(false)
        setContentView(binding.root)

        binding.apply {
            titleText.text = translations.translate("client.login.title")
            descriptionText.text = translations.translate("biometrics.dialog.message")
            statusText.text = translations.translate("biometrics.dialog.status.touch")
            negativeButton.text = translations.translate("bettinghistory.dialog.cancel")
            negativeButton.setOnClickListener { cancelAuthentication() }
        }

        // The observer is tied to this activity's lifecycle, so events reach `handleState` only
        // while it is active.
        loginViewModel.events.observe(this, stateObserver)
        loginViewModel.showRegisterPrompt()
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    private fun startBiometricPrompt() {
        // Callbacks run on the main executor, so they can change the binding's views directly.
        val biometricPrompt = BiometricPrompt(
            this, ContextCompat.getMainExecutor(this),
            BiometricAuthCallback()
        )
        val promptInfo: BiometricPrompt.PromptInfo = with(translations) {
            BiometricPrompt.PromptInfo.Builder()
                .setTitle(translate("client.login.title"))
                .setSubtitle(translate("biometrics.dialog.message"))
                .setNegativeButtonText(translate("bettinghistory.dialog.cancel"))
                .build()
        }

        // An IllegalArgumentException from `authenticate` is only logged. No prompt appears and
        // the screen stays as it is.
        try {
            biometricPrompt.authenticate(promptInfo)
        } catch (e: IllegalArgumentException) {
            Log.d("BiometricException", e.message.toString())
        }
    }

    /**
     * This is shared by the on-screen negative button and the prompt's own negative button. Both
     * mark the session active and finish with result 101.
     */
    private fun cancelAuthentication() {
        binding.contentLayout.visibility = View.INVISIBLE
        loginViewModel.setSessionActive()
        finishWithCancel()
    }

    private fun finishWithCancel() {
        setResult(101)
        finish()
    }

    private fun showLoginErrorDialog() {
        AlertDialogFactory.showUnsuccessfulLoginDialog(this, null, null, null, { finishWithCancel() }).show()
    }

    inner class BiometricAuthCallback : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errorString: CharSequence) {
            super.onAuthenticationError(errorCode, errorString)
            if (errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON) {
                cancelAuthentication()
            } else {
                // Any other error code is passed to the view model as its error text.
                loginViewModel.onInputChanged(errorString)
            }
        }

        override fun onAuthenticationFailed() {
            super.onAuthenticationFailed()
            // A scan that is not recognised leaves the prompt open. The screen shows the default
            // "failed" status because null is passed.
            showFingerprintError(null)
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            super.onAuthenticationSucceeded(result)
            binding.apply {
                contentLayout.visibility = View.VISIBLE
                statusText.text =
                    translations.translate("biometrics.dialog.status.authenticated")
                statusText.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.ic_fingerprint_success,
                    0,
                    0,
                    0
                )
            }

            // This is the reference time used by `finishLogin` for its 1800 ms wait.
            authStartTime = System.currentTimeMillis()
            loginViewModel.resetLogin()
        }
    }

    private fun handleState(e: AccountEvent?) {
        // For these events the whole content view is hidden. For every other event, including
        // null, it is shown.
        val hideContent = e is AccountEvent.Idle
                || e is AccountEvent.Idle
                || e is AccountEvent.LoginFailed
                || e is AccountEvent.Skip
                || e is AccountEvent.VerificationFailed
                || e is AccountEvent.DailyLimitExceeded
                || e is AccountEvent.Stop
                || (e is AccountEvent.ChangeUsername && e.optional)
        setContentVisible(!hideContent)
        when (e) {
            is AccountEvent.Idle -> startBiometricPrompt()
            is AccountEvent.Reload,
            is AccountEvent.FinishPreregistration,
            is AccountEvent.Cancel -> finishLogin()

            is AccountEvent.AcceptTc -> {
                // The user accepts only by pressing the positive button. Any other button passes
                // false together with the offered terms version.
                AlertDialogFactory.showWebDialog(
                    context = this,
                    url = e.tcUrl,
                    titleKey = "dialog.tac.title",
                    positiveKey = "dialog.tac.confirm",
                    negativeKey = "dialog.tac.decline",
                    listener = { _, which ->
                        val accepted = which == DialogInterface.BUTTON_POSITIVE
                        loginViewModel.acceptTermsAndFinish(
                            accepted, e.tcVersion
                        )
                    },
                    dialogDismissListener = null
                )
            }

            is AccountEvent.ChangeUsername -> {
                if (e.optional) {
                    finishLogin()
                } else {
                    showLoginErrorDialog()
                }
            }

            is AccountEvent.LoginFailed -> {
                // Once the dialog callback runs, stored credentials are cleared and the screen
                // closes with 101.
                AlertDialogFactory.showBiometricFailedDialog(this) {
                    loginViewModel.clearCredentials()
                    finishWithCancel()
                }.show()
            }
            is AccountEvent.VerificationFailed,
            is AccountEvent.Stop -> showLoginErrorDialog()
            is AccountEvent.Skip -> {
                AlertDialogFactory
                    .showLoginTcDialog(this) {
                        finishWithCancel()
                    }
                    .show()
            }
            is AccountEvent.Back -> {
                Analytics.logBiometricsLogin()
                // The activity's own intent goes back as the result data with code 10.
                setResult(10, intent)
                finish()
            }

            is AccountEvent.DailyLimitExceeded -> {
                // No dismiss callback is given, so the activity stays open after this dialog.
                AlertDialogFactory.showUnsuccessfulLoginDialog(
                    this,
                    null,
                    null,
                    e.playerMessage,
                    null
                ).show()
            }

            is AccountEvent.BiometricLoginError -> {
                // A null error text is ignored. Text equal to the "sign again" key is translated
                // first, and any other text is shown as it is.
                e.errorString?.let {
                    when (it) {
                        "login.dialog.biometrics.sign.again" -> showFingerprintError(
                            translations.translate("login.dialog.biometrics.sign.again")
                        )

                        else -> showFingerprintError(it)
                    }
                }
            }

            else -> Unit
        }
    }

    private fun isConfigured(): Boolean {
        return ConfigurationManager.isConfiguration()
    }

    private fun setContentVisible(visible: Boolean) {
        // This affects the window's root content view, not only `binding.root`.
        findViewById<View>(android.R.id.content)?.visibility =
            if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun showFingerprintError(errString: CharSequence?) {
        binding.apply {
            contentLayout.visibility = View.VISIBLE
            descriptionText.visibility = View.INVISIBLE
            // Both null and empty text fall back to the translated "failed" status.
            statusText.text = if (!errString.isNullOrEmpty()) {
                errString
            } else {
                translations.translate("biometrics.dialog.status.failed")
            }
            // Only the label changes. A click still runs `cancelAuthentication`.
            negativeButton.text = translations.translate("login.dialog.ok")
            statusText.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_fingerprint_error,
                0,
                0,
                0
            )
        }
    }

    // Completes the login no earlier than 1800 ms after successful authentication
    private fun finishLogin() {
        val diff = System.currentTimeMillis() - authStartTime
        val delay = 1800L
        // Example: a scan succeeds at T and this runs at T+500. The difference is 500, so the
        // coroutine waits 1300 ms on Default and then logs in on Main. A difference of exactly
        // 1800 takes the else branch with a wait of 0.
        if (diff > delay) {
            loginViewModel.performLogin(true, "", "")
        } else {
            scope.launch {
                delay(delay - diff)
                // `performLogin` is called on the main thread, just as in the immediate branch.
                withContext(Dispatchers.Main) {
                    loginViewModel.performLogin(true, "", "")
                }
            }
        }
    }
}
