/*
 * Lets the user pick a front and a back image of an ID card, shows each chosen file's name, and
 * uploads both once both are present. A scan button tells the parent the side's request code
 * through onIndexChanged, and the host hands the chosen image back through setImageUri with that
 * same code. showImage then checks the file's extension and size, clears a rejected side, and
 * toggles that side's views and the send button. frontUri and backUri are the only selection
 * state; they are seeded from arguments or saved state and written back under the same keys.
 * onSendClick passes both files to the view model, and UploadCallback reports the outcome to the
 * parent under "webview-verify-id".
 */
package cz.pelvalin.fortuna.fragments.webview

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import cz.pelvalin.fortuna.databinding.FragmentVerifyIdCardBinding
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.ConfigurationExtensionsKt
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.widgets.FtnToast
import cz.pelvalin.fortuna.widgets.Label
import fortuna.core.localisation.domain.StringKey
import melnotro.callback.StringCallback
import app.core.CameraIntentHelper
import app.core.UrlHelper
import melnotro.etnlog.LogFiles
import melnotro.localisation.LocalisationManager
import app.viewmodel.ClientDocumentUploadViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call
import java.io.File

/**
 * Display list of available scan button to choose from when uploading documents.
 */
class VerifyIdCardFragment : NativeFormFragment<FragmentVerifyIdCardBinding>() {
    /**
     * A side counts as chosen only when its URI is neither null nor Uri.EMPTY; onSaveInstanceState
     * writes these two fields back under "uriFront" and "uriBack".
     */
    private var frontUri: Uri? = null
    private var backUri: Uri? = null
    /**
     * These views are assigned in onCreateView, and showImage reads them, so setImageUri and the
     * update methods must not run before the view exists.
     */
    private lateinit var mFrontButton: Label
    private lateinit var mBackButton: Label
    private lateinit var mFrontValueLayout: ViewGroup
    private lateinit var mBackValueLayout: ViewGroup
    private lateinit var mFrontValueText: TextView
    private lateinit var mBackValueText: TextView
    private lateinit var mSendButton: Button

    /**
     * Koin resolves these lazily on first access.
     */
    private val localisation by inject<LocalisationManager>()
    private val translations by inject<TranslationsRepository>()
    private val viewModel by viewModel<ClientDocumentUploadViewModel>()

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentVerifyIdCardBinding =
        FragmentVerifyIdCardBinding::inflate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The elvis falls back to the arguments whenever there is no saved state or it holds no
        // value for the key.
        val front = savedInstanceState?.getString("uriFront") ?: arguments?.getString("uriFront")
        val back = savedInstanceState?.getString("uriBack") ?: arguments?.getString("uriBack")
        // Each stored string goes through UrlHelper.appendUtmParams before parsing, and a missing
        // string stays null.
        frontUri = front?.let { Uri.parse(UrlHelper.appendUtmParams(it)) }
        backUri = back?.let { Uri.parse(UrlHelper.appendUtmParams(it)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.btnHelp.setOnClickListener(::onHelpClick)

        mFrontButton = binding.labelFrontScanButton.also {
            it.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto)
        }
        mBackButton = binding.labelBackScanButton.also {
            it.typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto)
        }
        mFrontValueLayout = binding.layoutFrontScanSelected
        mBackValueLayout = binding.layoutBackScanSelected
        mFrontValueText = binding.textViewFrontScanSelected
        mBackValueText = binding.textViewBackScanSelected
        mSendButton = binding.btnUpload

        // Both labels share one handler, which tells the sides apart by comparing the clicked
        // view.
        mFrontButton.setOnClickListener(::onScanButtonClick)
        mBackButton.setOnClickListener(::onScanButtonClick)
        val frontDeleteButton = binding.imageViewFrontScanSelectedDelete
        val backDeleteButton = binding.imageViewBackScanSelectedDelete
        // The delete buttons are locals, so both are passed into the shared handler for it to
        // compare against the clicked view.
        frontDeleteButton.setOnClickListener { onDeleteImageClick(frontDeleteButton, backDeleteButton, it) }
        backDeleteButton.setOnClickListener { onDeleteImageClick(frontDeleteButton, backDeleteButton, it) }
        mSendButton.setOnClickListener(::onSendClick)

        binding.textViewTitle.text = translations.get("verify.idcard.title")
        binding.textViewSubtitle.text = translations.get("verify.idcard.subtitle")
        binding.btnHelp.text = localisation.get(StringKey.SETTINGS_HELP)
        mFrontButton.text = translations.get("verify.idcard.scan.front")
        mBackButton.text = translations.get("verify.idcard.scan.back")
        mSendButton.text = translations.get("verify.idcard.send.button")
        binding.toolbar.textViewToolbarTitle.text = translations.get("verify.idcard.toptitle")
        binding.toolbar.btnToolbarHelp.setOnClickListener(::onTopHelpClick)

        // Renders the URIs loaded in onCreate; this also sets the send button's initial
        // visibility.
        updateFrontImage()
        updateBackImage()

        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null URI is stored as null, and onCreate parses the string back with Uri.parse.
        outState.putString("uriFront", frontUri?.toString())
        outState.putString("uriBack", backUri?.toString())
    }

    /**
     * A side value other than the two codes is ignored, and a null uri clears that side.
     */
    fun setImageUri(side: Int, uri: Uri?) {
        // 4821 is the front side request, 4822 the back side request
        when (side) {
            4821 -> {
                frontUri = uri
                updateFrontImage()
            }
            4822 -> {
                backUri = uri
                updateBackImage()
            }
        }
    }

    private fun updateBackImage() {
        showImage(backUri, mBackButton, mBackValueLayout, mBackValueText)
    }

    private fun updateFrontImage() {
        showImage(frontUri, mFrontButton, mFrontValueLayout, mFrontValueText)
    }

    /**
     * There are three outcomes: no URI shows the scan button; a path that cannot be resolved or
     * fails the checks shows a toast, clears the matching field and shows the scan button again; a
     * valid path hides the button (INVISIBLE keeps its space) and shows the file name, so
     * ".../scan_front.png" displays "scan_front.png".
     */
    private fun showImage(uri: Uri?, scanButton: Label, valueLayout: ViewGroup, valueText: TextView) {
        if (uri != null && uri != Uri.EMPTY) {
            val path = CameraIntentHelper.Companion.getPathFromUri(context, uri)

            // Validate image extension and size
            if (path == null || !LogFiles.hasAllowedExtension(path, LogFiles.getExtensions()) || !LogFiles.isSmallerThan(path, 10240)) {
                context?.let {
                    FtnToast.create(
                        context = it,
                        text = translations.get("wrong.image.formatOutput"),
                    ).display()
                }
                // Only views are passed in, so identity with mFrontButton decides which field to
                // clear.
                if (scanButton === mFrontButton) frontUri = null else backUri = null
                scanButton.visibility = View.VISIBLE
                valueLayout.visibility = View.GONE
            } else {
                scanButton.visibility = View.INVISIBLE
                valueLayout.visibility = View.VISIBLE
                valueText.text = File(path).name
            }
        } else {
            scanButton.visibility = View.VISIBLE
            valueLayout.visibility = View.GONE
        }
        // This is recomputed on every path, so the send button tracks whether both sides are
        // currently valid.
        mSendButton.visibility = if (hasBothImages()) View.VISIBLE else View.INVISIBLE
    }

    private fun setProgressVisible(isVisible: Boolean) {
        // The container is found by id in the fragment's root, and nothing happens while there is
        // no view.
        view?.findViewById<View>(R.id.progress_bar_container)?.isVisible = isVisible
    }

    /**
     * Both URIs must be non-null and not Uri.EMPTY for an upload to be possible.
     */
    private fun hasBothImages() = frontUri != null &&
        backUri != null &&
        frontUri != Uri.EMPTY &&
        backUri != Uri.EMPTY

    /**
     * Callback for the upload of both ID card images.
     */
    private class UploadCallback(private val fragment: VerifyIdCardFragment) : StringCallback() {
        /**
         * Passes the raw server response, which may be null, to the parent under the same key the
         * toolbar help uses.
         */
        override fun handleResult(result: String?) {
            fragment.parentListener.onStringPair("webview-verify-id", result)
        }

        /**
         * Hides the progress first, runs the base handling, and shows the failure toast only while
         * the fragment still has a context.
         */
        override fun onException(call: Call<*>?, t: Throwable) {
            fragment.setProgressVisible(false)
            super.onException(call, t)
            fragment.context?.let {
                FtnToast.create(
                    context = it,
                    text = fragment.translations.get("uploading.files.failed"),
                ).display()
            }
        }
    }

    private fun onHelpClick(view: View) {
        Navigation.launchUri(view.context, Navigation.helpUri, null)
    }

    /**
     * Reports the verification key to the parent with a null value, unlike the success path, which
     * passes the response.
     */
    private fun onTopHelpClick(view: View) {
        parentListener.onStringPair("webview-verify-id", null)
    }

    /**
     * The when uses equality with the two labels; any other view does nothing.
     */
    private fun onScanButtonClick(v: View) {
        when (v) {
            mFrontButton -> {
                parentListener.onIndexChanged(4821)
            }
            mBackButton -> {
                parentListener.onIndexChanged(4822)
            }
        }
    }

    /**
     * Clearing a field and re-rendering also hides the send button, because hasBothImages becomes
     * false.
     */
    private fun onDeleteImageClick(frontDeleteButton: ImageView, backDeleteButton: ImageView, v: View) {
        when (v) {
            frontDeleteButton -> {
                frontUri = null
                updateFrontImage()
            }
            backDeleteButton -> {
                backUri = null
                updateBackImage()
            }
        }
    }

    /**
     * Does nothing unless both images are present and the fragment is attached; the progress shown
     * here is hidden by UploadCallback on failure.
     */
    private fun onSendClick(v: View) {
        val context = getContext()
        if (hasBothImages() && context != null) {
            setProgressVisible(true)
            // The target URL comes from the configuration entry "idCardVerifySend", or an empty
            // string when there is no configuration.
            val uploadUri = ConfigurationManager.getConfiguration()?.let { ConfigurationExtensionsKt.getWebViewUrl(it, "idCardVerifySend") } ?: ""
            // File paths are resolved again from the URIs at send time, not reused from showImage.
            viewModel.uploadDocuments(
                uploadUri,
                File(CameraIntentHelper.Companion.getPathFromUri(context, frontUri)),
                File(CameraIntentHelper.Companion.getPathFromUri(context, backUri)),
                UploadCallback(this)
            )
        }
    }

    companion object {
        /**
         * The code picks the argument slot: newInstanceForSide(4822, u) gives newInstance(null,
         * u), and any unknown code gives both null.
         */
        fun newInstanceForSide(side: Int, uri: Uri?): VerifyIdCardFragment {
            val uriFront: Uri?
            var uriBack: Uri? = null
            if (side == 4821) {
                uriFront = uri
            } else {
                uriFront = null
                if (side == 4822) {
                    uriBack = uri
                }
            }
            return newInstance(uriFront, uriBack)
        }

        fun newInstance(uriFront: Uri?, uriBack: Uri?): VerifyIdCardFragment {
            // Uses the same two keys that onCreate reads and onSaveInstanceState writes; a null
            // URI is stored as a null string.
            val args = Bundle(2).apply {
                putString("uriFront", uriFront?.toString())
                putString("uriBack", uriBack?.toString())
            }

            val fragment = VerifyIdCardFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
