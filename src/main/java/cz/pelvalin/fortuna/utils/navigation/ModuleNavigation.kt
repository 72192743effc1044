/*
 * Turns the navigation callbacks of many feature modules into screen changes in whichever activity
 * is held in currentActivity, which callers must keep up to date. Most routes push a fragment onto
 * the last navigation host fragment of that activity. Others launch a URI through Navigation,
 * start a filter activity, or call a method that only NavigationActivity or
 * MultiNavigationActivity offers, and do nothing when the activity is of another type. The
 * persisted new-design flag picks the match and competition screens, and useJalvedorHistory picks
 * the ticket screen. The quick bet sheet is added straight to the activity's fragment manager
 * under one shared tag.
 */
package cz.pelvalin.fortuna.utils.navigation

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.yellowmessenger.ymchat.YMChat
import melnotro.chat.ChatCallback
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
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.OveraskData
import melnotro.results.TopBettor
import melnotro.evlafen.EvlaFenNavigationController
import melnotro.callbacks.Checkable
import melnotro.callbacks.PanelCallback
import melnotro.callbacks.ResultCallback
import melnotro.filter.FilterId
import home.domain.Dismissible
import home.domain.HomeNavigationController
import app.navhost.NavHostFragment as NavigationHostFragment
import app.core.UrlHelper
import app.navigation.Navigator
import melnotro.navigation.Navigation as SportsNavigation
import melnotro.navigation.Navigator as LeaguesNavigator
import melnotro.prematch.PrematchNavigationController
import melnotro.jalvedor.settings.JalvedorView
import melnotro.jalvedor3.JalvedorData
import melnotro.navigation.JalvedorNavigationController
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import app.vegas.LinkTracker
import app.vegas.LoadConfigUseCase as LoadVegasConfiguration
import app.banners.BannerActionListener
import app.jalvedor.history.JalvedorHistoryActions
import melnotro.jalvedor.favorites.AnalyticsTracker
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * Routes the navigation requests of the feature modules to the current activity
 * and its top navigation host fragment.
 */
class ModuleNavigation(
    private val loadVegasConfiguration: LoadVegasConfiguration,
    private val persistenceData: PersistentData,
    private val useJalvedorHistory: Boolean,
) : HomeNavigationController,
    PanelCallback,
    Checkable,
    ResultCallback,
    Dismissible,
    AnalyticsTracker,
    BannerActionListener,
    JalvedorHistoryActions,
    SportsNavigation,
    ChatCallback,
    LinkTracker,
    LeaguesNavigator,
    PrematchNavigationController,
    JalvedorView,
    JalvedorNavigationController,
    EvlaFenNavigationController {
    /**
     * Nearly every route reads this at call time and returns without doing anything while it is
     * null. The exceptions are openLogin(launcher), launchLogin and openWebViewFragment, which
     * work without it.
     */
    var currentActivity: FragmentActivity? = null

    /**
     * Pushed with a null tag. Without a navigation host the call is dropped.
     */
    fun openMarathon() {
        findTopNavigationFragment()?.addFragment(MarathonContainerFragment.newInstance(), null)
    }

    override fun dismiss() = openMarathon()

    fun openAbout() {
        // The elvis return runs while the arguments are evaluated, so launchUri is never called
        // without an activity.
        Navigation.launchUri(currentActivity ?: return, Navigation.aboutUri, null)
    }

    fun openHelp() {
        Navigation.launchUri(currentActivity ?: return, Navigation.helpUri, null)
    }

    /**
     * competitionId may be null and is handed to the leagues container unchanged.
     */
    override fun openPosition(
        sportId: String,
        sportName: String,
        sportType: Int,
        competitionId: String?,
    ) {
        findTopNavigationFragment()?.addFragment(
            PrematchLeaguesContainerFragment.newInstance(sportId, sportName, sportType, competitionId),
            null,
        )
    }

    override fun openSport(sportId: String, sportName: String, resId: Int, filter: String?) =
        openPosition(sportId, sportName, resId, filter)

    override fun openLogin(launcher: ActivityResultLauncher<Intent>) = Navigation.launchUserActivity(launcher)

    /**
     * leagueLabel becomes the competition name and eventId the initial position, eventsUrlPart is
     * null, and leagueName is not passed on.
     */
    override fun openLeague(
        sportId: String,
        leagueId: String,
        leagueName: String,
        leagueLabel: String,
        sportName: String?,
        eventId: Int?,
        filterId: FilterId,
    ) = openCompetitionDetail(sportId, sportName, leagueId, leagueLabel, null, eventId, filterId)

    /**
     * Because of type erasure the cast is not checked at runtime. A launcher of another input type
     * passes this line unchanged.
     */
    @Suppress("UNCHECKED_CAST")
    override fun launchLogin(launcher: ActivityResultLauncher<*>) =
        Navigation.launchUserActivity(launcher as ActivityResultLauncher<Intent>)

    override fun openBranches() {
        Navigation.launchUri(currentActivity ?: return, Navigation.branchesUri, null)
    }

    fun openResponsibleGame() {
        // responsibleGameUri is an okhttp HttpUrl, so it is rebuilt as an Android Uri from its
        // string. It is null when the configuration or its entry is missing, or when the value is
        // not an http or https URL.
        val uri = responsibleGameUri?.let { Uri.parse(it.toString()) } ?: return
        Navigation.openViewUri(currentActivity ?: return, uri)
    }

    fun openEvlaFenOverview() {
        // The open event is logged before the host lookup, so it is recorded even when no overview
        // is pushed.
        Analytics.logEvlaFenOpen(EvlaFenOrigin.SEE_ALL)
        findTopNavigationFragment()?.addFragment(EvlaFenOverviewFragment(), null)
    }

    /**
     * initialFilterId may be null; SearchFragment.create receives it as it is.
     */
    fun openSearch(initialFilterId: FilterId?) {
        findTopNavigationFragment()?.addFragment(SearchFragment.create(initialFilterId), null)
    }

    /**
     * This overload shares the name with openSearch(FilterId), but it opens the string as a URL
     * and not the search screen.
     */
    override fun openSearch(str: String) = openUrl(str)

    override fun onResult(source: FilterId) = openSearch(source)

    fun openScanner() {
        Navigation.launchUri(currentActivity ?: return, Navigation.scannerUri)
    }

    fun openBetBuilder(
        matchId: Int,
        matchName: String,
    ) {
        // The bet builder arguments travel as the bundle of the launched URI.
        Navigation.launchUri(
            currentActivity ?: return,
            Navigation.betBuilderUri,
            BetBuilderFragment.createArguments(matchId, matchName),
        )
    }

    override fun showMessage(i: Int, str: String) = openBetBuilder(i, str)

    fun openNotifications() {
        Navigation.launchUri(currentActivity ?: return, Navigation.notificationsUri, null)
    }

    /**
     * The intent carries the dark-theme setting read from persistenceData at each call, so a
     * changed setting applies the next time the filter opens.
     */
    fun openEvlaFenFilter(mode: EvlaFenFilterActivity.Companion.Mode) {
        val activityContext: Context = currentActivity ?: return
        activityContext.startActivity(
            EvlaFenFilterActivity.createIntent(mode, persistenceData.isDarkThemeEnabled, activityContext),
        )
    }

    /**
     * A deeplink whose host is "browser" opens the registration URL only while KYC registration is
     * enabled. Every other deeplink, or any deeplink with KYC off, is resolved to an intent from
     * the deeplink itself.
     */
    override fun openDeeplink(
        registrationUrl: String,
        deeplink: String,
    ) {
        val uri = Uri.parse(deeplink)
        if (Navigation.isKycRegistrationEnabled() && uri.host == "browser") {
            val context: Context = currentActivity ?: return
            // Here the deeplink's own path and query are not used; only registrationUrl, with UTM
            // parameters added by UrlHelper, is opened.
            Navigation.launchUri(context, Uri.parse(UrlHelper.appendUtmParams(registrationUrl)))
        } else {
            val context: Context = currentActivity ?: return
            // resolveIntent receives no bundle, and the intent goes through startActivitySafely
            // instead of startActivity.
            context.startActivitySafely(Navigation.resolveIntent(context, uri, null))
        }
    }

    fun openUrl(urlString: String) {
        currentActivity?.openUrl(urlString)
    }

    /**
     * If no activity is held, the chat object is created but the chatbot is not started.
     */
    override fun onChatCreated(ymChat: YMChat) {
        currentActivity?.let {
            ymChat.startChatbot(it)
        }
    }

    override fun onUriOpened(uri: Uri) = openWebView(uri)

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
     * The lambda runs popupTickets after the copy, so the slip is offered again with the copied
     * ticket. This only happens when the activity is a NavigationActivity.
     */
    fun copyTicket(ticketId: String) {
        (currentActivity as? NavigationActivity)?.copyTicket(ticketId) {
            popupTickets()
        }
    }

    /**
     * Only MultiNavigationActivity has bottom tabs; with any other activity the call does nothing.
     */
    fun openHomepage() {
        (currentActivity as? MultiNavigationActivity)?.selectBottomTab(R.id.homepage)
    }

    /**
     * This needs a MultiNavigationActivity and a loaded vegas configuration; without either it
     * returns early.
     */
    override fun handleLink(uri: Uri?) {
        val activeActivity = currentActivity as? MultiNavigationActivity ?: return
        val configuration = loadVegasConfiguration.load() ?: return
        // The Play Store package name is tried first, and packageName is used only when that
        // lookup gives no launch intent.
        val intent =
            activeActivity.packageManager.getLaunchIntentForPackage(
                configuration.playStorePackageName.orEmpty(),
            ) ?: activeActivity.packageManager.getLaunchIntentForPackage(
                configuration.packageName.orEmpty(),
            )
        // The link is attached only when both the intent and uri exist. handleIntent is still
        // called when the intent is null.
        if (intent != null && uri != null) {
            intent.data = uri
        }
        activeActivity.handleIntent(intent)
    }

    /**
     * Only an AppCompatActivity is accepted here, while showQuickBetFragment takes any
     * FragmentActivity.
     */
    fun showQuickBet(
        ticketKind: TicketKind,
        sportId: Int,
        stakeAmount: Int,
        ticketId: Double,
        matchInfoMap: Map<*, *>,
    ) {
        val activity = currentActivity as? AppCompatActivity ?: return
        val fragmentManager = activity.supportFragmentManager
        val existingFragment = fragmentManager.findFragmentByTag(TAG_QUICK_BET)
        // This is logged on every call, including calls where the sheet already exists and nothing
        // is added.
        Analytics.logTicketEvent("ticket_quickBet")
        // The tag lookup keeps a second sheet from being added while one is attached.
        if (existingFragment == null) {
            fragmentManager
                .beginTransaction()
                .add(QuickBetFragment.newInstance(ticketKind, sportId, stakeAmount, ticketId, matchInfoMap), TAG_QUICK_BET)
                .commit()
        }
    }

    /**
     * Uses the same banner rules as onBannerAction, so an ftnpl link stays in the app and other
     * strings open as URLs.
     */
    override fun openPage(url: String) {
        openBannerUrl(url)
    }

    /**
     * True when the top navigation host went back within its own stack; false when no navigation
     * host is attached, so the caller closes the screen instead.
     */
    override fun isEnabled(): Boolean = findTopNavigationFragment()?.popChildBackStack() == true

    /**
     * Null when the activity has no navigation host.
     */
    val topChildFragment: Fragment?
        get() = findTopNavigationFragment()?.topChildFragment

    /**
     * Both ticket arena routes use the "evlafen" tag and differ only in the value passed to
     * newInstance.
     */
    fun openEvlaFenHistory() {
        findTopNavigationFragment()?.addFragment(
            EvlaFenOverviewFragment.newInstance(2),
            "evlafen",
        )
    }

    /**
     * Pushes the overview with 0, whereas openEvlaFenHistory passes 2.
     */
    override fun openEvlaFen() {
        findTopNavigationFragment()?.addFragment(
            EvlaFenOverviewFragment.newInstance(0),
            "evlafen",
        )
    }

    fun openLiveOverview(sportId: String) {
        findTopNavigationFragment()?.addFragment(LiveOverviewContainerFragment.newInstance(sportId), null)
    }

    override fun openSection(str: String) = openLiveOverview(str)

    fun openLiveDetail(
        matchId: String,
        biosportsId: String?,
    ) {
        // the live lists hand over the live event's id (kind letter, site, match id)
        findTopNavigationFragment()?.addFragment(
            LiveDetailContainerFragment.newInstanceFromEventId(matchId, biosportsId),
            null,
        )
    }

    override fun trackEvent(name: String, value: String) = openLiveDetail(name, value)

    /**
     * sportId is passed in the biosportsId slot of openLiveDetail.
     */
    override fun navigateToLiveMatch(liveId: String, sportId: String?) = openLiveDetail(liveId, sportId)

    override fun openQuickBet(ticketKind: TicketKind, tipId: Int, info: Int, value: Double, matchInfoMap: Map<String, Any?>) =
        showQuickBet(ticketKind, tipId, info, value, matchInfoMap)

    fun openEvent(
        eventId: String,
        competitionName: String?,
        eventsUrlPart: String?,
    ) {
        openMatchDetail(eventId, competitionName, eventsUrlPart)
    }

    override fun trackAction(name: String, value: String, label: String) = openEvent(name, value, label)

    override fun openWebView(str: String, str2: String, str3: String) = openMatchDetail(str, str2, str3)

    /**
     * origin may be null and is forwarded to the profile fragment unchanged.
     */
    fun openTopBettor(
        topBettor: TopBettor,
        origin: EvlaFenOrigin?,
    ) {
        findTopNavigationFragment()?.addFragment(EvlaFenUserProfileFragment.newInstance(topBettor, origin), null)
    }

    override fun navigateToUser(topBettor: TopBettor, origin: EvlaFenOrigin?) = openTopBettor(topBettor, origin)

    override fun openFilter(mode: EvlaFenFilterActivity.Companion.Mode) = openEvlaFenFilter(mode)

    // A tipster's empty list leads to the sports offer; the arena's screen on top tells whether its scope stays open.
    override fun openSportsBetting() {
        (currentActivity as? MultiNavigationActivity)?.selectBottomTab(R.id.prematch)
    }

    override fun createFragment(): Fragment? = findTopNavigationFragment()?.topChildFragment

    // A shared ticket is copied onto the slip as a ticket of the history is (copyTicket).
    override fun navigateToCopy(jalvedorId: String) = copyTicket(jalvedorId)

    // A shared ticket opens as a ticket of the history does, by its id and hash code (openTicket).
    override fun navigateToTicket(jalvedorId: String, hashCode: String, showUserInfo: Boolean) =
        openTicket(jalvedorId, hashCode, showUserInfo)

    /**
     * The URI is built from the "myaccount" path through Navigation.buildUri.
     */
    fun openMyAccount() {
        Navigation.launchUri(currentActivity ?: return, Navigation.buildUri("myaccount"))
    }

    override fun onCancel() = openMyAccount()

    /**
     * Unlike openLogin(launcher), this starts the user activity from the current activity and gets
     * no result back.
     */
    fun openLogin() {
        Navigation.openUserActivity(currentActivity ?: return)
    }

    override fun retry() = openLogin()

    /**
     * The web view is given a URL key, not a URL.
     */
    fun openCareers() {
        Navigation.openWebView(
            currentActivity ?: return,
            WebViewFragment.createUrlKeyArgs("careers"),
        )
    }

    /**
     * Same user activity as openLogin, with the flag true and the "biometrics.login.request" value
     * added.
     */
    fun openBiometricsLogin() {
        Navigation.openUserActivity(
            currentActivity ?: return,
            true,
            "biometrics.login.request",
        )
    }

    fun openForgotPassword() {
        Navigation.openWebView(currentActivity ?: return, WebViewFragment.createUrlKeyArgs("forgottenPassword"))
    }

    /**
     * The URL comes from the configuration's external URLs. A missing configuration or entry opens
     * nothing.
     */
    fun openTermsAndConditions() {
        val url = ConfigurationManager.configuration?.getExternalUrl("termsAndConditions") ?: return
        Navigation.browserUrlAllowed(currentActivity ?: return, url)
    }

    /**
     * Same path as openTermsAndConditions, with the "agreement" entry.
     */
    fun openPrivacyPolicy() {
        val url = ConfigurationManager.configuration?.getExternalUrl("agreement") ?: return
        Navigation.browserUrlAllowed(currentActivity ?: return, url)
    }

    /**
     * The result goes back to the given fragment under request code 667. The web view arguments
     * use 2, where openWebView uses 1.
     */
    fun openWebViewFragment(
        fragment: Fragment,
        url: String,
    ) {
        Navigation.startWebView(fragment, WebViewFragment.createUrlArgs(url, 2), 667)
    }

    /**
     * overlay takes no part in choosing the screen.
     */
    fun openTicket(
        id: String,
        hashedNumber: String,
        overlay: Boolean,
    ) {
        // A blank hashed number falls back to the id-based ticket detail even when jalvedor history
        // is on.
        if (useJalvedorHistory && hashedNumber.isNotBlank()) {
            // For example, with useJalvedorHistory true and hashedNumber "abc", the history
            // fragment opens. With hashedNumber "  ", the id-based detail opens instead.
            findTopNavigationFragment()?.addFragment(JalvedorHistoryFragment.newInstance(hashedNumber), null)
        } else {
            findTopNavigationFragment()?.addFragment(
                TicketDetailBaseFragment.newInstance(TicketKind.MAIN, id, null),
                null,
            )
        }
    }

    /**
     * The design flag is read on each call, so switching it changes the next match screen that
     * opens.
     */
    fun openMatchDetail(
        matchId: String,
        competitionId: String?,
        eventsUrlPart: String?,
    ) {
        // Without a host, neither fragment is created.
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
        navigationHost.addFragment(fragment, null)
    }

    /**
     * The new design receives the preselected filter and the old one receives the competition
     * name. Neither branch receives eventsUrlPart or initialPosition.
     */
    fun openCompetitionDetail(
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
                // (its league is not known here; the fragment takes the sport's name last)
                CompetitionDetailFragment.newInstance(
                    sportId,
                    null,
                    competitionId,
                    competitionName,
                    sportName,
                )
            }
        navigationHost.addFragment(fragment, null)
    }

    /**
     * Forwarded only when the activity is a NavigationActivity.
     */
    fun submitOveraskData(overaskData: OveraskData) {
        (currentActivity as? NavigationActivity)?.submitOveraskData(overaskData)
    }

    /**
     * Forwarded only when the activity is a NavigationActivity.
     */
    fun submitJalvedorTemplate(jalvedorTemplateData: JalvedorTemplateData) {
        (currentActivity as? NavigationActivity)?.submitJalvedorTemplate(jalvedorTemplateData)
    }

    override fun openRecreateJalvedor(jalvedorTemplateData: JalvedorTemplateData) = submitJalvedorTemplate(jalvedorTemplateData)

    override fun openRecreateOverask(overaskData: OveraskData) = submitOveraskData(overaskData)

    /**
     * Both arguments are ignored; this opens the same overview as openEvlaFen.
     */
    override fun openEvlaFenShare(jalvedor: JalvedorData, overaskData: OveraskData) {
        openEvlaFen()
    }

    override fun applySettings(data: OveraskData) = submitOveraskData(data)
    override fun onStake(data: JalvedorTemplateData) = submitJalvedorTemplate(data)
    override fun openFragment(fragment: Fragment, tag: String) = openWebViewFragment(fragment, tag)
    override fun clearSelection() = popupTickets()
    override fun reset2() = openHomepage()

    /**
     * Chooses the screen by the same rule as openTicket.
     */
    fun openTicketDetail(
        id: String,
        hashedNumber: String,
    ) {
        if (useJalvedorHistory && hashedNumber.isNotBlank()) {
            findTopNavigationFragment()?.addFragment(JalvedorHistoryFragment.newInstance(hashedNumber), null)
        } else {
            findTopNavigationFragment()?.addFragment(
                TicketDetailBaseFragment.newInstance(TicketKind.MAIN, id, null),
                null,
            )
        }
    }

    /**
     * itemName is used as the hashed number, so a blank itemName opens the id-based ticket detail.
     */
    override fun selectItem(itemId: String, itemName: String) = openTicketDetail(itemId, itemName)

    override fun reset() = openHomepage()

    /**
     * If there is no activity, or the scanner URI resolves to no intent, the launcher is never
     * launched.
     */
    fun openScannerForResult(launcher: ActivityResultLauncher<Intent>) {
        // This uses the caller's launcher for the result; the intent is resolved against the current
        // activity.
        launcher.launch(Navigation.resolveIntent(currentActivity ?: return, Navigation.scannerUri, null) ?: return)
    }

    /**
     * The Android Uri is passed as its string, with 1 as the second web view argument.
     */
    fun openWebView(url: Uri) {
        Navigation.openWebView(
            currentActivity ?: return,
            WebViewFragment.createUrlArgs(url.toString(), 1),
        )
    }

    /**
     * Only a NavigationActivity is asked; it decides whether it has data to show.
     */
    fun popupTickets() {
        (currentActivity as? NavigationActivity)?.popupTicketsIfDataAvailable()
    }

    /**
     * Only the fragment route receives args. The launchUri fallback opens the bare URI.
     */
    override fun openWithArguments(
        url: String,
        args: Bundle?,
    ) {
        val uri = Uri.parse(url) ?: return
        if (uri.scheme == "ftnvegaspl") {
            handleLink(uri)
        } else {
            val fragment = Navigation.resolveFragment(uri, args)
            // When a fragment resolves but the activity is not a Navigator, nothing opens and
            // launchUri is not tried.
            if (fragment != null) {
                (currentActivity as? Navigator)?.navigate(fragment, uri.host)
            } else {
                Navigation.launchUri(currentActivity ?: return, uri)
            }
        }
    }

    /**
     * trackMetric and trackWithdrawal differ only in the ticket kind, LIVE here and MAIN below.
     */
    override fun trackMetric(
        sportId: Int,
        stakeAmount: Int,
        ticketId: Double,
        competitionId: Map<*, *>?,
    ) {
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
     * fallback opens an ftnpl link through the app's own link handling, any other string as a url.
     */
    override fun onBannerAction(value: String) = openBannerUrl(value)

    /**
     * Each callback reads currentActivity or the host when it runs, while the fallback uses the
     * activity captured at entry.
     */
    fun openBannerUrl(urlString: String) {
        val activity = currentActivity ?: return
        // in the old design a link to a tab selects the tab and still falls to the fallback, which then opens nothing
        var tabSelected = false
        Navigation.bannerUriCheck(
            activity,
            Uri.parse(urlString),
            { fragment ->
                findTopNavigationFragment()?.addFragment(fragment, null)
            },
            { tab -> tabSelected = (currentActivity as? MultiNavigationActivity)?.selectBottomTab(tab) != null },
            { if (!tabSelected) Uri.parse(urlString).let { if (it.scheme.equals("ftnpl", true)) Navigation.launchUri(activity, it) else openUrl(urlString) } },
        )
    }

    /**
     * Recomputed from the current configuration on every read, with no caching.
     */
    val responsibleGameUri: HttpUrl?
        get() =
            ConfigurationManager.configuration
                ?.getExternalUrl("responsibleGameExternal")
                ?.let { it.toHttpUrlOrNull() }

    // The navigation host that was added last to the current activity.
    private fun findTopNavigationFragment(): NavigationHostFragment? =
        currentActivity
            ?.supportFragmentManager
            ?.fragments
            ?.filterIsInstance<NavigationHostFragment>()
            ?.lastOrNull()

    /**
     * Unlike showQuickBet, this logs no analytics event and accepts a nullable match map.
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
        // The tag is the same one showQuickBet uses, so a sheet from either path keeps this one
        // from adding another.
        if (fragmentManager.findFragmentByTag(TAG_QUICK_BET) == null) {
            fragmentManager
                .beginTransaction()
                .add(QuickBetFragment.newInstance(ticketKind, sportId, stakeAmount, ticketId, competitionId), TAG_QUICK_BET)
                .commit()
        }
    }

    companion object {
        /**
         * One tag for both quick bet paths lets each one find a sheet added by the other.
         */
        private const val TAG_QUICK_BET = "QuickBet"
    }
}
