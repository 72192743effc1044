/*
 * Collects images of two identity documents, each with a type picked from a spinner and a front
 * image plus, for some types, a rear image, and then sends them through DocumentScanViewModel. A
 * photo prompt asks the parent for an image via onIndexChanged with a slot code, and the chosen
 * URI comes back through setDocumentUri with the same codes. Four slot URIs, two need-rear flags
 * and two spinner positions are the shared state; updateSlot redraws one slot from them, and
 * isFormValid decides whether the upload button shows. The state survives recreation through
 * bundle keys that newInstance also uses for arguments, and the upload result or a back press is
 * reported to the parent under the key "webview-document-uploader".
 */
package cz.pelvalin.fortuna.fragments.webview

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.Spinner
import android.widget.TextView
import cz.pelvalin.fortuna.model.account.DocumentScanType
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.ConfigurationExtensionsKt
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.widgets.FtnToast
import cz.pelvalin.fortuna.widgets.Label
import melnotro.callback.StringCallback
import melnotro.etnlog.LogFiles
import melnotro.resources.DrawableLoader
import melnotro.viewbinding.DocumentUploaderBinding
import app.core.CameraIntentHelper
import app.viewmodel.DocumentScanViewModel
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import retrofit2.Call

/**
 * Every view reference below is a nullable field filled in onCreateView inside a context check, so
 * each one stays null and each `?.` call on it does nothing if the fragment had no context when
 * its view was built.
 */
class DocumentUploaderFragment : NativeFormFragment<DocumentUploaderBinding>() {

    /**
     * The labels are the photo prompts for each slot. updateSlot shows a label when its slot is
     * empty or its file was rejected, and hides it when a file is accepted or the slot is not
     * needed.
     */
    private var firstFrontLabel: Label? = null
    private var firstRearLabel: Label? = null
    private var secondFrontLabel: Label? = null
    private var secondRearLabel: Label? = null
    private var uploadButton: Button? = null

    private var firstTypeSpinner: Spinner? = null
    private var secondTypeSpinner: Spinner? = null
    private var progressLayout: RelativeLayout? = null
    /**
     * These layouts hold the chosen file's name and its delete button. They are visible only while
     * the slot holds a file that passed the extension and size checks.
     */
    private var firstFrontLayout: RelativeLayout? = null
    private var firstRearLayout: RelativeLayout? = null
    private var secondFrontLayout: RelativeLayout? = null
    private var secondRearLayout: RelativeLayout? = null
    private var firstFrontText: TextView? = null
    /**
     * Despite its name, this field is the first document's rear file-name view
     * (textViewRearScanSelected) and is passed wherever the first rear slot is redrawn.
     */
    private var titleText: TextView? = null
    private var secondFrontText: TextView? = null
    private var secondRearText: TextView? = null

    /**
     * One URI per slot. Null and Uri.EMPTY both count as an empty slot. They are saved as strings
     * in onSaveInstanceState and parsed back in onCreate.
     */
    private var firstFrontUri: Uri? = null
    private var secondFrontUri: Uri? = null
    private var firstRearUri: Uri? = null
    private var secondRearUri: Uri? = null

    /**
     * These flags say whether a rear slot is shown and required. The spinner listeners set them
     * from the chosen type, and both start false until a listener fires.
     */
    private var needFirstRear = false
    private var needSecondRear = false

    /**
     * Spinner positions, which stay -1 until a selection is made or restored. uploadDocuments uses
     * them to index firstTypes and secondTypes, so those arrays must keep the same order as the
     * adapter labels.
     */
    private var firstSelected = -1
    private var secondSelected = -1

    /**
     * The order matches the first adapter's labels: ID card, residence permit, passport. The first
     * listener treats position 2 as the passport.
     */
    private val firstTypes = arrayOf(
        DocumentScanType.ID_CARD,
        DocumentScanType.RESIDENCE_PERMIT,
        DocumentScanType.PASSPORT
    )

    /**
     * The order matches the second adapter's labels: health insurance, driving licence, residence
     * permit, passport. The second listener treats position 1 as the driving licence.
     */
    private val secondTypes = arrayOf(
        DocumentScanType.HEALTH_INSURANCE_CARD,
        DocumentScanType.DRIVING_LICENSE,
        DocumentScanType.RESIDENCE_PERMIT,
        DocumentScanType.PASSPORT
    )

    private val viewModel: DocumentScanViewModel by viewModel()

    private val translations: TranslationsRepository by inject()

    /**
     * The base form fragment inflates DocumentUploaderBinding through this reference.
     */
    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DocumentUploaderBinding =
        DocumentUploaderBinding::inflate

    /**
     * Back uses the same key as a finished upload but a null payload, so the parent can tell a
     * cancel from a result.
     */
    private fun onBackClick(view: View) {
        parentListener.onStringPair("webview-document-uploader", null)
    }

    private fun openHelp(context: Context, view: View) {
        Navigation.launchUri(context, Navigation.helpUri, null)
    }

    /**
     * Each prompt sends the parent the slot code that setDocumentUri matches, so the chosen image
     * is stored in the slot that asked for it.
     */
    private fun onFirstFrontClick(view: View) {
        parentListener.onIndexChanged(3515)
    }

    private fun onFirstRearClick(view: View) {
        parentListener.onIndexChanged(3516)
    }

    private fun onSecondFrontClick(view: View) {
        parentListener.onIndexChanged(3517)
    }

    private fun onSecondRearClick(view: View) {
        parentListener.onIndexChanged(3518)
    }

    /**
     * Clearing a slot redraws only that slot, then re-checks the form so the upload button hides
     * when a required image is gone. The rear variants pass their need flag, so a slot that is not
     * needed stays hidden after clearing.
     */
    private fun clearFirstFront(view: View) {
        firstFrontUri = null
        updateSlot(firstFrontUri, firstFrontLabel, firstFrontLayout, firstFrontText)
        updateUploadButton()
    }
    private fun clearFirstRear(view: View) {
        firstRearUri = null
        updateSlot(firstRearUri, firstRearLabel, firstRearLayout, titleText, needFirstRear)
        updateUploadButton()
    }
    private fun clearSecondFront(view: View) {
        secondFrontUri = null
        updateSlot(secondFrontUri, secondFrontLabel, secondFrontLayout, secondFrontText)
        updateUploadButton()
    }
    private fun clearSecondRear(view: View) {
        secondRearUri = null
        updateSlot(secondRearUri, secondRearLabel, secondRearLayout, secondRearText, needSecondRear)
        updateUploadButton()
    }

    /**
     * The button is disabled before the request starts so a second tap cannot send another one.
     * uploadDocuments enables it again when no URL is configured, and the callback does so on an
     * exception.
     */
    private fun onUploadClick(view: View) {
        if (isFormValid()) {
            uploadButton?.isEnabled = false
            uploadDocuments()
        }
    }

    // Codes 3515-3518 select the slot: first front, first rear, second front, second rear
    fun setDocumentUri(index: Int, uri: Uri?) {
        // An unknown code stores nothing, but all four slots are still redrawn and the button is
        // re-evaluated.
        when (index) {
            3515 -> firstFrontUri = uri
            3516 -> firstRearUri = uri
            3517 -> secondFrontUri = uri
            3518 -> secondRearUri = uri
        }
        updateSlot(firstFrontUri, firstFrontLabel, firstFrontLayout, firstFrontText)
        updateSlot(firstRearUri, firstRearLabel, firstRearLayout, titleText, needFirstRear)
        updateSlot(secondFrontUri, secondFrontLabel, secondFrontLayout, secondFrontText)
        updateSlot(secondRearUri, secondRearLabel, secondRearLayout, secondRearText, needSecondRear)
        updateUploadButton()
    }

    /**
     * Shows or hides the progress overlay whose text onCreateView sets.
     */
    private fun setProgressVisible(visible: Boolean) {
        progressLayout?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The target URL is read from the current configuration under "documentsVerifySend". If there
     * is no configuration or no such URL, the progress overlay and the button are reset and no
     * request is made.
     */
    private fun uploadDocuments() {
        setProgressVisible(true)
        val url = ConfigurationManager.configuration?.let { ConfigurationExtensionsKt.getWebViewUrl(it, "documentsVerifySend") }
        if (url == null) {
            setProgressVisible(false)
            uploadButton?.isEnabled = true
            return
        }
        // Document types are looked up by spinner position. isFormValid has already required both
        // front URIs and checked that each set URI resolves to a path, which the `!!` on the paths
        // relies on. An empty rear slot is sent as a null file.
        url.let {
            viewModel.uploadDocumentScan(
                it,
                firstTypes[firstSelected],
                secondTypes[secondSelected],
                File(CameraIntentHelper.Companion.getPathFromUri(context, firstFrontUri)!!),
                if (firstRearUri != null) File(CameraIntentHelper.Companion.getPathFromUri(context, firstRearUri)!!) else null,
                File(CameraIntentHelper.Companion.getPathFromUri(context, secondFrontUri)!!),
                if (secondRearUri != null) File(CameraIntentHelper.Companion.getPathFromUri(context, secondRearUri)!!) else null,
                object : StringCallback() {

                    // On a result the progress overlay is hidden and the result string goes to the
                    // parent. The upload button stays disabled, so the same form cannot be sent
                    // twice.
                    override fun handleResult(result: String?) {
                        setProgressVisible(false)
                        parentListener.onStringPair("webview-document-uploader", result)
                    }

                    // The base handler runs first. Then the button is enabled again so the user
                    // can retry, and the failure toast is shown only while a context is available.
                    override fun onException(call: Call<*>, t: Throwable) {
                        super.onException(call, t)
                        uploadButton?.isEnabled = true
                        context?.let {
                            FtnToast.create(it, translations.get("uploading.files.failed")).display()
                        }
                    }
                }
            )
        }
    }

    /**
     * Saved state wins: arguments are read only when savedInstanceState is null, because the let
     * block returns Unit rather than null. Arguments hold only the four URIs, so on a first
     * creation the positions stay -1 and both need flags stay false until the spinners report a
     * selection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            firstFrontUri = it.getString("first_doc_front")?.let { Uri.parse(it) }
            firstRearUri = it.getString("first_doc_rear")?.let { Uri.parse(it) }
            secondFrontUri = it.getString("second_doc_front")?.let { Uri.parse(it) }
            secondRearUri = it.getString("second_doc_rear")?.let { Uri.parse(it) }
            firstSelected = it.getInt("first_selected")
            secondSelected = it.getInt("second_selected")
            needFirstRear = it.getBoolean("need_first_rear")
            needSecondRear = it.getBoolean("need_second_rear")
        } ?: arguments?.let {
            firstFrontUri = it.getString("first_doc_front")?.let { Uri.parse(it) }
            firstRearUri = it.getString("first_doc_rear")?.let { Uri.parse(it) }
            secondFrontUri = it.getString("second_doc_front")?.let { Uri.parse(it) }
            secondRearUri = it.getString("second_doc_rear")?.let { Uri.parse(it) }
        }
    }

    /**
     * All slot, button and spinner wiring sits inside the context block. Listeners are attached
     * before saved positions are restored, and the closing updateSlot calls draw every slot from
     * the restored state.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.title.text = translations.get("documents.uploader.title")
        binding.subtitle.text = translations.get("documents.uploader.subtitle")
        binding.firstDocTitle.text = translations.get("documents.uploader.doc.first")
        binding.secondDocTitle.text = translations.get("documents.uploader.doc.second")
        binding.info.text = translations.get("documents.uploader.info")

        binding.fragmentTopBar.title.text = translations.get("documents.uploader.top.title")
        binding.fragmentTopBar.backButton.setOnClickListener(::onBackClick)
        binding.btnHelp.let {
            it.text = translations.get("documents.uploader.help")
            context?.let { ctx ->
                it.setOnClickListener { openHelp(ctx, it) }
                firstFrontLabel = binding.btnFirstDocPhotoFront
                firstFrontLabel?.typeface = DrawableLoader.loadTypeface(ctx, R.font.roboto)
                firstFrontLabel?.text = translations.get("documents.uploader.button.photo.titlefront")
                firstFrontLabel?.setOnClickListener(::onFirstFrontClick)

                firstRearLabel = binding.btnFirstDocPhotoRear
                firstRearLabel?.text = translations.get("documents.uploader.button.photo.titlerear")
                firstRearLabel?.typeface = DrawableLoader.loadTypeface(ctx, R.font.roboto)
                firstRearLabel?.setOnClickListener(::onFirstRearClick)

                secondFrontLabel = binding.btnSecondDocPhotoFront
                secondFrontLabel?.typeface = DrawableLoader.loadTypeface(ctx, R.font.roboto)
                secondFrontLabel?.text = translations.get("documents.uploader.button.photo.titlefront")
                secondFrontLabel?.setOnClickListener(::onSecondFrontClick)

                secondRearLabel = binding.btnSecondDocPhotoRear
                secondRearLabel?.typeface = DrawableLoader.loadTypeface(ctx, R.font.roboto)
                secondRearLabel?.text = translations.get("documents.uploader.button.photo.titlerear")
                secondRearLabel?.setOnClickListener(::onSecondRearClick)

                binding.frontScanSelectedDelete.setOnClickListener(::clearFirstFront)
                binding.backScanSelectedDelete.setOnClickListener(::clearFirstRear)
                binding.secondDocPhotoFrontSelectedDelete.setOnClickListener(::clearSecondFront)
                binding.secondDocPhotoRearSelectedDelete.setOnClickListener(::clearSecondRear)

                uploadButton = binding.btnUpload
                uploadButton?.text = translations.get("documents.uploader.button.upload.title")
                uploadButton?.setOnClickListener(::onUploadClick)

                firstFrontText = binding.textViewFrontScanSelected
                titleText = binding.textViewRearScanSelected
                secondFrontText = binding.secondDocPhotoFrontSelectedName
                secondRearText = binding.secondDocPhotoRearSelectedName

                firstFrontLayout = binding.layoutFrontScanSelected
                firstRearLayout = binding.btnFirstDocPhotoRearSelected
                secondFrontLayout = binding.btnSecondDocPhotoFrontSelected
                secondRearLayout = binding.btnSecondDocPhotoRearSelected

                firstTypeSpinner = binding.firstDocType
                secondTypeSpinner = binding.secondDocType

                val firstAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                    ctx,
                    R.layout.document_uploader_spinner_item,
                    arrayOf(
                        translations.get("documents.uploader.types.idcard"),
                        translations.get("documents.uploader.types.residencepermit"),
                        translations.get("documents.uploader.types.passport")
                    )
                )
                firstAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                firstTypeSpinner?.adapter = firstAdapter
                // Each spinner listener records the position, handles a clash with the other
                // spinner's label, and then sets whether a rear image is needed.
                firstTypeSpinner?.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        firstSelected = position
                        // The check compares shown labels, so only residence permit and passport
                        // can clash with the other spinner. On a clash a toast is shown, this
                        // document's slots are redrawn, and this spinner is reset to its first
                        // entry.
                        if (hasSameTypes(firstTypeSpinner, secondTypeSpinner)) {
                            updateSlot(firstFrontUri, firstFrontLabel, firstFrontLayout, firstFrontText)
                            updateSlot(firstRearUri, firstRearLabel, firstRearLayout, titleText, needFirstRear)
                            firstTypeSpinner?.setSelection(0)
                        }
                        // A passport needs no rear image, so the stored rear URI is also dropped.
                        // Otherwise isFormValid would fail on a leftover rear image that is not
                        // needed.
                        if (position == 2) { // passport
                            needFirstRear = false
                            firstRearUri = null
                        } else {
                            needFirstRear = true
                        }
                        updateSlot(firstRearUri, firstRearLabel, firstRearLayout, titleText, needFirstRear)
                    }

                    override fun onNothingSelected(parent: AdapterView<*>) {

                    }
                }
                // A saved position is restored only if one was recorded. Otherwise the spinner
                // keeps its default first entry.
                if (firstSelected >= 0) {
                    firstTypeSpinner?.setSelection(firstSelected)
                }

                val secondAdapter: ArrayAdapter<String> = ArrayAdapter<String>(
                    ctx,
                    R.layout.document_uploader_spinner_item,
                    arrayOf(
                        translations.get("documents.uploader.types.healthinsurance"),
                        translations.get("documents.uploader.types.drivinglicence"),
                        translations.get("documents.uploader.types.residencepermit"),
                        translations.get("documents.uploader.types.passport")
                    )
                )
                secondAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                secondTypeSpinner?.adapter = secondAdapter
                secondTypeSpinner?.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parentView: AdapterView<*>,
                        selectedItemView: View?,
                        position: Int,
                        id: Long
                    ) {
                        secondSelected = position
                        // Example: if the first spinner shows passport and the user picks passport
                        // (position 3) here, the labels match, the warning toast appears, and this
                        // spinner goes back to health insurance.
                        if (hasSameTypes(secondTypeSpinner, firstTypeSpinner)) {
                            updateSlot(secondFrontUri, secondFrontLabel, secondFrontLayout, secondFrontText)
                            updateSlot(secondRearUri, secondRearLabel, secondRearLayout, secondRearText, needSecondRear)
                            secondTypeSpinner?.setSelection(0)
                        }
                        // Of the second document's types, only the driving licence needs a rear
                        // image. Any other choice hides the rear slot and drops its URI.
                        if (position == 1) { // driving licence
                            needSecondRear = true
                        } else {
                            needSecondRear = false
                            secondRearUri = null
                        }
                        updateSlot(secondRearUri, secondRearLabel, secondRearLayout, secondRearText, needSecondRear)
                    }

                    override fun onNothingSelected(parentView: AdapterView<*>) {

                    }
                }
                if (secondSelected >= 0) {
                    secondTypeSpinner?.setSelection(secondSelected)
                }

                progressLayout = binding.progressBarContainer
                // The progress text view is looked up inside the overlay container, not taken from
                // the binding.
                progressLayout?.findViewById<TextView>(R.id.textView_progress)?.text = translations.get("uploading.files.progress")

                // The first full redraw after wiring, so restored or passed-in URIs show as file
                // names and the button reflects the restored state.
                updateSlot(firstFrontUri, firstFrontLabel, firstFrontLayout, firstFrontText)
                updateSlot(firstRearUri, firstRearLabel, firstRearLayout, titleText, needFirstRear)
                updateSlot(secondFrontUri, secondFrontLabel, secondFrontLayout, secondFrontText)
                updateSlot(secondRearUri, secondRearLabel, secondRearLayout, secondRearText, needSecondRear)
                updateUploadButton()
            }
        }
        return binding.root
    }

    /**
     * These keys match the ones onCreate reads and newInstance writes. Positions and flags are
     * saved too, so a recreated fragment needs no new spinner events.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("first_doc_front", firstFrontUri?.toString())
        outState.putString("first_doc_rear", firstRearUri?.toString())
        outState.putString("second_doc_front", secondFrontUri?.toString())
        outState.putString("second_doc_rear", secondRearUri?.toString())
        outState.putInt("first_selected",firstSelected)
        outState.putInt("second_selected",secondSelected)
        outState.putBoolean("need_first_rear", needFirstRear)
        outState.putBoolean("need_second_rear", needSecondRear)
    }

    /**
     * Compares the two spinners' selected items by their string form. On a match it shows the
     * same-types toast as a side effect and returns true.
     */
    private fun hasSameTypes(spinnerOne: Spinner?, spinnerTwo: Spinner?): Boolean {
        if (spinnerOne?.getSelectedItem().toString() == spinnerTwo?.getSelectedItem().toString()) {
            context?.let {
                FtnToast.create(
                    it,
                    translations.get("documents.uploader.warning.sametypes")
                ).display()
            }
            return true
        }
        return false
    }

    /**
     * Shows the file name in the secondary text colour. If the URI cannot be resolved to a path,
     * it shows the translated bad-format warning in red instead. It does nothing without a context
     * or a URI.
     */
    private fun showFileName(uri: Uri?, textView: TextView?) {
        context?.let { ctx ->
            uri?.let {
                CameraIntentHelper.Companion.getPathFromUri(ctx, it)?.let {
                    val file = File(it)
                    textView?.setTextColor(resources.getColor(R.color.secondaryTextColor))
                    textView?.text = file.name
                } ?: run {
                    textView?.text = translations.get("documents.uploader.warning.badformat")
                    textView?.setTextColor(resources.getColor(android.R.color.holo_red_dark))
                }
            }
        }
    }

    /**
     * When show is false, both the prompt and the file layout are hidden, which is how an unneeded
     * rear slot disappears. Otherwise the slot shows the file name if the URI resolves to an
     * accepted file, or the prompt if it does not. A rejected file also gets a toast, and its URI
     * field is left as it is.
     */
    private fun updateSlot(uri: Uri?,
                           label: Label?,
                           layout: RelativeLayout?,
                           textView: TextView?,
                           show: Boolean = true) {
        if (show) {
            val path = CameraIntentHelper.Companion.getPathFromUri(context, uri)
            if (uri != null && uri != Uri.EMPTY && path != null) {
                val allowedExtension = LogFiles.hasAllowedExtension(path, LogFiles.getExtensions())
                // This limit must match the one in isAcceptedFile, or a file could show as
                // accepted while the form stays invalid.
                val smallEnough = LogFiles.isSmallerThan(path, 10240)
                if (allowedExtension && smallEnough) {
                    label?.visibility = View.GONE
                    layout?.visibility = View.VISIBLE
                    showFileName(uri, textView)
                } else {
                    context?.let {
                        FtnToast.create(
                            it,
                            translations.get("wrong.image.formatOutput")
                        ).display()
                    }
                    label?.visibility = View.VISIBLE
                    textView?.text = ""
                    layout?.visibility = View.GONE
                }
            } else {
                label?.visibility = View.VISIBLE
                textView?.text = ""
                layout?.visibility = View.GONE
            }
        } else {
            layout?.visibility = View.GONE
            label?.visibility = View.GONE
        }
    }

    /**
     * An invalid form hides the button instead of disabling it. Disabling is kept for the time an
     * upload is running.
     */
    private fun updateUploadButton() {
        uploadButton?.visibility = if (isFormValid()) View.VISIBLE else View.GONE
    }

    /**
     * Example: the first document is an ID card with front and rear set, so needFirstRear is true
     * and matches the set rear. The second is a health insurance card with only a front, so
     * needSecondRear is false and matches the empty rear. The form is valid if all three set files
     * pass isAcceptedFile.
     */
    private fun isFormValid(): Boolean {
        // Valid only when both front images are set and each rear image is set exactly when its
        // type needs one. A rear image kept for a type that needs none fails the check, which is
        // why the spinner listeners clear it. Uri.EMPTY counts as no image. Every set image must
        // also resolve to a path that passes the extension and size checks.
        return (needFirstRear == (firstRearUri != null && firstRearUri != Uri.EMPTY)) &&
               firstFrontUri != null && firstFrontUri != Uri.EMPTY &&
               secondFrontUri != null && secondFrontUri != Uri.EMPTY &&
               (needSecondRear == (secondRearUri != null && secondRearUri != Uri.EMPTY)) &&
               listOf(firstFrontUri, firstRearUri, secondFrontUri, secondRearUri)
                   .all { it == null || it == Uri.EMPTY || isAcceptedFile(it) }
    }

    /**
     * A URI that cannot be turned into a path is rejected. Otherwise the extension and size checks
     * are the same ones updateSlot uses to show a file as accepted.
     */
    private fun isAcceptedFile(uri: Uri?): Boolean {
        val path = CameraIntentHelper.Companion.getPathFromUri(context, uri) ?: return false
        return LogFiles.hasAllowedExtension(path, LogFiles.getExtensions()) && LogFiles.isSmallerThan(path, 10240)
    }

    /**
     * Only the four URIs go into the arguments. Spinner positions and need flags come later from
     * the spinners or from saved state.
     */
    companion object Factory {
        fun newInstance(firstFrontUri: Uri?,
                        firstRearUri: Uri?,
                        secondFrontUri: Uri?,
                        secondRearUri: Uri?): DocumentUploaderFragment {
            val args = Bundle()
            val fragment = DocumentUploaderFragment()

            args.putString("first_doc_front", firstFrontUri?.toString())
            args.putString("first_doc_rear", firstRearUri?.toString())
            args.putString("second_doc_front", secondFrontUri?.toString())
            args.putString("second_doc_rear", secondRearUri?.toString())
            fragment.arguments = args
            return fragment
        }
    }
}
