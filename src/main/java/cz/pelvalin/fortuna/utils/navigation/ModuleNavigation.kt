package cz.pelvalin.fortuna.utils.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.yellowmessenger.ymchat.YMChat
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.base.NavigationActivity
import cz.pelvalin.fortuna.fragments.MarathonContainerFragment
import cz.pelvalin.fortuna.fragments.account.TicketDetailBaseFragment
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailContainerFragment
import cz.pelvalin.fortuna.fragments.live.LiveOverviewContainerFragment
import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
import cz.pelvalin.fortuna.fragments.prematch.CompetitionDetailContainerFragment
import cz.pelvalin.fortuna.fragments.prematch.CompetitionDetailFragment
import cz.pelvalin.fortuna.fragments.prematch.PrematchDetailFragment
import cz.pelvalin.fortuna.fragments.prematch.PrematchLeaguesContainerFragment
import cz.pelvalin.fortuna.fragments.ticket.QuickBetFragment
import cz.pelvalin.fortuna.fragments.ticket.combined.JalvedorHistoryFragment
import cz.pelvalin.fortuna.fragments.evlaFen.EvlaFenOverviewFragment
import cz.pelvalin.fortuna.fragments.evlaFen.EvlaFenUserProfileFragment
import cz.pelvalin.fortuna.fragments.webview.BetBuilderFragment
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.openUrl
import cz.pelvalin.fortuna.utils.startActivitySafely
import fortuna.core.jalvedorHistory.model.FilterType
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.jalvedorHistory.ui.filter.JalvedorHistoryFilterActivity
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.ui.EvlaFenFilterActivity
import melnotro.account.AccountNavigation
import melnotro.betbuilder.BetBuilderNavigation
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.OveraskData
import melnotro.results.TopBettor
import melnotro.callbacks.Checkable
import melnotro.callbacks.PanelCallback
import melnotro.callbacks.ResultCallback
import melnotro.chat.ChatNavigation
import melnotro.filter.FilterId
import home.domain.Dismissible
import home.domain.HomeNavigationController
import melnotro.host.NavigationHostFragment
import melnotro.http.ParsedUrl
import melnotro.links.appendUtmParams
import melnotro.navigator.FragmentPresenter
import melnotro.result.ResultLauncher
import melnotro.scanner.ScannerNavigation
import melnotro.search.SearchNavigation
import melnotro.sports.CompetitionNavigation
import melnotro.sports.LiveNavigation
import melnotro.sports.MatchDetailNavigation
import melnotro.sports.SportsNavigation
import melnotro.evlafen.EvlaFenNavigation
import melnotro.vegas.LoadVegasConfiguration
import melnotro.vegas.VegasNavigation
import melnotro.web.WebNavigation

/**
 * Routes the navigation requests of the feature modules to the current activity
 * and its top navigation host fragment.
 */
class ModuleNavigation(
    private val loadVegasConfiguration: LoadVegasConfiguration,
    private val persistenceData: PersistentData,
    private val useJalvedorHistory: Boolean,
) : HomeNavigationController,
    SportsNavigation,
    PanelCallback,
    EvlaFenNavigation,
    Checkable,
    ResultCallback,
    Dismissible,
    VegasNavigation,
    AccountNavigation,
    MatchDetailNavigation,
    SearchNavigation,
    ChatNavigation,
    CompetitionNavigation,
    WebNavigation,
    LiveNavigation,
    BetBuilderNavigation,
    ScannerNavigation {
    /**
     * This holds the activity that routes are sent to. While it is null, almost every route
     * returns without doing anything, so requests made between activities are lost.
     */
    var currentActivity: FragmentActivity? = null

    override fun openMarathon() {
        findTopNavigationFragment()?.showFragment(MarathonContainerFragment.newInstance())
    }

    override fun openAbout() {
        Navigation.openUri(currentActivity ?: return, Navigation.aboutUri, null)
    }

    override fun openHelp() {
        Navigation.openUri(currentActivity ?: return, Navigation.helpUri, null)
    }

    override fun openPosition(
        sportId: String,
        sportName: String,
        sportType: Int,
        competitionId: String?,
    ) {
        findTopNavigationFragment()?.showFragment(
            PrematchLeaguesContainerFragment.newInstance(sportId, sportName, sportType, competitionId),
        )
    }

    override fun openBranches() {
        Navigation.openUri(currentActivity ?: return, Navigation.branchesUri, null)
    }

    override fun openResponsibleGame() {
        // The parsed url is converted back to text to build an Android Uri.
        val uri = responsibleGameUri?.let { Uri.parse(it.toString()) } ?: return
        Navigation.openViewUri(currentActivity ?: return, uri)
    }

    override fun openEvlaFenOverview() {
        // The open is logged even when no navigation host exists to show the overview.
        Analytics.logEvlaFenOpen(EvlaFenOrigin.SEE_ALL)
        findTopNavigationFragment()?.showFragment(EvlaFenOverviewFragment())
    }

    override fun openSearch(initialFilterId: FilterId?) {
        findTopNavigationFragment()?.showFragment(SearchFragment.newInstance(initialFilterId))
    }

    override fun openScanner() {
        Navigation.startUriForResult(currentActivity ?: return)
    }

    override fun openBetBuilder(
        matchId: Int,
        matchName: String,
    ) {
        Navigation.openUri(
            currentActivity ?: return,
            Navigation.betBuilderUri,
            BetBuilderFragment.newInstance(matchId, matchName),
        )
    }

    override fun openNotifications() {
        Navigation.openUri(currentActivity ?: return, Navigation.notificationsUri, null)
    }

    override fun openEvlaFenFilter(mode: EvlaFenFilterActivity.Companion.Mode) {
        // The dark theme flag is passed so the filter screen is created with the stored theme
        // setting.
        val activityContext: Context = currentActivity ?: return
        activityContext.startActivity(
            EvlaFenFilterActivity.createIntent(mode, persistenceData.isDarkThemeEnabled, activityContext),
        )
    }

    override fun openDeeplink(
        registrationUrl: String,
        deeplink: String,
    ) {
        val uri = Uri.parse(deeplink)
        // With KYC registration enabled, a deeplink whose host is "browser" opens the registration
        // url with UTM parameters instead of the deeplink itself.
        if (Navigation.isKycRegistrationEnabled && uri.host == "browser") {
            val context = currentActivity as Context
            Navigation.launchUri(context, Uri.parse(registrationUrl.appendUtmParams()))
        } else {
            val context: Context = currentActivity ?: return
            context.startActivitySafely(Navigation.resolveIntent(context, uri, null))
        }
    }

    override fun openUrl(urlString: String) {
        currentActivity?.openUrl(urlString)
    }

    override fun onChatCreated(ymChat: YMChat) {
        // The chatbot starts only when an activity is attached; otherwise the created chat is not
        // started.
        currentActivity?.let {
            ymChat.startChatbot(it)
        }
    }

    override fun applyFilter(filterType: FilterType) {
        // This passes the stored theme setting for the same reason as openEvlaFenFilter.
        val activeContext: Context = currentActivity ?: return
        activeContext.startActivity(
            JalvedorHistoryFilterActivity.createIntent(
                filterType,
                persistenceData.isDarkThemeEnabled,
                activeContext,
            ),
        )
    }

    /**
     * Tickets pop up again only through the completion callback of copyTicket, and only on a
     * NavigationActivity.
     */
    override fun copyTicket(ticketId: String) {
        (currentActivity as? NavigationActivity)?.copyTicket(ticketId) {
            popupTickets()
        }
    }

    /**
     * Only a MultiNavigationActivity has bottom tabs; other activities ignore this.
     */
    override fun openHomepage() {
        (currentActivity as? MultiNavigationActivity)?.selectBottomTab(R.id.homepage)
    }

    override fun handleLink(uri: Uri?) {
        val activeActivity = currentActivity as? MultiNavigationActivity ?: return
        // The launch intent is looked up by the configured store package name first and then by
        // the plain package name, with a blank name when either is missing. If neither resolves,
        // handleIntent still receives null, and the uri is attached only when an intent was found.
        val configuration = loadVegasConfiguration.load() ?: return
        val intent =
            activeActivity.packageManager.getLaunchIntentForPackage(
                configuration.playStorePackageName.orEmpty(),
            ) ?: activeActivity.packageManager.getLaunchIntentForPackage(
                configuration.packageName.orEmpty(),
            )
        if (intent != null && uri != null) {
            intent.data = uri
        }
        activeActivity.handleIntent(intent)
    }

    override fun showQuickBet(
        ticketKind: TicketKind,
        sportId: Int,
        stakeAmount: Int,
        ticketId: Double,
        matchInfoMap: Map<*, *>,
    ) {
        val activity = currentActivity as? AppCompatActivity ?: return
        val fragmentManager = activity.supportFragmentManager
        // At most one QuickBetFragment is added under TAG_QUICK_BET, so a second request is
        // ignored while one is attached. The analytics event is logged even then.
        val existingFragment = fragmentManager.findFragmentByTag(TAG_QUICK_BET)
        Analytics.logTicketQuickBet("ticket_quickBet")
        if (existingFragment == null) {
            fragmentManager
                .beginTransaction()
                .add(QuickBetFragment.newInstance(ticketKind, sportId, stakeAmount, ticketId, matchInfoMap), TAG_QUICK_BET)
                .commit()
        }
    }

    override fun openPage(url: String) {
        openBannerUrl(url)
    }

    /**
     * This reports false when no navigation host is attached.
     */
    override fun isStateSaved(): Boolean = findTopNavigationFragment()?.isStateSaved == true

    override val topChildFragment: Fragment?
        get() = findTopNavigationFragment()?.topChildFragment

    /**
     * Both ticket arena routes use the "evlafen" tag and differ only in the value passed to
     * newInstance.
     */
    override fun openEvlaFenHistory() {
        findTopNavigationFragment()?.showFragmentWithTag(
            EvlaFenOverviewFragment.newInstance(2),
            "evlafen",
        )
    }

    override fun openEvlaFen() {
        findTopNavigationFragment()?.showFragmentWithTag(
            EvlaFenOverviewFragment.newInstance(0),
            "evlafen",
        )
    }

    override fun openLiveOverview(sportId: String) {
        findTopNavigationFragment()?.showFragment(LiveOverviewContainerFragment.newInstance(sportId))
    }

    override fun openLiveDetail(
        matchId: String,
        biosportsId: String?,
    ) {
        findTopNavigationFragment()?.showFragment(LiveDetailContainerFragment.newInstance(matchId, biosportsId))
    }

    override fun openEvent(
        eventId: String,
        competitionName: String?,
        eventsUrlPart: String?,
    ) {
        openMatchDetail(eventId, competitionName, eventsUrlPart)
    }

    override fun openTopBettor(
        topBettor: TopBettor,
        origin: EvlaFenOrigin?,
    ) {
        findTopNavigationFragment()?.showFragment(EvlaFenUserProfileFragment.newInstance(topBettor, origin))
    }

    override fun openMyAccount() {
        Navigation.launchUri(currentActivity ?: return, Navigation.buildUri("myaccount"))
    }

    override fun openCareers() {
        Navigation.openWebView(
            currentActivity ?: return,
            WebViewFragment.createUrlKeyArgs("careers"),
        )
    }

    override fun openBiometricsLogin() {
        Navigation.openUserActivity(
            currentActivity ?: return,
            true,
            "biometrics.login.request",
        )
    }

    override fun openForgotPassword() {
        Navigation.openUri(currentActivity ?: return, Navigation.forgotPasswordUri, null)
    }

    override fun openTermsAndConditions() {
        Navigation.openUri(currentActivity ?: return, Navigation.termsUri, null)
    }

    override fun openPrivacyPolicy() {
        Navigation.openUri(currentActivity ?: return, Navigation.privacyPolicyUri, null)
    }

    override fun openWebViewFragment(
        fragment: Fragment,
        url: String,
    ) {
        Navigation.startWebView(fragment, WebViewFragment.createUrlArgs(url, 2), 667)
    }

    override fun openTicket(
        id: String,
        hashedNumber: String,
        overlay: Boolean,
    ) {
        // A blank hashed number falls back to the id-based ticket detail even when jalvedor history
        // is on.
        if (useJalvedorHistory && hashedNumber.isNotBlank()) {
            findTopNavigationFragment()?.showFragment(JalvedorHistoryFragment.newInstance(hashedNumber))
        } else {
            findTopNavigationFragment()?.showFragment(
                TicketDetailBaseFragment.newInstance(TicketKind.MAIN, id, overlay, null),
            )
        }
    }

    override fun openMatchDetail(
        matchId: String,
        competitionId: String?,
        eventsUrlPart: String?,
    ) {
        // If no navigation host is attached, this returns before a fragment is created.
        val navigationHost = findTopNavigationFragment() ?: return
        val fragment =
            if (persistenceData.isNewDesign()) {
                PrematchDetailFragment.newInstance(
                    matchId,
                    competitionId,
                    eventsUrlPart,
                )
            } else {
                MatchDetailFragment.newInstance(
                    matchId,
                    competitionId,
                    eventsUrlPart,
                )
            }
        navigationHost.showFragment(fragment)
    }

    override fun openCompetitionDetail(
        sportId: String,
        sportName: String?,
        competitionId: String,
        competitionName: String?,
        eventsUrlPart: String?,
        initialPosition: Int?,
        preSelectedFilterId: FilterId,
    ) {
        val navigationHost = findTopNavigationFragment() ?: return
        val fragment =
            if (persistenceData.isNewDesign()) {
                CompetitionDetailContainerFragment.newInstance(
                    sportId,
                    sportName,
                    competitionId,
                    preSelectedFilterId,
                )
            } else {
                CompetitionDetailFragment.newInstance(
                    sportId,
                    sportName,
                    competitionId,
                    competitionName,
                    eventsUrlPart,
                )
            }
        navigationHost.showFragment(fragment)
    }

    override fun submitOveraskData(overaskData: OveraskData) {
        (currentActivity as? NavigationActivity)?.submitOveraskData(overaskData)
    }

    override fun submitJalvedorTemplate(jalvedorTemplateData: JalvedorTemplateData) {
        (currentActivity as? NavigationActivity)?.submitJalvedorTemplate(jalvedorTemplateData)
    }

    override fun openTicketDetail(
        id: String,
        hashedNumber: String,
    ) {
        // This uses the same fallback rule as openTicket, but without the overlay flag.
        if (useJalvedorHistory && hashedNumber.isNotBlank()) {
            findTopNavigationFragment()?.showFragment(JalvedorHistoryFragment.newInstance(hashedNumber))
        } else {
            findTopNavigationFragment()?.showFragment(
                TicketDetailBaseFragment.newInstance(TicketKind.MAIN, id, null),
            )
        }
    }

    override fun openScannerForResult(launcher: ResultLauncher) {
        // This uses the caller's launcher rather than the current activity, so it works without
        // one.
        Navigation.startUriForResult(launcher)
    }

    override fun openWebView(url: Uri) {
        Navigation.openWebView(
            currentActivity ?: return,
            WebViewFragment.createUrlArgs(url.toString(), 1),
        )
    }

    override fun popupTickets() {
        (currentActivity as? NavigationActivity)?.popupTicketsIfDataAvailable()
    }

    override fun openWithArguments(
        url: String,
        args: Bundle?,
    ) {
        val uri = Uri.parse(url) ?: return
        // Links with this scheme go through handleLink, which needs a MultiNavigationActivity and
        // a loaded vegas configuration; otherwise they are silently dropped.
        if (uri.scheme == "ftnvegaspl") {
            handleLink(uri)
        } else {
            val fragment = Navigation.resolveFragment(uri, args)
            // A resolved fragment is handed to the activity under the uri host, and nothing
            // happens when the activity is not a FragmentPresenter. Only unresolved uris are
            // launched externally.
            if (fragment != null) {
                (currentActivity as? FragmentPresenter)?.navigate(fragment, uri.host)
            } else {
                Navigation.launchUri(currentActivity ?: return, uri)
            }
        }
    }

    override fun trackMetric(
        sportId: Int,
        stakeAmount: Int,
        ticketId: Double,
        competitionId: Map<*, *>?,
    ) {
        // Always opens the quick bet as a LIVE ticket; trackWithdrawal opens it as MAIN.
        showQuickBetFragment(sportId, stakeAmount, ticketId, competitionId, TicketKind.LIVE)
    }

    override fun trackWithdrawal(
        sportId: Int,
        stakeAmount: Int,
        ticketId: Double,
        competitionId: Map<*, *>?,
    ) {
        showQuickBetFragment(sportId, stakeAmount, ticketId, competitionId, TicketKind.MAIN)
    }

    /**
     * The deep link handler receives three callbacks: a fragment is shown in the top host found at
     * callback time, a tab selects the bottom tab of the activity current at that moment, and the
     * fallback opens the original string as a url.
     */
    override fun openBannerUrl(urlString: String) {
        val activity = currentActivity ?: return
        Navigation.handleDeepLink(
            activity,
            Uri.parse(urlString),
            { fragment ->
                findTopNavigationFragment()?.showFragment(fragment)
            },
            { tab -> (currentActivity as? MultiNavigationActivity)?.selectBottomTab(tab) },
            { openUrl(urlString) },
        )
    }

    /**
     * This is null when there is no configuration or no "responsibleGameExternal" entry, and
     * openResponsibleGame then does nothing.
     */
    val responsibleGameUri: ParsedUrl?
        get() =
            ConfigurationManager.configuration
                ?.getExternalUrl("responsibleGameExternal")
                ?.let { ParsedUrl.parse(it) }

    // The navigation host that was added last to the current activity.
    private fun findTopNavigationFragment(): NavigationHostFragment? =
        currentActivity
            ?.supportFragmentManager
            ?.fragments
            ?.filterIsInstance<NavigationHostFragment>()
            ?.lastOrNull()

    /**
     * This shares TAG_QUICK_BET with showQuickBet, so either path blocks the other. Unlike
     * showQuickBet, it logs no analytics and accepts any FragmentActivity.
     */
    private fun showQuickBetFragment(
        sportId: Int,
        stakeAmount: Int,
        ticketId: Double,
        competitionId: Map<*, *>?,
        ticketKind: TicketKind,
    ) {
        val activity = currentActivity ?: return
        val fragmentManager = activity.supportFragmentManager
        if (fragmentManager.findFragmentByTag(TAG_QUICK_BET) == null) {
            fragmentManager
                .beginTransaction()
                .add(QuickBetFragment.newInstance(ticketKind, sportId, stakeAmount, ticketId, competitionId), TAG_QUICK_BET)
                .commit()
        }
    }

    companion object {
        /**
         * QuickBetFragment instances are found by this tag, which keeps them unique.
         */
        private const val TAG_QUICK_BET = "QuickBet"
    }
}
