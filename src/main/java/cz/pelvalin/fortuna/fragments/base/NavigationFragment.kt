/*
 * Base fragment for screens shown inside a navigation host fragment and a NavigationActivity.
 * onAttach picks the host callbacks off the context and onDetach clears them. onViewCreated,
 * onStart and onResume then use them, with the subclass's abstract properties, to set up the
 * toolbar, title, connectivity error screen, web message, app bar and ticket button. Most
 * host-facing calls run only when hasNavigationParent is true, so a fragment nested in another
 * fragment leaves the toolbar alone. Navigator calls are forwarded to the attached context.
 */
package cz.pelvalin.fortuna.fragments.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Menu
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment

import com.google.android.material.appbar.AppBarLayout

import cz.pelvalin.fortuna.activities.base.ErrorWebViewActivity
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.model.WebMessageSource
import cz.pelvalin.fortuna.observers.CommonUserEventObserver
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.ConnectivityRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.viewmodel.UserViewModel

import fortuna.core.chat.model.ScreenName
import fortuna.core.chat.presentation.ChatViewModel
import fortuna.core.log.FortunaLogger
import fortuna.core.ticket.data.TicketKind

import melnotro.callbacks3.MessageSourceListener
import melnotro.callbacks3.ToolbarHost
import app.viewmodel.ConnectivityViewModel
import app.navhost.NavHostFragment as NavigationHostFragment
import app.navigation.Navigator

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

abstract class NavigationFragment(@LayoutRes layoutRes: Int) : Fragment(layoutRes), Navigator {

    companion object

    /**
     * Set by safe casts in onAttach, so it stays null when the context does not implement the
     * interface; cleared again in onDetach.
     */
    var toolbarHost: ToolbarHost? = null
        private set
    var navigationHost: MessageSourceListener? = null
        private set
    private var parentCallbacks: Navigator? = null

    /**
     * Forwarded to setToolbarTitle when onViewCreated applies the translated title.
     */
    open val keepTitle: Boolean = false

    private lateinit var chatViewModel: ChatViewModel

    /**
     * Read in onResume: only true expands the app bar, while null and false both collapse it.
     */
    open val checkedState: Boolean? = null

    abstract val titleResId: Int

    abstract val usesToolbar: Boolean

    abstract val webMessageSource: WebMessageSource?

    abstract val ticketKind: TicketKind?

    open val usesAppBar: Boolean = true

    /**
     * When non-null, it is looked up in translationsRepository and the result replaces the toolbar
     * title after the titleResId style setup.
     */
    abstract val translationKey: String?

    val userViewModel: UserViewModel by viewModel()
    internal val persistentData: PersistentData by inject()
    private val connectivityViewModel: ConnectivityViewModel by viewModel()

    val translationsRepository: TranslationsRepository by inject()

    val toolbarMenu: Menu?
        get() = toolbarHost?.menu2

    @CallSuper
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logs the concrete subclass name, e.g. the name of the class that extends this one, not
        // NavigationFragment.
        FortunaLogger.d("I am fragment named ${this::class.java.simpleName}", null)
        toolbarHost = context as? ToolbarHost
        navigationHost = context as? MessageSourceListener
        parentCallbacks = context as? Navigator

    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lets this fragment take part in the options menu of the hosting activity.
        setHasOptionsMenu(true)
    }

    @CallSuper
    override fun onDetach() {
        super.onDetach()
        toolbarHost = null
        navigationHost = null
        parentCallbacks = null
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        (activity as? NavigationActivity)?.hideTutorialButton()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()

        // Unchecked cast: resuming under an activity that is not a NavigationActivity throws
        // ClassCastException.
        val activity = activity as NavigationActivity

        if (usesAppBar) {
            activity.binding.frameLayoutContainer.setAppBarBehavior(true)
            activity.showToolbarAndCollapsing()
        } else {
            activity.binding.frameLayoutContainer.setAppBarBehavior(false)
            activity.hideToolbarAndCollapsing()
        }

        // The second argument turns off the expand or collapse animation.
        activity.binding.appBarLayout.setExpanded(checkedState == true, false)

        if (hasNavigationParent()) {
            activity.bindTicketFab(ticketKind)
        } else {
            // Nested fragments leave the ticket button to the fragment that sits directly in the
            // host.
            FortunaLogger.d("setting ticketkind from nested NavigationFragment is not available", null)
        }
    }

    @CallSuper
    override fun onStart() {
        super.onStart()

        if (hasNavigationParent()) {
            navigationHost?.showWebMessage(webMessageSource)
        }
    }

    open fun createUserEventObserver(): CommonUserEventObserver {
        return CommonUserEventObserver(this)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The chat view model is only fetched for the old design; setChatScreen checks
        // isInitialized, so screen tracking is silently skipped in the new design.
        if (persistentData.isNewDesign().not()) chatViewModel = getSharedViewModel()

        if (hasNavigationParent()) {
            toolbarHost?.setupToolbarStyle(usesToolbar, titleResId, R.color.toolbarBg)

            // Bound to viewLifecycleOwner, so observing stops when the view is destroyed; each
            // ERROR emission starts another ErrorWebViewActivity.
            connectivityViewModel.connectionType.observe(viewLifecycleOwner) { state ->
                if (state == ConnectivityRepository.ApiState.ERROR) {
                    context?.let {
                        it.startActivity(
                            Intent(
                                it,
                                ErrorWebViewActivity::class.java
                            )
                        )
                    }
                }
            }

            createUserEventObserver()
        }

        translationKey?.let {
            setToolbarTitle(translationsRepository[it], keepTitle)
        }
    }

    /**
     * resolveAttribute with resolveRefs true follows references, so typedValue.data holds the
     * final value of scoreboardBgColor; null text is sent as an empty string.
     */
    fun setScoreboardText(text: String?) {
        if (hasNavigationParent()) {
            context?.let { c ->
                val typedValue = TypedValue()

                val theme = c.theme
                theme.resolveAttribute(R.attr.scoreboardBgColor, typedValue, true)

                toolbarHost?.setMenuTitle(
                    typedValue.data, text ?: ""
                )
            }
        }
    }

    fun setToolbarSubtitle(subtitle: CharSequence?) {
        if (hasNavigationParent()) {
            toolbarHost?.setTitle2(subtitle)
        }
    }

    fun setToolbarTitle(title: CharSequence?, keepTitle: Boolean = false) {
        if (hasNavigationParent()) {
            toolbarHost?.setSubtitle(title, keepTitle)
        }
    }

    /**
     * Evaluates to null when no MessageSourceListener is attached.
     */
    fun updateNavigation(loading: Boolean) = navigationHost?.showInfoBanner(loading)

    /**
     * Shows the host's web message for the given source; null shows none.
     */
    fun updateNavigationFor(source: WebMessageSource?) = navigationHost?.showWebMessage(source)

    /**
     * Whether a screen stays shown after the search: false once the search was dismissed with no
     * screen below it in the host to go back to.
     */
    var isSearchVisible: Boolean = true
        private set

    /**
     * Leaves the search screen: back to the screen below it in the host, when there is one.
     */
    fun dismissSearch() {
        // With no screen below, && short-circuits: popChildBackStack is not called and
        // isSearchVisible becomes false.
        isSearchVisible = canNavigateBack() && (parentFragment as NavigationHostFragment).popChildBackStack()
    }

    fun hasNavigationParent(): Boolean {
        return parentFragment != null && parentFragment is NavigationHostFragment
    }

    fun setChatScreen(name: ScreenName) {
        if (::chatViewModel.isInitialized) {
            chatViewModel.trackScreen(name)
        }
    }

    // this method enables/disables scrolling behavior based on usesAppBar property
    fun FrameLayout.setAppBarBehavior(scrollable: Boolean) {
        // Precondition: the FrameLayout must sit directly in a CoordinatorLayout, otherwise this
        // cast throws.
        val layoutParams = this.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = if (scrollable) AppBarLayout.ScrollingViewBehavior() else null
        requestLayout()
    }

    /**
     * Empty on purpose; leaving the screen goes through finish or dismissSearch, which pop the
     * host's child back stack.
     */
    override fun popBackStack() {}

    /**
     * True while this screen takes the back press itself (the host asks through isNavigationAllowed).
     */
    open var handlesBack: Boolean = false

    override fun isNavigationAllowed() = handlesBack

    /**
     * True while the hosting navigation stack holds a screen below this one.
     */
    fun canNavigateBack(): Boolean = (parentFragment as? NavigationHostFragment)?.hasChildBackStack() == true

    /**
     * Leaves this screen: back to the screen below it in the host, or closes the activity when this is the first one.
     */
    fun finish() {
        if (canNavigateBack()) {
            (parentFragment as NavigationHostFragment).popChildBackStack()
        } else {
            activity?.finish()
        }
    }

    override fun navigate(fragment: Fragment, tag: String?) {
        // Forwarded to the Navigator the fragment was attached to; when there is none, the request
        // is dropped.
        this.parentCallbacks?.navigate(fragment, tag)
    }

    override fun isStateSaved2(): Boolean {
        // Reports false when no Navigator context is attached, as does isVisible2 below.
        return parentCallbacks?.isStateSaved2() ?: false
    }

    override fun isVisible2(): Boolean {
        return parentCallbacks?.isVisible2() ?: false
    }
}
