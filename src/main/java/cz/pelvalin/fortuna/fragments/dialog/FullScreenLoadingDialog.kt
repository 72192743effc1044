/*
 * Shows a full-screen loading overlay that the user cannot cancel, with an optional message.
 * newInstance passes a translation key through the arguments, and onCreateView turns it into the
 * first text. setMessage can later replace that text with HTML. The overlay is shown and removed
 * through explicit fragment transactions keyed by a tag.
 */
package cz.pelvalin.fortuna.fragments.dialog

import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.TranslationsRepository
import org.koin.android.ext.android.inject

internal class FullScreenLoadingDialog : DialogFragment() {
    private var messageView: TextView? = null
    private val translations by inject<TranslationsRepository>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A back press or a touch outside cannot close the overlay, so it goes away only when code
        // removes or dismisses it.
        isCancelable = false

        setStyle(STYLE_NORMAL, R.style.AppOverlayDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = LayoutInflater.from(activity).inflate(R.layout.ticket_dialog_unresolved, container, false)

        messageView = contentView.findViewById(R.id.progress_textview)

        val msgKey = arguments?.getString(MESSAGE_KEY)

        // A missing or empty key gives a blank line and skips the translation lookup.
        messageView?.text = if (msgKey.isNullOrEmpty()) "" else translations.get(msgKey)

        return contentView
    }

    /**
     * Uses the manager this dialog is attached to, and when that manager is null nothing is looked
     * up or committed. The transaction is added to the back stack and committed even when no
     * fragment has the tag.
     */
    fun removeDialogByTag(tagDialog: String) {
        val transaction = fragmentManager?.beginTransaction()
        val dialog = fragmentManager?.findFragmentByTag(tagDialog)
        if (dialog != null) {
            transaction?.remove(dialog)
        }
        transaction?.addToBackStack(null)
        transaction?.commit()
    }

    fun setMessage(message: String?) {
        // Waits until the lifecycle reaches CREATED, then writes to whatever view is stored. A
        // null message clears the text, and any other text is parsed as HTML.
        lifecycleScope.launchWhenCreated {
            messageView?.text = if (message == null) null else Html.fromHtml(message)
        }
    }

    fun showWithTag(manager: FragmentManager, tag: String) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commit()
    }

    companion object {

        private const val MESSAGE_KEY = "message_key"

        fun newInstance(message: String?) = FullScreenLoadingDialog().apply {
            // A null or empty message leaves the arguments unset, which onCreateView treats as
            // having no key.
            message?.takeIf { it.isNotEmpty() }?.let { arguments = bundleOf(Pair(MESSAGE_KEY, it)) }
        }
    }
}
