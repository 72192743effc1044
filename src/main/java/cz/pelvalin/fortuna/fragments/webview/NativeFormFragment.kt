/*
 * Base for form fragments hosted inside a parent fragment that implements the form listener. On
 * start, each form resets its parent through that listener. On destroy, if the activity is a
 * ToolbarHost, navigation is shown or hidden based on whether the parent can still go back.
 */
package cz.pelvalin.fortuna.fragments.webview

import androidx.viewbinding.ViewBinding
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.base.ViewBindingFragment
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import melnotro.callbacks3.StringPairListener as NativeFormListener
import melnotro.callbacks3.ToolbarHost
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base fragment for native forms in fragment container to control navigation
 */
abstract class NativeFormFragment<VB : ViewBinding> : ViewBindingFragment<VB>() {

    val userViewModel: UserViewModel by viewModel()

    /**
     * The parent is cast on every access, and the cast throws if there is no parent or the parent
     * does not implement the listener.
     */
    val parentListener: NativeFormListener
        get() = parentFragment as NativeFormListener

    override fun onDestroy() {
        super.onDestroy()
        if (activity is ToolbarHost) {
            val navigationFragment: NavigationFragment?

            (activity as ToolbarHost).setNavigationVisible(
                parentFragment.let { fragment ->
                    if (fragment is WebViewFragment) {
                        // With a WebViewFragment parent, navigation stays visible if either its
                        // back stack or the page history can go back. Any other parent counts only
                        // as a NavigationFragment whose canNavigateBack returns true.
                        fragment.canNavigateBack() || fragment.canGoBackInWebView()
                    } else {
                        navigationFragment = fragment as? NavigationFragment
                        navigationFragment?.canNavigateBack() == true
                    }
                },
            )
        }
    }

    override fun onStart() {
        super.onStart()
        // The reset runs on every start, including when the form returns from the background.
        parentListener.onReset()
    }
}
