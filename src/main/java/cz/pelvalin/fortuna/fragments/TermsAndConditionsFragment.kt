/*
 * Shows a terms-and-conditions sheet as a full-height bottom dialog whose title, body, button and
 * checkbox texts come from TermsAndConditionsViewModel, which Koin creates with the ID string
 * given to newInstance. onCreateView starts two collectors: one toggles the progress bar from
 * state.loading, and the other reacts to error events by showing a message or closing the dialog.
 * onViewCreated collects the same state again to fill the views, render the body HTML in a WebView
 * and send clicks back to the view model as events. All these paths share the binding, and
 * requireBinding throws whenever it is null.
 */
package cz.pelvalin.fortuna.fragments

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.viewmodel.TermsAndConditionsViewModel
import melnotro.evlafen.HtmlStyler
import melnotro.viewbinding.TermsAndConditionsBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TermsAndConditionsFragment : BottomSheetDialogFragment() {

    private var binding: TermsAndConditionsBinding? = null
    /**
     * Reads the argument through requireArguments, so the fragment must be built with newInstance;
     * without arguments, the first access to the view model throws IllegalStateException.
     */
    private val viewModel: TermsAndConditionsViewModel by viewModel() {

        (parametersOf(requireArguments().getString("ticket_id")))
    }

    companion object Factory {
        /**
         * Stores the ID under the same key the view model lookup reads, so it survives when the
         * system recreates the fragment.
         */
        fun newInstance(ticketID: String): TermsAndConditionsFragment {
            val fragment = TermsAndConditionsFragment()
            fragment.arguments = bundleOf("ticket_id" to ticketID)
            return fragment
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val d = super.onCreateDialog(savedInstanceState)
        // The sheet view exists only once the dialog is shown, so the lookup and the behavior
        // setup wait for the show listener.
        d.setOnShowListener { di ->
            val bottomSheetDialog = di as BottomSheetDialog
            // design_bottom_sheet is the Material container that holds the fragment's view; the
            // cast fails if the view is missing or is not a FrameLayout.
            val sheet = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout
            val behavior = BottomSheetBehavior.from(sheet)
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
            adjustSheetLayout(sheet)

            val callback: BottomSheetBehavior.BottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }

                // A swipe to hidden dismisses the dialog; any other settled state can be forced
                // back to expanded below.
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        di.dismiss()
                    }
                    // Keep the sheet expanded while its content can still scroll
                    if (requireBinding().root.canScrollVertically(1)) {
                        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
                    }
                    // Layout params are reapplied after every state change, so the height and top
                    // margin stay fixed whatever the behavior did.
                    adjustSheetLayout(bottomSheet)
                }
            }

            behavior.addBottomSheetCallback(callback)
        }

        return d
    }

    /**
     * Makes the sheet fill its parent except for a top margin of 30 raw pixels, not dp; the cast
     * needs the parent to be a CoordinatorLayout.
     */
    fun adjustSheetLayout(bottomSheet: View) {
        val params = bottomSheet.layoutParams as CoordinatorLayout.LayoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        params.topMargin = 30
        bottomSheet.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, for the theme to
        // take effect.
        setStyle(STYLE_NORMAL, R.style.AppBottomSheetDialogTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Dispatchers.Main queues this coroutine instead of running it at once, so the first
        // emission is handled after onCreateView has inflated the binding below.
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.state.collect {
                    renderUiState(it)
                }
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // error emits nullable values and nulls are skipped, so only real events reach
                // handleEvent.
                viewModel.error.collect {
                    it?.let { event -> handleEvent(event) }
                }
            }
        }
        binding = TermsAndConditionsBinding.inflate(inflater, container, false)

        return requireBinding().root
    }

    override fun onDestroy() {
        super.onDestroy()
        this.binding = null
    }

    private fun requireBinding(): TermsAndConditionsBinding {
        return binding!!
    }

    /**
     * An Error shows its message inline and keeps the sheet open, while Idle closes the dialog.
     */
    private fun handleEvent(event: TermsAndConditionsViewModel.FormState) {
        when (event) {
            is TermsAndConditionsViewModel.FormState.Error -> {
                requireBinding().txtError.visibility = View.VISIBLE
                requireBinding().txtError.text = event.msg
            }
            is TermsAndConditionsViewModel.FormState.Idle,
            -> {
                dialog?.dismiss()
            }
        }
    }

    private fun renderUiState(viewState: TermsAndConditionsViewModel.State) {
        if (viewState.loading) {
            requireBinding().progressBar.visibility = View.VISIBLE
        } else {
            requireBinding().progressBar.visibility = View.GONE
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each state emission rewrites all texts, reloads the WebView and reattaches every
        // listener, so the views follow the latest state.
        lifecycleScope.launch {
            viewModel.state.collect { viewState ->
                requireBinding().titleText.text = viewState.title

                // A null body is rendered as an empty page rather than skipped.
                loadTermsHtml(requireBinding().webview, viewState.text ?: "")

                requireBinding().cancelButton.text = viewState.cancelButton
                requireBinding().okButton.text = viewState.confirmButton
                requireBinding().checkBox.text = viewState.checkbox

                // Cancel only closes the dialog and sends no event; the image button below does
                // the same through dismiss().
                requireBinding().cancelButton.setOnClickListener { view ->
                    dialog?.dismiss()
                }

                requireBinding().okButton.setOnClickListener { view ->
                    dispatchAction(TermsAndConditionsViewModel.Event.ConfirmClick)
                }

                // Each change is forwarded with its new value, so the view model tracks whether
                // the box is checked.
                requireBinding().checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                    dispatchAction(TermsAndConditionsViewModel.Event.CheckBox(isChecked))
                }

                requireBinding().imageButton.setOnClickListener { view ->
                    dismiss()
                }
            }
        }
    }

    private fun dispatchAction(action: TermsAndConditionsViewModel.Event) {
        viewModel.onEvent(action)
    }

    private fun loadTermsHtml(webView: WebView, bodyText: String) {
        // Color 0 is fully transparent, so the sheet background shows through the page.
        webView.setBackgroundColor(0)
        webView.webViewClient = object : WebViewClient() {

            // Links tapped in the terms open in an external app through ACTION_VIEW, and returning
            // true stops the WebView from loading them itself. With no attached activity, or no
            // app able to handle the URI, false lets the WebView navigate in place.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return activity?.let {
                    val packageManager = it.packageManager ?: return false
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    return if (intent.resolveActivity(packageManager) != null) {
                        startActivity(intent)
                        true
                    } else {
                        false
                    }
                } ?: false
            }
        }
        webView.settings.apply {
            this.loadsImagesAutomatically = true
            this.javaScriptEnabled = false
            this.defaultTextEncodingName = "utf-8"
        }
        // The text and brand colors are resolved from resources and passed to HtmlStyler, whose
        // toHtml returns the markup built around bodyText.
        val textHtml = HtmlStyler(
            ContextCompat.getColor(requireContext(), R.color.textColor),
            ContextCompat.getColor(requireContext(), R.color.brand),
        ).toHtml(bodyText)

        // With a null base URL and a null history URL, the markup loads as a standalone document
        // decoded as UTF-8.
        webView.loadDataWithBaseURL(null, textHtml, "text/html", "UTF-8", null)
    }
}
