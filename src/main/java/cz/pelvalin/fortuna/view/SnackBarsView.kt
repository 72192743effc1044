/*
 * Mirrors the SnackbarViewModel's current item as a Material snackbar on root. A non-null item
 * builds a new snackbar, either a web message or a translated string, and the "snackbar.limit" key
 * adds a "set" action. The snackbar shows at once, or waits until the previous one finishes
 * leaving. A null item dismisses the shown snackbar unless the limit snackbar is active. The
 * nested callbacks share the three private fields with the observer: they clear the references on
 * dismissal and tell the view model when the user or a timeout ended the item.
 */
package cz.pelvalin.fortuna.view

import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.snackbar.Snackbar
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.SnackbarViewModel
import app.webmessage.snackbar.WebMessageSnackbars

class SnackBarsView(
    lifecycleOwner: LifecycleOwner,
    private val root: View,
    private val viewModel: SnackbarViewModel,
    private val translations: TranslationsRepository,
) {
    /**
     * The snackbar built for the latest item. Its own dismiss callback clears it only if no newer
     * snackbar has replaced it.
     */
    private var shownSnackbar: Snackbar? = null
    /**
     * A snackbar dismissed because the item became null, still animating out. ClearShownCallback
     * clears it.
     */
    private var pendingSnackbar: Snackbar? = null
    /**
     * While true, a null current item does not dismiss the shown snackbar. A swipe, action or
     * timeout of the limit snackbar, or a new item that is not the limit one, clears it.
     */
    private var limitActive = false

    init {
        viewModel.currentItem.observe(lifecycleOwner) { current ->
            if (current != null) {
                // A new item only replaces the reference. The previous snackbar is not dismissed
                // here.
                shownSnackbar = when (current) {
                    is SnackbarViewModel.SnackbarItem.WebMessageSnackbarItem -> {
                        limitActive = false
                        WebMessageSnackbars.factory.showWebMessage(
                            root.context,
                            root,
                            current.webMessage,
                            ViewModelDismissCallback(this),
                        )
                    }
                    is SnackbarViewModel.SnackbarItem.StringSnackbarItem -> {
                        // For example, the key "snackbar.limit" sets limitActive and adds the
                        // action, while any other key clears it and passes a null action.
                        limitActive = current.stringKey == "snackbar.limit"
                        val action = if (limitActive) {
                            WebMessageSnackbars.NamedAction(
                                translations["snackbar.set"],
                            ) { view ->
                                openResponsibleGaming(view)
                            }
                        } else {
                            null
                        }
                        WebMessageSnackbars.factory.showTranslatedSnackbar(
                            root.context,
                            root,
                            current.stringKey,
                            LimitDismissCallback(this),
                            action,
                            translations,
                        )
                    }
                }
                // While a dismissed snackbar is still on screen, the new one waits for
                // ShowNextCallback so the two never overlap.
                if (pendingSnackbar?.isShown == true) {
                    pendingSnackbar?.addCallback(ShowNextCallback(this))
                } else {
                    shownSnackbar?.show()
                }
            } else if (!limitActive) {
                // Comparing with pendingSnackbar stops a snackbar that is already leaving from
                // being dismissed again and given a second callback.
                if (shownSnackbar?.isShown == true && shownSnackbar != pendingSnackbar) {
                    // Dismiss the shown snackbar and keep it as pending until its dismissal finishes.
                    shownSnackbar?.dismiss()
                    pendingSnackbar = shownSnackbar
                    pendingSnackbar?.addCallback(ClearShownCallback(this))
                }
            }
        }
    }

    /**
     * Runs as the limit snackbar's action. It logs the analytics event first, then opens a web
     * view from url key args.
     */
    private fun openResponsibleGaming(view: View) {
        Analytics.logEvent("account_interaction_responsible_gaming")
        Navigation.openWebView(
            view.context,
            WebViewFragment.createUrlKeyArgs(
                "5",
            ),
        )
    }

    /**
     * Reads shownSnackbar when the dismissal ends, not when the callback is added, so if several
     * items arrived meanwhile, only the last one built is shown.
     */
    private class ShowNextCallback(private val view: SnackBarsView) : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
            super.onDismissed(transientBottomBar, event)
            view.shownSnackbar?.show()
        }
    }

    private class ClearShownCallback(private val view: SnackBarsView) : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
            super.onDismissed(transientBottomBar, event)
            view.pendingSnackbar = null
        }
    }

    private class ViewModelDismissCallback(
        private val view: SnackBarsView,
    ) : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
            // A dismissal from dismiss() above, or from being replaced, uses another event, so the
            // view model keeps its item.
            if (event == DISMISS_EVENT_SWIPE || event == DISMISS_EVENT_ACTION || event == DISMISS_EVENT_TIMEOUT) {
                // Swiped, action clicked or timed out: drop the item from the view model.
                view.viewModel.dismissCurrentItem()
            }
            // A snackbar replaced by a newer one leaves the reference alone, because shownSnackbar
            // already points elsewhere.
            if (transientBottomBar == view.shownSnackbar) {
                // If this snackbar finished. Clear the reference
                view.shownSnackbar = null
            }
        }
    }

    /**
     * Attached to every string snackbar, not only the limit one.
     */
    private class LimitDismissCallback(
        private val view: SnackBarsView,
    ) : Snackbar.Callback() {
        override fun onDismissed(transientBottomBar: Snackbar, event: Int) {
            // Only a user or timeout dismissal ends the limit protection. Until then, null items
            // leave the limit snackbar on screen.
            if (event == DISMISS_EVENT_SWIPE || event == DISMISS_EVENT_ACTION || event == DISMISS_EVENT_TIMEOUT) {
                view.limitActive = false
                // Swiped, action clicked or timed out: drop the item from the view model.
                view.viewModel.dismissCurrentItem()
            }
            if (transientBottomBar == view.shownSnackbar) {
                // If this snackbar finished. Clear the reference
                view.shownSnackbar = null
            }
        }
    }
}
