/*
 * Collects a new password twice in an alert dialog, checks it locally and sends it through the
 * view model, then reports the outcome to a PasswordChangedListener. The listener is set by
 * newInstance, or else onCreateDialog takes it from the parent fragment or the activity. Button
 * handlers are attached only once the dialog is shown, and only input that passes the pattern and
 * matches the repeat reaches changePassword. The submitted flag links changePassword to onDismiss,
 * so a pending or successful request is not also reported as a cancellation.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import cz.pelvalin.fortuna.model.client.ClientChangePasswordResponse
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.FtnToast
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import melnotro.callback.ResponseCallback
import melnotro.viewbinding.ChangePasswordDialogBinding
import okhttp3.ResponseBody
import app.viewmodel.ClientPasswordViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call

class ChangePasswordDialog : DialogFragment() {

    /**
     * Exists only between onCreateDialog and onDestroyView; getBinding throws outside that window.
     */
    private var binding: ChangePasswordDialogBinding? = null
    /**
     * Set when a request starts and cleared on every handled failure, so onDismiss reports
     * cancellation only when nothing was submitted.
     */
    private var submitted = false

    private val viewModel: ClientPasswordViewModel by viewModel()
    private val translations: TranslationsRepository by inject()
    private lateinit var passListener: PasswordChangedListener

    private val getBinding: ChangePasswordDialogBinding get() = binding!!

    private val isPasswordValid: (String.() -> Boolean)
        get() = { matches(PASSWORD_REGEX) }

    private val passwordsMatch: (Pair<String, String>.() -> Boolean)
        get() = { first == second }

    companion object {
        /**
         * Accepts 8 to 20 non-whitespace characters containing at least one A–Z, one a–z and one
         * digit; "Abcdefg1" passes, while "abcdefg1" fails for lacking an uppercase letter.
         */
        private val PASSWORD_REGEX = """^(?=\S*[A-Z])(?=\S*[a-z])(?=\S*[0-9])\S{8,20}$""".toRegex()

        /**
         * With a null listener, passListener stays uninitialized, and onCreateDialog must resolve
         * it before anything calls it.
         */
        fun newInstance(listener: PasswordChangedListener?) = ChangePasswordDialog().apply { listener?.let { passListener = it } }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        binding = ChangePasswordDialogBinding.inflate(layoutInflater, null, false)

        if (!::passListener.isInitialized) { // falls back to the activity when the parent fragment is no listener
            // Either the parent fragment or the activity must implement the interface, or the
            // final cast throws.
            passListener = parentFragment as? PasswordChangedListener ?: activity as PasswordChangedListener
        }

        getBinding.inputPasswordOne.hint = translations.translate("changepassword.hint.new")
        getBinding.inputPasswordTwo.hint = translations.translate("changepassword.hint.repeat")

        // Both buttons get null handlers here because the real ones are set in the show listener,
        // where a click no longer dismisses the dialog by default.
        return FtnAlertDialog.Builder(requireActivity(), R.style.BaseDialog)
                .setView(getBinding.root)
                .setTitle(translations.translate("changepassword.title"))
                .setPositiveButton(translations.translate("changepassword.confirm"), null)
                .setNegativeButton(translations.translate("client.logout"), null)
                .create()
                .apply {
                    // buttons are rewired so that a failed validation keeps the dialog open
                    setOnShowListener {
                        (it as FtnAlertDialog).run {
                            val positive = getButton(DialogInterface.BUTTON_POSITIVE)
                            val negative = getButton(DialogInterface.BUTTON_NEGATIVE)
                            positive.setOnClickListener {
                                // Clears errors from the previous attempt before the checks run
                                // again.
                                getBinding.inputPasswordOne.error = ""
                                getBinding.inputPasswordTwo.error = ""
                                // The pattern check runs before the match check, so an invalid
                                // first entry shows only the pattern error, even when the two
                                // entries differ.
                                if (!getBinding.inputPasswordOne.editText!!.text.toString().isPasswordValid()) {
                                    getBinding.inputHintOne.error = translations.translate("changepassword.error.regex")
                                } else if (!with(getBinding) { inputPasswordOne.editText!!.text.toString() to inputPasswordTwo.editText!!.text.toString() }.passwordsMatch()) {
                                    getBinding.inputHintTwo.error = translations.translate("changepassword.error.notmatch")
                                } else {
                                    changePassword(getBinding.inputPasswordOne.editText!!.text.toString())
                                }
                            }
                            // Dismissing here leaves submitted false, so onDismiss reports a
                            // cancellation.
                            negative.setOnClickListener { this@ChangePasswordDialog.dismiss() }
                        }
                    }
                }
    }

    private fun changePassword(password: String) {
        // Raised before the request so that a dismiss after success does not also report a
        // cancellation.
        submitted = true
        viewModel.changePassword(object : ResponseCallback() {
            override fun onData(responseData: Any?) {
                val data = responseData as ClientChangePasswordResponse?
                // A null response counts as a failure. Its error code, possibly null, is passed to
                // getVariant.
                if (data?.passwordChanged == true) {
                    passListener.onPasswordChanged(password)
                    dismiss()
                } else {
                    // When the fragment has no context, the toast, the flag reset and the callback
                    // are all skipped together.
                    context?.let {
                        FtnToast.create(it, translations.getVariant("betsys.invoker.errorcode", data?.errorCode)).display()
                        submitted = false
                        passListener.onPasswordDialogCancelled()
                    }
                }
            }

            // Error responses and exceptions share one handling: a generic toast, the flag reset
            // and a cancellation callback, while the dialog stays open.
            override fun onError(error: Int, body: ResponseBody?, message: String) {
                context?.let {
                    FtnToast.create(it, translations.translate("changepassword.failed")).display()
                    submitted = false
                    passListener.onPasswordDialogCancelled()
                }
            }

            override fun onException(call: Call<*>?, t: Throwable) {
                context?.let {
                    FtnToast.create(it, translations.translate("changepassword.failed")).display()
                    submitted = false
                    passListener.onPasswordDialogCancelled()
                }
            }
        }, password)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view is not referenced after it is destroyed; getBinding throws from here on.
        binding = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers the negative button and other dismissals before a submit; after success,
        // submitted stays true and only onPasswordChanged fires.
        if (!submitted) passListener.onPasswordDialogCancelled()
    }

    /**
     * Must be implemented by the listener passed to newInstance, or else by the parent fragment or
     * the activity.
     */
    interface PasswordChangedListener {
        fun onPasswordChanged(password: String)

        fun onPasswordDialogCancelled()
    }
}
