/*
 * Builds an overlay for a client who is not logged in. newInstance stores a translation key in the
 * arguments under "key", and onViewCreated resolves it through TranslationsRepository as the
 * message text. The title and button texts come from fixed keys, and the button opens the login
 * screen.
 */
package cz.pelvalin.fortuna.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.navigation.Navigation
import org.koin.android.ext.android.get
import melnotro.viewbinding.NotLoggedClientOverlayBinding as FragmentNotLoggedClientOverlayBinding

class NotLoggedClientOverlayFragment : ViewBindingFragment<FragmentNotLoggedClientOverlayBinding>() {

    companion object {
        fun newInstance(messageKey: String): NotLoggedClientOverlayFragment {
            val fragment = NotLoggedClientOverlayFragment()
            val args = Bundle()
            args.putString("key", messageKey)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Resolved from Koin on first access, which happens in onViewCreated.
     */
    private val translationsRepository by lazy { get<TranslationsRepository>() }

    override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentNotLoggedClientOverlayBinding
            = FragmentNotLoggedClientOverlayBinding::inflate

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.run {
            titleText.setText(translationsRepository["placeholder.login.title"])
            // Without a "key" argument the lookup is skipped and null is passed to setText.
            messageText.setText(arguments?.getString("key")?.let { translationsRepository[it] })
            actionButton.run {
                setText(translationsRepository["placeholder.login.button"])
                setOnClickListener {
                    // Login opens only while the fragment has an activity; otherwise the click
                    // does nothing.
                    activity?.let { Navigation.openLogin(it) }
                }
            }
        }
    }
}
