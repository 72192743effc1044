/*
 * Shows the signed-in user's account screen: a header with name, balance, points and warning, a
 * menu built from configured sections, and deposit, refresh and logout actions. The view model
 * sends navigation and warning events, which are observed here and turned into fragment
 * navigation, deeplinks, web views or dialogs. User repository events arrive through the observer
 * from createUserEventObserver, which stops the refresh indicators, updates the header and shows
 * toasts or errors. The flags refreshing and logoutInProgress are set by the refresh and logout
 * actions, and that observer reads them to decide how to react to the next REFRESHED, LOGGED_OUT
 * or NOT_REFRESHED event.
 */
package cz.pelvalin.fortuna.fragments.account

import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.os.bundleOf
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import cz.pelvalin.fortuna.databinding.FragmentAccountOverviewBinding
import cz.pelvalin.fortuna.fragments.BarCodeFragment
import cz.pelvalin.fortuna.fragments.base.ToolbarMenuFragment
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.FullScreenLoadingDialog
import cz.pelvalin.fortuna.fragments.webview.NativeFormWebViewFragment
import cz.pelvalin.fortuna.model.configuration.AccountConfigurationKt
import cz.pelvalin.fortuna.observers.CommonUserEventObserver
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.openDeeplink
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewholders.NotLoggedClientOverlay
import cz.pelvalin.fortuna.viewmodel.AccountOverviewViewModel
import cz.pelvalin.fortuna.viewmodel.NavigationTarget
import cz.pelvalin.fortuna.widgets.FtnToast
import melnotro.banner.AccountSectionView
import melnotro.localisation.LocalisationManager
import melnotro.util.DebouncedClickListener
import fortuna.core.chat.model.ScreenName
import fortuna.core.config.data.AccountSection
import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.localisation.domain.StringKey
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ui.viewbinding.viewBinding
import fortuna.core.user.domain.UserEventType
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.qualifier.named

class AccountOverviewFragment :
    ToolbarMenuFragment(R.layout.fragment_account_overview),
    SwipeRefreshLayout.OnRefreshListener {
    private val viewModel by viewModel<AccountOverviewViewModel>()
    /**
     * Registered as a lifecycle observer in onCreate; the logout action detaches it and sets it to
     * null so it stops reacting once logout starts.
     */
    private var notLoggedOverlay: NotLoggedClientOverlay? = null
    /**
     * Set from the root view in onViewCreated and used to end the pull-to-refresh spinner when a
     * user event arrives.
     */
    private var swipeRefresh: SwipeRefreshLayout? = null
    private var loadingDialog: FullScreenLoadingDialog? = null
    /**
     * Set by refreshAccount and cleared on the next REFRESHED event, so the "balance refreshed"
     * toast appears only after a manual refresh.
     */
    private var refreshing = false
    /**
     * Once true, a LOGGED_OUT event finishes the activity instead of showing an error, and
     * NOT_REFRESHED errors are suppressed.
     */
    private var logoutInProgress = false
    /**
     * Read from arguments in onCreate and consumed once by openAutoOpenedSection.
     */
    private var autoOpenedSectionId: String? = null
    override val ticketKind: TicketKind? = null
    override val webMessageSource = null
    override val translationKey = "myaccount.title"
    private val translator: LocalisationManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val binding by viewBinding(FragmentAccountOverviewBinding::bind)
    private val dualCurrencyConfig: DualCurrencyConfig = get(named("feature_dual_currency"))

    companion object {

        // With a null id the arguments bundle stays empty, so onCreate reads null and no section
        // is opened automatically.
        fun newInstance(autoOpenedSectionId: String? = null) = AccountOverviewFragment().apply {
            arguments = Bundle().apply {
                autoOpenedSectionId?.let {
                    putString("auto_opened_section_id", it)
                }
            }
        }
    }

    /**
     * True only on the first creation; onSaveInstanceState stores false, so a recreated fragment
     * does not redirect to the login screen again.
     */
    private var initStart = true

    /**
     * A checked switch means the balance is hidden, so visibility is set to the opposite of
     * checked and the analytics event names the hidden state.
     */
    private fun onBalanceToggled(cb: CompoundButton, checked: Boolean) {
        viewModel.refreshBalance(checked)
        setBalanceVisible(!checked)
        Analytics.logEvent(
            if (checked) "account_balance_hidden" else "account_balance_visible"
        )
    }

    private fun onDepositClicked(v: View) {
        viewModel.openDeposit()
        trackDepositClick()
    }

    private fun showRegistrationPrompt(m: Unit) {
        showUnfinishedRegistrationDialog()
    }

    /**
     * The id is cleared before the view model is called, so a later onViewCreated on the same
     * instance does not open the section again.
     */
    private fun openAutoOpenedSection() {
        autoOpenedSectionId?.also {
            autoOpenedSectionId = null
            viewModel.openAutoOpenedSection(it)
        }
    }

    /**
     * Passes the url to openDeeplink; it does not show a toast.
     */
    private fun showToast(url: String) {
        openDeeplink(url)
    }

    private fun openExternalUri(uri: Uri) {
        context?.let { context ->
            uri.let {
                Navigation.launchUri(context, it)
            }
        }
    }

    override fun onRefresh() {
        reloadUserData()
    }

    /**
     * A null key does nothing; otherwise the key is passed to NativeFormWebViewFragment.createArgs
     * and that fragment is pushed.
     */
    private fun openWebPageUrl(urlKey: String?) {
        urlKey?.also {
            navigate(NativeFormWebViewFragment.Companion.newInstance(NativeFormWebViewFragment.Companion.createArgs(urlKey)), null)
        }
    }

    /**
     * Scrolls the content back to the top and does not call super, so no back navigation happens
     * here.
     */
    override fun popBackStack() {
        binding.scrollviewContent.smoothScrollTo(0, 0)
    }

    /**
     * Adds rows to binding.menu in one flat list, depth first. Top-level sections use the section
     * style, and their items are added right after them with the item style. For example, A with
     * items B and C gives the rows A, B, C, and B's own items follow B. Hidden parents hide their
     * whole subtree.
     */
    private fun addSections(
        sections: List<AccountSection>?,
        hasIcon: Boolean = true
    ) {
        sections?.let {
            for (section in it) {
                // A STATUS_CHECK section is skipped when its excludedBusinessPhase equals the
                // current userViewModel.userId.
                if (section.id == AccountSection.AccountSectionType.STATUS_CHECK &&
                    section.excludedBusinessPhase == userViewModel.userId
                ) continue
                section.takeIf {
                    // Compared with true, so a null visibility counts as hidden.
                    section.visibility == true
                }?.also { section ->
                    (
                        if (hasIcon) {
                            createSectionItemView()
                        } else {
                            createDefaultItemView()
                        }
                        ).apply {
                        text = translationsRepository.translate(section.translationKey ?: "needs_translation")
                        config = section
                        // Rows without a urlType stay inert; only rows with one get the click
                        // handler.
                        isClickable = section.urlType != null
                        if (isClickable) setOnClickListener {
                            onSectionClicked(
                                this@apply,
                                it
                            )
                        }
                        // The view id comes from the section config, so the same section keeps the
                        // same id each time the menu is rebuilt.
                        id = AccountConfigurationKt.getId(section)
                    }.also {
                        binding.menu.addView(it)
                    }
                    // The recursion always passes hasIcon = false, so every level below the top
                    // uses the item style.
                    addSections(section.items, false)
                }
            }
        }
    }

    private fun setBalanceVisible(visible: Boolean) {
        binding.balanceContainer.visibility = if (visible) View.VISIBLE else View.GONE
        binding.pointsText.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showUnfinishedRegistrationDialog() {
        context?.let { ctx ->
            AlertDialogFactory
                .showRegistrationFinishGeneralDialog(ctx, ::onUnfinishedRegistrationConfirmed).show()
        }
    }

    private fun trackDepositClick() {
        Analytics.logEvent(
            "account_interaction_deposit_button"
        )
    }

    /**
     * Runs only for request code 1. Result codes 10 and 101 leave the screen open; any other
     * result closes it. It pops this fragment when navigation is allowed, or finishes the whole
     * activity otherwise.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 && resultCode != 10 && resultCode != 101) {
            if (isNavigationAllowed()) {
                finish()
            } else {
                activity?.finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            initStart = it.getBoolean("initStart")
        }
        // Created before the view exists and tied to the fragment lifecycle rather than the view
        // lifecycle.
        NotLoggedClientOverlay(this, "placeholder.login.account", userViewModel).also {
            notLoggedOverlay = it
            lifecycle.addObserver(it)
        }
        autoOpenedSectionId = arguments?.getString("auto_opened_section_id", null)
    }

    /**
     * On the first resume of a logged-out user the login screen is opened. initStart is then
     * cleared so later resumes skip the redirect. User data is reloaded on every resume.
     */
    override fun onResume() {
        super.onResume()
        updateHeader()
        if (initStart && !userViewModel.isLoggedIn) {
            Navigation.openUserFragment(this)
        }
        initStart = false
        reloadUserData()
        setChatScreen(ScreenName.ACCOUNT_OVERVIEW)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Always writes false, whatever the current value, so restoration never triggers the
        // first-start redirect.
        outState.putBoolean("initStart", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        Analytics.logScreenView(
            activity,
            "account"
        )

        // The cast requires the layout root to be a SwipeRefreshLayout; any other root throws
        // here.
        swipeRefresh = view as SwipeRefreshLayout
        swipeRefresh?.setOnRefreshListener(this)
        binding.txtAccountTitle.text =
            translationsRepository.translate("account.account")

        // The switch starts checked, meaning the balance is hidden, when viewModel.isSignedIn() is
        // true. The listener is attached afterwards, so setting this initial state does not fire
        // onBalanceToggled.
        binding.switchHideBalance.isChecked = viewModel.isSignedIn()
        setBalanceVisible(!viewModel.isSignedIn())
        binding.switchHideBalance.setOnCheckedChangeListener { buttonView, isChecked ->
            onBalanceToggled(buttonView, isChecked)
        }

        binding.switchHideBalance.text = translationsRepository.translate("account.balance.hide")
        binding.balanceContainer.setOnClickListener(object : DebouncedClickListener(2000) {
            override fun onSingleClick(v: View) {
                refreshAccount()
            }
        })

        // INVISIBLE keeps the points text's space in the layout, whereas balance and deposit use
        // GONE.
        binding.pointsText.visibility = if (!viewModel.isPointsEnabled) View.INVISIBLE else View.VISIBLE
        binding.balanceText.visibility = if (viewModel.isBalanceEnabled) View.VISIBLE else View.GONE
        binding.depositButton.visibility = if (viewModel.isDepositButtonEnabled) View.VISIBLE else View.GONE

        binding.dualCurrencyContainer.visibility = if (dualCurrencyConfig.enabled) View.VISIBLE else View.GONE
        binding.dualCurrencyRateLabel.text = translator.get(StringKey.DUAL_CURRENCY_EXCHANGE_RATE_LABEL)
        binding.dualCurrencyRate.text = translator.get(StringKey.DUAL_CURRENCY_EXCHANGE_RATE)

        if (viewModel.isDepositButtonEnabled) {
            binding.depositButton.apply {
                text = translationsRepository.translate("account.deposit")
                setOnClickListener { v -> onDepositClicked(v) }
            }
        }
        binding.logoutButton.text = translationsRepository.translate("client.logout")
        binding.logoutButton.setOnClickListener(object : DebouncedClickListener(3000) {
            override fun onSingleClick(v: View) {
                Analytics.logEvent(
                    "account_interaction_logout"
                )
                Analytics.logEvent(
                    "logout",
                    bundleOf("origin" to "burger_menu", "confirmation_screen" to false)
                )
                // The flag is set and the overlay is detached before refreshClient, so the
                // LOGGED_OUT event it leads to is treated as a user logout.
                logoutInProgress = true
                notLoggedOverlay?.let {
                    it.stopObserving()
                    lifecycle.removeObserver(it)
                    notLoggedOverlay = null
                }
                viewModel.refreshClient()
            }
        })

        // The emitted Unit is ignored; each event just shows the unfinished registration dialog.
        viewModel.warningEvents.observe(viewLifecycleOwner) { showRegistrationPrompt(it) }

        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            when (it) {
                is NavigationTarget.Idle -> {
                    navigate(BarCodeFragment.create(), null)
                }
                is NavigationTarget.Deeplink -> {
                    showToast(it.url)
                }
                is NavigationTarget.WebView2 -> openWebPageUrl(it.urlKey)
                is NavigationTarget.ExternalBrowser -> openExternalUri(it.uri)
            }
        }

        viewModel.sections?.let {
            // Existing rows are removed first, so recreating the view does not duplicate the menu;
            // with null sections the menu is left as it is.
            binding.menu.removeAllViews()
            addSections(sections = it)
        }

        // Posted to the main thread's queue, so it runs after onViewCreated returns and the
        // navigation observer above is already registered to receive what openAutoOpenedSection
        // triggers.
        Handler().post {
            openAutoOpenedSection()
        }
    }

    private fun createDefaultItemView(): AccountSectionView = AccountSectionView(
        ContextThemeWrapper(context, R.style.AccountItem),
        null,
        0
    )

    private fun createSectionItemView(): AccountSectionView =
        AccountSectionView(ContextThemeWrapper(context, R.style.AccountSection), null, 0)

    /**
     * For a logged-out user it only calls reloadUserData and leaves the header fields as they are.
     */
    private fun updateHeader() {
        if (userViewModel.isLoggedIn) {
            binding.userNameText.text = userViewModel.phoneNumber
            binding.userLoginText.text = userViewModel.loginToken

            if (viewModel.isBalanceEnabled) {
                binding.balanceText.text = userViewModel.formatBalance(dualCurrencyConfig)
            }

            if (viewModel.isPointsEnabled) {
                binding.pointsText.text =
                    translationsRepository.formatQuantity(
                        "account.points",
                        userViewModel.ageLimit,
                        userViewModel.ageLimit
                    )
                // Applies the switch state again after filling the points text, but only when
                // points are enabled.
                setBalanceVisible(!viewModel.isSignedIn())
            }

            // The first value is the warning text. A non-null second value adds an arrow icon and
            // makes the warning clickable; without it the click listener is removed. With no
            // balanceParts the warning is hidden and made inert.
            userViewModel.balanceParts?.also {
                binding.clientWarningText.text = it.first
                if (it.second != null) {
                    binding.clientWarningText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_alert_yellow_bg,
                        0,
                        R.drawable.ic_next_large,
                        0
                    )
                    binding.clientWarningText.setOnClickListener { v -> onPendingActionClicked(it, v) }
                } else {
                    binding.clientWarningText.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_alert_yellow_bg,
                        0,
                        0,
                        0
                    )
                    binding.clientWarningText.setOnClickListener(null)
                }
                binding.clientWarningText.visibility = View.VISIBLE
            } ?: run {
                binding.clientWarningText.setOnClickListener(null)
                binding.clientWarningText.visibility = View.GONE
            }
        } else {
            reloadUserData()
        }
    }

    private fun onPendingActionClicked(
        it: Pair<String?, String?>,
        v: View
    ) {
        // A second value of "6" logs the unfinished-registration event; any other value logs the
        // limits event. The value is then used as the web page key.
        if (it.second == "6") Analytics.logEvent(
            "account_interaction_unfinished_registration"
        )
        else Analytics.logEvent("account_interaction_limits")
        openWebPageUrl(it.second!!)
    }

    private fun onSectionClicked(itemView: AccountSectionView, view: View) {
        Analytics.logEvent(
            "navigation_account",
            bundleOf(
                "destination" to itemView.config?.analyticsEventKey,
                "account_menu_type" to "myaccount"
            )
        )
        viewModel.onSectionClick(itemView.config)
    }

    private fun reloadUserData() {
        userViewModel.clearCache()
    }

    /**
     * Only for logged-in users it reloads data, sets refreshing for the toast on the next
     * REFRESHED event, and swaps the refresh icon for an animated drawable that runs until a user
     * event stops it.
     */
    private fun refreshAccount() {
        Analytics.logEvent("account_interaction_refresh")
        if (userViewModel.isLoggedIn) {
            reloadUserData()
            refreshing = true
            view?.let {
                val drawable = AnimatedVectorDrawableCompat.create(
                    binding.forceRefresh.context,
                    R.drawable.ic_refresh_grey_anim
                )
                binding.forceRefresh.setImageDrawable(drawable)
                drawable?.start()
            }
        }
    }

    private fun onUnfinishedRegistrationConfirmed(dialog: DialogInterface, which: Int) {
        // Uses the same "6" key as onPendingActionClicked, so confirming the dialog opens the same
        // web page as tapping that warning.
        openWebPageUrl("6")

        Analytics.logEvent(
            "account_interaction_unfinished_registration"
        )
    }

    override fun createUserEventObserver() = object : CommonUserEventObserver(this) {

        override fun onUserEvent(event: UserRepository.UserEvent) {
            // Every user event first ends both refresh indicators. An animated icon is stopped but
            // left in place; any other drawable is replaced with the static refresh icon.
            swipeRefresh!!.setRefreshing(false)
            val d: Drawable? = binding.forceRefresh.drawable
            if (d != null && d is AnimatedVectorDrawableCompat) {
                (d as AnimatedVectorDrawableCompat).stop()
            } else {
                binding.forceRefresh.setImageResource(R.drawable.ic_refresh_grey)
            }
            when (event.type) {
                UserEventType.LOGIN_PROGRESS -> {
                    // A new dialog is created for each LOGIN_PROGRESS event and replaces the
                    // reference, so only the latest one can be dismissed by later events.
                    loadingDialog = FullScreenLoadingDialog.newInstance(null)
                    fragmentManager?.let { fm ->
                        loadingDialog?.show(
                            fm,
                            "login-overlay"
                        )
                    }
                }
                UserEventType.LOGGED_OUT -> {
                    if (logoutInProgress) {
                        activity?.finish()
                    } else {
                        showErrorDialog(null, null, event.message)
                    }
                    // Called on every LOGGED_OUT event, whether or not the logout came from this
                    // screen.
                    userViewModel.refreshSession()
                }
                UserEventType.NOT_REFRESHED -> {
                    // An expected NOT_REFRESHED after a requested refresh only resets the request
                    // flag; otherwise an error is shown unless a logout is in progress.
                    if (userViewModel.userRepository.isRefreshRequested) {
                        userViewModel.userRepository.setRefreshRequested(false)
                    } else if (!logoutInProgress) {
                        showErrorDialog(null, null, event.message)
                    }
                }
                UserEventType.REFRESHED -> {
                    updateHeader()
                    // The toast appears only when the refresh came from refreshAccount; after a
                    // pull-to-refresh or a resume, refreshing is still false.
                    if (refreshing) {
                        refreshing = false
                        context?.let {
                            FtnToast
                                .create(
                                    it,
                                    translationsRepository.translate("client.balance.refreshed")
                                )
                                .display()
                        }
                    }
                    loadingDialog?.dismiss()
                }
                UserEventType.LOGGED -> {
                    updateHeader()
                }
                else -> {
                    loadingDialog?.dismiss()
                    // Any event type not handled above dismisses the loading dialog and falls
                    // through to the common observer's handling.
                    super.onUserEvent(event)
                }
            }
        }
    }
}
