/*
 * Shows a screen for uploading a verification document. It takes an id-card value, a payment
 * method type and an optional file URI from its arguments or saved state, checks the chosen file
 * and lets the user upload it or move on. A path moves from the arguments or setSelectedFile
 * through the extension and size checks into filePath, which the upload button reads to choose
 * between uploadSelectedFile and sendIndexChanged. The viewCreated flag keeps calls made before
 * onCreateView away from binding views, and onResume later shows any file kept in filePath.
 * Results go to parentListener as string pairs under the webview-overlay key.
 */
package cz.pelvalin.fortuna.fragments.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import melnotro.viewbinding.VerifyDepositBinding as FragmentVerifyDepositBinding
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.ConfigurationExtensionsKt
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.widgets.FtnToast
import melnotro.callback.StringCallback
import app.core.CameraIntentHelper
import melnotro.etnlog.LogFiles
import melnotro.localisation.LocalisationManager
import app.viewmodel.PaymentDocumentViewModel
import fortuna.core.config.data.Configuration
import fortuna.core.localisation.domain.StringKey
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class AlternativeVerifyFragment : NativeFormFragment<FragmentVerifyDepositBinding>() {
    private val translationsRepository: TranslationsRepository by inject()

    private val localisationManager: LocalisationManager by inject()

    private val paymentViewModel: PaymentDocumentViewModel by viewModel()

    private var fileInputView: View? = null
    private var fileNameView: TextView? = null

    private var idCard: String? = null
    private var filePath: String? = null
    private var paymentMethodType: String? = null

    /**
     * Set once in onCreateView. Until then updateHeader and setSelectedFile only store values and
     * leave the views untouched.
     */
    private var viewCreated = false

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentVerifyDepositBinding =
        FragmentVerifyDepositBinding::inflate

    private fun sendIndexChanged() {
        parentListener.onIndexChanged(5649)
    }

    private fun hasSelectedFile(): Boolean {
        // A path counts as selected only when it is non-null and not empty.
        return filePath != null && filePath!!.isNotEmpty()
    }

    private fun clearSelectedFile() {
        fileNameView?.text = ""
        fileInputView?.visibility = View.GONE
        filePath = null
    }

    /**
     * A null idCard keeps the current value, but the uri is passed on regardless. The subtitle is
     * rewritten only once the view exists; before that, onCreateView reads the stored idCard.
     */
    fun updateHeader(idCard: String?, uri: Uri?) {
        if (idCard != null) {
            this.idCard = idCard

            if (viewCreated && context != null) {
                binding.subtitle.text = translationsRepository.format("deposit.verify.scan.subtitle", idCard ?: "")
            }
        }

        setSelectedFile(uri)
    }

    fun setSelectedFile(uri: Uri?) {
        if (uri == null) {
            return
        }

        // filePath takes the resolved path before validation. A URI the helper cannot resolve
        // leaves filePath null with no message, and a rejected path is cleared in the else branch.
        val path = CameraIntentHelper.Companion.getPathFromUri(context, uri)
        filePath = path

        if (path != null) {
            val allowedExtension = LogFiles.hasAllowedExtension(path, LogFiles.getExtensions())
            // Passes 10 * 1024 = 10240 as the limit. Both this check and the extension check must
            // pass for the file to be kept.
            val smallEnough = LogFiles.isSmallerThan(path, 10 * 1024)
            if (allowedExtension && smallEnough) {
                // Before the view exists only filePath is kept, and onResume shows the name later
                // if the file exists.
                if (viewCreated && context != null) {
                    val f = File(filePath)
                    fileNameView?.text = f.name
                    fileInputView?.visibility = View.VISIBLE
                }
            } else {
                val context = context
                if (context != null) {
                    FtnToast.create(context, translationsRepository.get("wrong.image.formatOutput"))
                        .display(null)
                }

                clearSelectedFile()
            }
        }
    }

    fun setProgressVisible(visible: Boolean) {
        binding.progressBarContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun uploadSelectedFile() {
        if (context == null) {
            return
        }

        // Progress is shown before the configuration lookup and hidden again here only when no
        // send URL can be built.
        setProgressVisible(true)

        val configuration: Configuration? = ConfigurationManager.getConfiguration()
        val url = configuration?.let { ConfigurationExtensionsKt.getWebViewUrl(it, "alternativeVerifySend") }
        if (url != null) {
            val file = File(filePath)
            // paymentMethodType falls back to an empty string. The callback hands the returned URL
            // to the parent under the webview-overlay key.
            paymentViewModel.submitPaymentDocument(
                url,
                file,
                paymentMethodType?: "",
                object : StringCallback() {
                    override fun handleResult(url: String?) {
                        parentListener.onStringPair("webview-overlay", url)
                    }
                }
            )
        } else {
            setProgressVisible(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For each key, saved state wins over arguments, so values restored after recreation are
        // not replaced by the original arguments.
        idCard = savedInstanceState?.getString("id-card") ?: arguments?.getString("id-card")

        paymentMethodType = savedInstanceState?.getString("paymentMethodType")
            ?: arguments?.getString("paymentMethodType")

        filePath = savedInstanceState?.getString("file-name")

        // The file-uri argument is resolved only when no path was restored. setSelectedFile runs
        // before the view exists, so it only validates and stores the path.
        if (filePath == null) {
            val uriString = arguments?.getString("file-uri")
            setSelectedFile(if (uriString != null) uriString.toUri() else null)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        fileInputView = binding.inputField
        fileNameView = binding.inputFieldLabel

        // Stays hidden until onResume or setSelectedFile shows a chosen file.
        fileInputView?.visibility = View.GONE

        viewCreated = true

        binding.title.text = translationsRepository.get("deposit.verify.scan.title")
        binding.subtitle.text = translationsRepository.format("deposit.verify.scan.subtitle", idCard ?: "")

        binding.info.text = translationsRepository.get("deposit.verify.scan.info")

        binding.closeButton.setOnClickListener { clearSelectedFile() }

        binding.textViewProgress.text = translationsRepository.get("uploading.files.progress")

        val uploadButton = binding.uploadButton
        uploadButton.text = translationsRepository.get("deposit.verify.scan.upload")
        // Without a selected file, the button reports index 5649 to the parent instead of
        // uploading.
        uploadButton.setOnClickListener { if (hasSelectedFile()) uploadSelectedFile() else sendIndexChanged() }

        val verifyButton = binding.buttonVerifyDeposit
        verifyButton.text = translationsRepository.get("deposit.verify.deposit")
        verifyButton.setOnClickListener {
            // Opens the deposit page, then sends webview-overlay with a null value to the parent,
            // the same pair the toolbar image sends.
            val uri = Navigation.buildUri("myaccount", "deposit")
            Navigation.launchUri(it.context, uri, null)
            parentListener.onStringPair("webview-overlay", null)
        }

        val helpButton = binding.buttonHelp
        helpButton.text = localisationManager.get(StringKey.SETTINGS_HELP)
        helpButton.setOnClickListener { Navigation.launchUri(it.context, Navigation.helpUri, null) }

        binding.fragmentTopBar.titleSecondToolbar.text = translationsRepository.get("deposit.verify.alternative.top")
        binding.fragmentTopBar.imageSecondToolbar.setOnClickListener { parentListener.onStringPair("webview-overlay", null) }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Shows the stored file again on each resume, but only if it still exists on disk;
        // otherwise the field is left as it is.
        if (hasSelectedFile()) {
            val f = File(filePath)

            if (f.exists()) {
                fileNameView?.text = f.name
                fileInputView?.visibility = View.VISIBLE
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putString("id-card", idCard)
        // The path is saved under file-name, the key onCreate reads back before falling back to
        // the file-uri argument.
        outState.putString("file-name", filePath)
        outState.putString("paymentMethodType", paymentMethodType)
    }

    companion object {
        /**
         * The keys match those read in onCreate. file-uri is added only for a non-null URI;
         * without it onCreate passes null to setSelectedFile, which returns at once.
         */
        fun newInstance(idCard: String, paymentMethodKind: String, filePath: Uri?): AlternativeVerifyFragment {
            val params = bundleOf(
                "id-card" to idCard,
                "paymentMethodType" to paymentMethodKind
            )

            if (filePath != null) {
                params.putString("file-uri", filePath.toString())
            }

            val f = AlternativeVerifyFragment()
            f.arguments = params
            return f
        }
    }
}
