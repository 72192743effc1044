/*
 * Runs a bank-account verification screen where the user attaches a document and types an IBAN.
 * The IBAN is checked through ClientIbanViewModel, and only a passing check leads to uploading the
 * file to a URL taken from the configuration. A chosen file arrives through onFileSelected or the
 * "file-uri" argument. LogFiles vets its extension and size, and it is kept as a path in filePath.
 * The path and the IBAN text are saved in onSaveInstanceState and read back in onCreate, and
 * onResume redraws the file row. Results and cancellation both go to parentListener under the
 * "webview-bank-verify" key.
 */
package cz.pelvalin.fortuna.fragments.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.core.CameraIntentHelper
import app.viewmodel.ClientIbanViewModel
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.ConfigurationExtensionsKt
import cz.pelvalin.fortuna.model.navipro.client.ClientIbanResponse
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.widgets.FtnToast
import melnotro.callback.ResponseCallback
import melnotro.callback.StringCallback
import melnotro.etnlog.LogFiles
import okhttp3.ResponseBody
import melnotro.viewbinding.FragmentVerifyBankAccountBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import java.io.File

class BankAccountVerifyFragment :
    NativeFormFragment<FragmentVerifyBankAccountBinding>() {
    companion object {
        /**
         * A null uri gives an empty argument bundle, so onCreate finds no file and the camera
         * prompt stays shown.
         */
        fun newInstance(uri: Uri?): BankAccountVerifyFragment {
            val args = Bundle().apply {
                uri?.let {
                    putString("file-uri", it.toString())
                }
            }

            val fragment = BankAccountVerifyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    private val viewModel: ClientIbanViewModel by viewModel()
    private val translations: TranslationsRepository by inject()
    private var iban: String? = null
    private var filePath: String? = null
    /**
     * Set only at the end of onViewCreated. showFile checks it because it can run from onCreate
     * before the binding exists.
     */
    private var viewCreated = false
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentVerifyBankAccountBinding =
        FragmentVerifyBankAccountBinding::inflate

    private fun hasFile(): Boolean {
        // An empty path counts as no file, so the upload button's click handler does nothing.
        return !filePath.isNullOrEmpty()
    }

    private fun resetUpload() {
        binding.inputFieldLabel.text = ""
        binding.inputField.isVisible = false
        binding.uploadButton.isVisible = false
        binding.verifyBankCameraButton.isVisible = true
        binding.verifyBankCameraInfo.isVisible = true
        // Clearing the path makes hasFile false, so the next onResume will not redraw the removed
        // file.
        filePath = null
    }

    fun onFileSelected(uri: Uri?) {
        showFile(uri)
    }

    private fun showFile(uri: Uri?) {
        uri?.let {
            // If the URI cannot be turned into a path, the let below is skipped and no toast is
            // shown.
            CameraIntentHelper.Companion.getPathFromUri(context, uri).also { filePath ->
                filePath?.let { filePathNotNullable ->

                    if (!LogFiles.hasAllowedExtension(
                            filePathNotNullable,
                            LogFiles.getExtensions()
                        ) || !LogFiles.isSmallerThan(filePathNotNullable, 10240)
                    ) context?.let { context ->
                        FtnToast
                            .create(
                                context,
                                text = translations.get("wrong.image.formatOutput")
                            )
                            .display(null)
                    }
                    else {
                        // The path is stored even when the view is not ready. onResume later draws
                        // the file row from it.
                        this.filePath = filePathNotNullable
                        if (viewCreated && context != null) {
                            val f = File(filePathNotNullable)
                            binding.inputFieldLabel.text = f.name
                            binding.inputField.isVisible = true
                            binding.uploadButton.isVisible = true
                            binding.verifyBankCameraButton.isVisible = false
                            binding.verifyBankCameraInfo.isVisible = false
                        }
                    }
                    // Makes the lambda return Unit whichever branch of the if/else ran.
                    Unit
                }
            }
        }
    }

    private fun setUploading(uploading: Boolean) {
        // Disabling the button while a request runs stops another tap from starting a second IBAN
        // check.
        binding.uploadButton.isEnabled = !uploading
        binding.progressBarContainer.isVisible = uploading
    }

    private fun uploadDocument() {
        // verifyIban has already set this on the way here. The repeat keeps the overlay up for the
        // upload itself.
        setUploading(true)
        iban = binding.verifyBankIbanInput.text?.toString()

        // Upload only when both the endpoint URL and the IBAN are present
        listOfNotNull(
            ConfigurationManager.configuration?.let { ConfigurationExtensionsKt.getWebViewUrl(it, "bankVerifySend") },
            iban
        ).let { list ->
            if (list.size == 2) viewModel.uploadIbanDocument(
                list[0],
                File(filePath!!),
                list[1],
                object : StringCallback() {
                    override fun handleResult(data: String?) {
                        // The progress overlay is cleared on success, and on failure too, as
                        // onException reaches here through super before it shows a toast.
                        setUploading(false)
                        // The parent receives the upload's string result, while the back button
                        // sends null under the same key.
                        parentListener.onStringPair("webview-bank-verify", data)
                    }

                    override fun onException(call: Call<*>?, t: Throwable) {
                        super.onException(call, t)
                        if (context != null) FtnToast.create(
                            context = context!!,
                            text = translations.get("uploading.files.failed")
                        ).display(null)
                    }
                }
            ) else setUploading(false)
            // If the configuration or IBAN is missing, the list holds fewer than two items and the
            // overlay is simply cleared.
            Unit
        }
    }

    private fun verifyIban() {
        setUploading(true)
        iban = binding.verifyBankIbanInput.text?.toString()
        // If the input text is null, no check request is made.
        iban?.let { input ->
            viewModel.checkIban(
                input,
                object : ResponseCallback() {
                    override fun onData(responseData: Any?) {
                        val data = responseData as ClientIbanResponse?
                        binding.ibanError.isVisible = data?.isError == true

                        // This is true when the response is null or its isError is true or null.
                        // Only isError == false, for example, goes on to uploadDocument. A null
                        // response is handled as a failed check.
                        if (data?.isError != false) {
                            binding.ibanError.text = data?.message
                            setUploading(false)
                        } else uploadDocument()
                    }

                    // HTTP errors only clear the overlay. No message is shown and ibanError is
                    // left as it was.
                    override fun onError(code: Int, error: ResponseBody?, message: String) {
                        setUploading(false)
                    }

                    override fun onException(call: Call<*>?, t: Throwable) {
                        setUploading(false)
                    }
                }
            )
        }
    }

    override fun onCreate(savedState: Bundle?) {
        super.onCreate(savedState)
        iban = savedState?.getString("iban") ?: arguments?.getString("iban")
        // A saved path takes precedence, so after recreation the "file-uri" argument is not parsed
        // and validated again.
        filePath = savedState?.getString("file-name")
        if (filePath == null) {
            // Runs before onViewCreated, so showFile only stores the path (or shows a toast), and
            // onResume draws the row.
            arguments?.getString("file-uri")?.let { Uri.parse(it) }?.let { uri ->
                showFile(uri)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // A non-empty bankAccount from the shared user view model replaces both the restored IBAN
        // and the field text on every resume.
        userViewModel.bankAccount?.takeIf { it.isNotEmpty() }?.let { pendingIban ->
            iban = pendingIban
            binding.verifyBankIbanInput.setText(pendingIban)
        }
        if (hasFile()) {
            filePath?.let {
                val file = File(it)
                // The saved file is checked again with the same rules as showFile. If it has since
                // been deleted or fails the checks, the views are left showing the camera prompt.
                if (file.exists() && LogFiles.hasAllowedExtension(
                        it,
                        LogFiles.getExtensions()
                    ) && LogFiles.isSmallerThan(it, 10240)
                ) {
                    binding.inputFieldLabel.text = file.name
                    binding.inputField.isVisible = true
                    binding.uploadButton.isVisible = true
                    binding.verifyBankCameraButton.isVisible = false
                    binding.verifyBankCameraInfo.isVisible = false
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The raw field text is saved even when null. onCreate then falls back to the "iban"
        // argument.
        binding.verifyBankIbanInput.text?.toString().let {
            outState.putString("iban", it)
        }
        // Saved under "file-name" even though it holds the full path, which onCreate reads back
        // unchanged.
        outState.putString("file-name", filePath)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        binding.apply {
            // Texts
            verifyBankInfoTitle.text = translations.get("verify.bank.info.title")
            verifyBankInfoText.text = translations.get("verify.bank.info.text")
            verifyBankIbanTitle.text = translations.get("verify.bank.iban.title")
            verifyBankDocumentTitle.text = translations.get("verify.bank.document.title")
            verifyBankDocumentText.text = translations.get("verify.bank.document.text")
            verifyBankCameraInfo.text = translations.get("verify.bank.camera.info")
            verifyBankIbanInput.hint = translations.get("verify.bank.iban.hint")
            textViewProgress.text = translations.get("uploading.files.progress")

            // Listeners
            closeButton.setOnClickListener {
                // Removes the attached file and restores the camera prompt. The IBAN text is kept.
                resetUpload()
            }
            fragmentTopBar.title.text = translations.get("verify.bank.info.top.title")
            fragmentTopBar.backButton.setOnClickListener {
                parentListener.onStringPair("webview-bank-verify", null)
            }
            verifyBankCameraButton.apply {
                setOnClickListener {
                    // File capture is left to the parent listener. A chosen file comes back into
                    // this fragment only through onFileSelected.
                    parentListener.onIndexChanged(8736)
                }
                text = translations.get("verify.bank.camera.btn")
            }
            uploadButton.apply {
                text = translations.get("verify.bank.send.btn")
                setOnClickListener {
                    if (hasFile()) {
                        // Starts the chain: IBAN check first, then uploadDocument only if the
                        // check passes.
                        verifyIban()
                    }
                }
            }
        }
        // Set last so showFile touches the binding only after all views are configured.
        viewCreated = true
    }
}
