/*
 * Routes app links and web links to screens. resolveIntent turns a URI into an Intent for the
 * activity that will host it, resolveFragment turns the same URI into the fragment shown inside
 * that host, and liveDataForScheme wraps the chosen Intent in an already-set LiveData. Links with
 * the ftnpl scheme are built by buildUri and dispatched by scheme, then host, then path segment
 * count; http and https links open an in-app ticket screen, a web view or an external viewer
 * depending on host and path. Many branches choose between two fragments by
 * persistentData.isNewDesign() or by Boolean feature flags that are fetched from Koin on each
 * call.
 */
package cz.pelvalin.fortuna.utils.navigation

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import cz.pelvalin.fortuna.activities.AccountModalActivity
import cz.pelvalin.fortuna.activities.MultiNavigationActivity
import cz.pelvalin.fortuna.activities.SingleNavigationActivity
import cz.pelvalin.fortuna.fragments.AboutFragment
import cz.pelvalin.fortuna.fragments.BarCodeFragment
import cz.pelvalin.fortuna.fragments.MapFragment
import cz.pelvalin.fortuna.fragments.MissingTranslationsFragment
import cz.pelvalin.fortuna.fragments.NotificationSettingsFragment
import cz.pelvalin.fortuna.fragments.ResponsibleGamingFragment
import cz.pelvalin.fortuna.fragments.SsbtCreditslipDepositFragment
import cz.pelvalin.fortuna.fragments.TicketCheckFragment
import cz.pelvalin.fortuna.fragments.TicketListFragment
import cz.pelvalin.fortuna.fragments.TicketsFragment
import cz.pelvalin.fortuna.fragments.account.AccountOverviewFragment
import cz.pelvalin.fortuna.fragments.account.SingleTicketDetailFragment
import cz.pelvalin.fortuna.fragments.base.NavigationFragment
import cz.pelvalin.fortuna.fragments.contacts.ContactFormFragment
import cz.pelvalin.fortuna.fragments.contacts.ContactUsFragment
import cz.pelvalin.fortuna.fragments.esports.EsportsFragment
import cz.pelvalin.fortuna.fragments.forum.BaseForumFragment
import cz.pelvalin.fortuna.fragments.forum.ForumFragment
import cz.pelvalin.fortuna.fragments.forum.TicketPickerFragment
import cz.pelvalin.fortuna.fragments.home.HomePageContainerFragment
import cz.pelvalin.fortuna.fragments.home.HomePageFragment
import cz.pelvalin.fortuna.fragments.home.SearchFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailContainerFragment
import cz.pelvalin.fortuna.fragments.live.LiveDetailFragment
import cz.pelvalin.fortuna.fragments.live.LiveOverviewContainerFragment
import cz.pelvalin.fortuna.fragments.live.LiveOverviewFragment
import cz.pelvalin.fortuna.fragments.live.StreamOverviewFragment
import cz.pelvalin.fortuna.fragments.markets.MatchDetailFragment
import cz.pelvalin.fortuna.fragments.menu.MenuContainerFragment
import cz.pelvalin.fortuna.fragments.prematch.CompetitionDetailContainerFragment
import cz.pelvalin.fortuna.fragments.prematch.CompetitionDetailFragment
import cz.pelvalin.fortuna.fragments.prematch.FavouriteFragment
import cz.pelvalin.fortuna.fragments.prematch.FilterAnalysesFragment
import cz.pelvalin.fortuna.fragments.prematch.FilterLeaguesFragment
import cz.pelvalin.fortuna.fragments.prematch.FilterSportsFragment
import cz.pelvalin.fortuna.fragments.prematch.PrematchDetailFragment
import cz.pelvalin.fortuna.fragments.prematch.PrematchSportsContainerFragment
import cz.pelvalin.fortuna.fragments.prematch.SportFilteredMatchesFragment
import cz.pelvalin.fortuna.fragments.ticket.combined.JalvedorFragment
import cz.pelvalin.fortuna.fragments.evlaFen.EvlaFenOverviewFragment
import cz.pelvalin.fortuna.fragments.ticketHistory.JalvedorHistoryContainerFragment
import cz.pelvalin.fortuna.fragments.vegas.VegasCrossSellFragment
import cz.pelvalin.fortuna.fragments.vegas.VegasInstallationInstructionsFragment
import cz.pelvalin.fortuna.fragments.webview.BetBuilderFragment
import cz.pelvalin.fortuna.fragments.webview.NativeFormWebViewFragment
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.isFtnplUri
import cz.pelvalin.fortuna.model.account.BettingHistoryFilter
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.configuration.ConfigurationExtensionsKt
import cz.pelvalin.fortuna.model.live.LiveEventTreeItem
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.startActivityForResultSafely
import cz.pelvalin.fortuna.utils.startActivitySafely
import fortuna.core.jalvedor.model.jalvedor.TicketOrigin
import fortuna.core.config.data.Configuration
import fortuna.core.config.data.RemoteConfigRepository
import fortuna.core.log.FortunaLogger
import fortuna.core.ticket.data.TicketKind
import fortuna.feature.prematch.presentation.model.PageType
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import app.jalvedor.filters.FilterRepository
import app.core.ServiceAvailabilityChecker
import app.core.UrlHelper
import app.navigation.DeepLinkHandler
import melnotro.filter.FilterId
import melnotro.network.SessionTransferHelper
import androidx.lifecycle.MutableLiveData
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.Locale

/**
 * Singleton that holds all routing. As a KoinComponent, its by inject() fields resolve on first
 * access, while kycRegistrationEnabled calls get() during initialization, so the Koin graph must
 * already be started when Navigation is first touched.
 */
@Suppress("TooManyFunctions")
object Navigation : KoinComponent {

    /**
     * Allowed schemes of URLs opened through the browser deep link
     */
    val webSchemes = setOf("http", "https")

    /**
     * Values that mean favorite in deep link paths and filters
     */
    val favoriteKeys = setOf("favorite", "favourite", "FAVORITE")

    /**
     * Query pair status=PREPARED. It must stay above preparedTicketHistoryUri, because object
     * properties initialize top to bottom and that URI reads this pair while it is being built.
     */
    private val preparedStatus = "status" to "PREPARED"

    val preparedTicketHistoryUri =
        buildUri("myaccount", "tickethistory", mapOf(preparedStatus))
    /**
     * Each of these URIs carries only a host, plus a path for the history links, and each host has
     * its own branch in resolveFragment.
     */
    val ticketHistoryUri = buildUri("myaccount", "tickethistory")
    /**
     * evlafen and evlafen_afterbet open the same fragment but log different origins. Both resolve
     * to null while remote config is missing or has the feature off.
     */
    val evlaFenUri = buildUri("evlafen")
    val evlaFenAfterBetUri = buildUri("evlafen_afterbet")
    val helpUri = buildUri("help")
    val branchesUri = buildUri("branches")
    val contactUsUri = buildUri("contactus")
    val notificationsUri = buildUri("notifications")
    val aboutUri = buildUri("about")
    val scannerUri = buildUri("scanner")
    val missingTranslationsUri = buildUri("missingtranslations")
    val betBuilderUri = buildUri("betbuilder")
    /**
     * Read once, when the object initializes, so later changes to this binding are not seen. The
     * other flags in this object are fetched on every call.
     */
    private val kycRegistrationEnabled: Boolean = get(named("feature_kyc_registration"))

    /**
    Returns true if toggle for KYC registration process is enabled.
     */
    fun isKycRegistrationEnabled() = kycRegistrationEnabled

    val ticketPickerUri = buildUri("ticketpicker")

    private val responsibleGamingUri = buildUri("responsiblegaming")

    val userRepository: UserRepository by inject()

    /**
     * Nullable, and every reader guards it with ?. When it is absent, openRegistration returns
     * early and the old ticket history treats simple tickets as not allowed.
     */
    val configuration: Configuration? by inject<Configuration>()

    val remoteConfigRepository: RemoteConfigRepository by inject()

    /**
     * Only isGoogleServicesAvailable is read, in liveDataForHost, to pick the host activity for
     * branches and notifications links.
     */
    val featureFlags: ServiceAvailabilityChecker by inject()

    /**
     * Supplies isNewDesign(), which each paired fragment factory below checks on every call.
     */
    private val persistentData: PersistentData by inject()

    fun buildUri(
        host: String,
        path: String? = null,
        params: Map<String, String>? = null,
    ): Uri {
        val builder = Uri.Builder()
            .scheme("ftnpl")
            .authority(host)
        if (path != null) {
            builder.path(path)
        }
        if (params != null) {
            params.forEach { (k, v) -> builder.appendQueryParameter(k, v) }
        }
        return builder.build()
    }

    /**
     * Returns false only when resolveIntent yields no Intent, for example for an unknown scheme.
     * True means an Intent was resolved and handed to startActivitySafely.
     */
    fun launchUri(context: Context, uri: Uri, options: Bundle? = null): Boolean {
        val intent = resolveIntent(context, uri, options)
        if (intent != null) {
            context.startActivitySafely(intent)
            return true
        }
        return false
    }

    /**
     * The result returns through the caller's registered launcher. The two variants below go
     * through startActivityForResult with REQUEST_CODE_LOGIN instead.
     */
    fun launchUserActivity(
        launcher: ActivityResultLauncher<Intent>,
        registration: Boolean? = null,
        url: String? = null,
    ) {
        val loginIntent = userRepository.createLoginIntent(registration, url)
        launcher.launch(loginIntent)
    }

    fun openUserActivity(
        context: Activity,
        registration: Boolean? = null,
        url: String? = null,
    ) {
        val loginIntent = userRepository.createLoginIntent(registration, url)
        context.startActivityForResult(loginIntent, REQUEST_CODE_LOGIN)
    }

    fun openUserFragment(
        fragment: Fragment,
        registration: Boolean? = null,
        url: String? = null,
    ) {
        val loginIntent = userRepository.createLoginIntent(registration, url)
        fragment.startActivityForResult(loginIntent, REQUEST_CODE_LOGIN)
    }

    /**
     * Passes null for both login options and sets the URL as the extra-url-key extra directly, not
     * through createLoginIntent's url parameter. A null url leaves the extra unset.
     */
    fun openUserFragmentWithUrl(
        fragment: Fragment,
        url: String?,
    ) {
        val loginIntent = userRepository.createLoginIntent(null, null)
        if (url != null) {
            loginIntent.putExtra("extra-url-key", url)
        }

        fragment.startActivityForResult(loginIntent, REQUEST_CODE_LOGIN)
    }

    /**
     * The webview host has no branch of its own in resolveIntent, so it falls to the default
     * branch and opens SingleNavigationActivity with the given options. The result is the Boolean
     * from startActivityForResult.
     */
    fun launchWebView(
        activity: Activity,
        options: Bundle,
        requestCode: Int,
    ) = startActivityForResult(
        activity,
        buildUri("webview"),
        options,
        requestCode,
    )

    /**
     * Sets only ticketid. The link resolves through resolveIntent's default branch to
     * SingleNavigationActivity, and resolveFragment then opens SingleTicketDetailFragment from it.
     */
    private fun ticketPreviewUri(ticketId: String): Uri = Uri.Builder()
        .scheme("ftnpl")
        .authority("ticketpreview")
        .appendQueryParameter("ticketid", ticketId)
        .build()

    /**
     * Encodes the kind as its first letter. resolveFragment's ticket branch reverses this with
     * TicketKind.byFirstLetter and falls back to COMBINED when that returns null.
     */
    private fun ticketsDeepLink(ticketKind: TicketKind): Uri = Uri.Builder()
        .scheme("ftnpl")
        .authority("ticket")
        .appendQueryParameter("kind", ticketKind.firstLetter.toString())
        .build()

    /**
     * Returns null when no Intent resolves, otherwise Unit after the fragment starts it for a
     * result.
     */
    fun startVegasInstructions(fragment: Fragment, requestCode: Int): Unit? =
        startFragmentForResult(fragment, requestCode, buildUri("vegasinstructions"))

    /**
     * With KYC on, opens the in-app web view keyed "registration" with urlType 3. Otherwise it
     * takes the registration URL from configuration and launches it, returning silently when
     * configuration or the URL is null. An http(s) URL from configuration goes through
     * resolveWebIntent.
     */
    fun openRegistration(context: Context) {
        if (kycRegistrationEnabled) {
            val arguments =
                WebViewFragment.createUrlKeyArgs("registration", urlType = 3)
            openWebView(context, arguments)
        } else {
            val registrationUrl = configuration?.let { ConfigurationExtensionsKt.getWebViewUrl(it, "registration") }
                ?: return
            val registrationUri =
                Uri.parse(registrationUrl)
            launchUri(context, registrationUri)
        }
    }

    fun openMyAccount(context: Context) = launchUri(context, buildUri("myaccount"))

    fun openContactUs(context: Context) = launchUri(context, buildUri("contactus"))

    fun openVegas(context: Context) = launchUri(context, buildUri("vegas"))

    fun openTickets(context: Context, ticketKind: TicketKind) =
        launchUri(context, ticketsDeepLink(ticketKind))

    /**
     * Starts the app again from its launcher screen, which loads the configuration, and clears the
     * task so no screen stays behind it.
     */
    fun openConfigurationScreen(context: Context) {
        // Returns without doing anything when the package has no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        // NEW_TASK lets a non-Activity context start the activity. Combined with CLEAR_TASK, it
        // clears the existing task before the launcher screen starts.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivitySafely(intent)
    }

    /**
     * The link as the main screen receives it when no screen of its own was resolved for it.
     */
    fun toEmptyDeeplink(uri: Uri): String = uri.toString()

    /**
     * Opens the system details screen for this package, addressed by a package:<packageName> URI.
     */
    fun openAppSettings(context: Context) {
        val intent = Intent().apply {
            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            data = Uri.fromParts("package", context.packageName, null)
        }
        context.startActivitySafely(intent)
    }

    fun openTicketPreview(context: Context, ticketId: String) =
        launchUri(context, ticketPreviewUri(ticketId))

    fun openWebView(context: Context, options: Bundle) = launchUri(context, buildUri("webview"), options)

    /**
     * Skips resolveIntent, so no host switch, ticket-link check or browser handling applies to the
     * URI.
     */
    fun openViewUri(context: Context, uri: Uri) {
        context.startActivitySafely(Intent(Intent.ACTION_VIEW, uri))
    }

    fun startWebView(fragment: Fragment, options: Bundle, requestCode: Int): Unit? {
        val uri = buildUri("webview")
        return startFragmentForResult(fragment, requestCode, uri, options)
    }

    /**
     * requireContext throws if the fragment is not attached, so call this only while it is
     * attached. It returns null when resolveIntent gives no Intent, so callers can tell that case
     * from a started one.
     */
    fun startFragmentForResult(
        fragment: Fragment,
        requestCode: Int,
        uri: Uri,
        options: Bundle? = null,
    ): Unit? {
        val intent = resolveIntent(fragment.requireContext(), uri, options) ?: return null
        fragment.startActivityForResult(intent, requestCode)
        return Unit
    }

    /**
     * Same resolution as launchUri, but the result comes back to the activity's onActivityResult
     * under requestCode.
     */
    fun startActivityForResult(
        activity: Activity,
        uri: Uri,
        options: Bundle?,
        requestCode: Int,
    ): Boolean {
        val resolved = resolveIntent(activity, uri, options)
        return if (resolved != null) {
            activity.startActivityForResultSafely(resolved, requestCode)
            true
        } else {
            false
        }
    }

    /**
     * Ticket preview links on the site's host stay in the app: the host must end with the checked
     * domain and the path must contain either preview fragment. These go to
     * SingleNavigationActivity; every other http(s) link becomes an external ACTION_VIEW Intent.
     */
    private fun resolveWebIntent(context: Context, uri: Uri, options: Bundle?): Intent = if (uri.host?.endsWith("efortuna.pl") == true &&
        (uri.path?.contains("/pl/strona_glowna/nahled_tiketu/") == true || uri.path?.contains("/nahled-tiketu") == true)
    ) {
        val intent = SingleNavigationActivity.createIntent(context, uri, options)
        intent
    } else {
        Intent(Intent.ACTION_VIEW, uri)
    }

    fun resolveIntent(context: Context, uri: Uri, options: Bundle?): Intent? {
        return when (uri.scheme?.lowercase(Locale.getDefault())) {
            "http", "https" -> resolveWebIntent(context, uri, options)
            "ftnpl" ->
                when (uri.host) {
                    "myaccount" ->
                        when {
                            // Ticket history opens in SingleNavigationActivity rather than the
                            // account modal.
                            uri.path?.contains("tickethistory") == true -> {
                                SingleNavigationActivity.createIntent(context, uri, options)
                            }
                            else -> {
                                AccountModalActivity.createIntent(
                                    context,
                                    if (uri.path.isNullOrBlank()) {
                                        null
                                    } else {
                                        uri
                                    },
                                    options,
                                )
                            }
                        }
                    "bonuses" ->
                        AccountModalActivity.createIntent(context, uri, options)
                    "login" -> {
                        // Only the username query parameter is forwarded; the link's other
                        // parameters are dropped.
                        userRepository.createLoginIntent(null, null, uri.getQueryParameter("username"))
                    }
                    "browser" -> browserIntent(uri)
                    else -> {
                        SingleNavigationActivity.createIntent(context, uri, options)
                    }
                }
            else -> null
        }
    }

    /**
     * Unknown tab IDs fall back to the home fragment. The home and prematch factories are declared
     * nullable, so this can return null.
     */
    fun fragmentForTab(@IdRes tabId: Int): NavigationFragment? =
        when (tabId) {
            R.id.account -> AccountOverviewFragment.newInstance()
            R.id.community -> ForumFragment.newInstanceWithForum("main", null)
            R.id.homepage -> homeFragment()
            R.id.live -> liveOverviewFragment()
            R.id.menu -> MenuContainerFragment.newInstance()
            R.id.prematch -> prematchSportsFragment()
            R.id.tickets -> ticketsFragment()
            else -> homeFragment()
        }

    /**
     * The feature_jalvedor_history_list flag is fetched on each call. The same flag also chooses
     * the history screen in myAccountFragment and the picker screen in resolveFragment.
     */
    fun ticketsFragment(): NavigationFragment = if (get<Boolean>(named("feature_jalvedor_history_list"))) {
        JalvedorHistoryContainerFragment.create(null, null)
    } else {
        TicketListFragment.newInstance()
    }

    fun analysesFragment(matchId: String): Fragment? {
        val uri = Uri.Builder()
            .scheme("ftnpl")
            .authority("prematch")
            .appendPath("analyses")
            .appendPath(matchId)
            .build()
        return resolveFragment(uri)
    }

    fun browserUrlAllowed(context: Context, url: String): Boolean {
        val uri = buildUri("browser").buildUpon().appendQueryParameter("url", url).build()
        return launchUri(context, uri)
    }

    /**
     * Returns null when the link has no url parameter, or when the URL after
     * UrlHelper.appendUtmParams has no scheme in webSchemes. That check is case-sensitive, so
     * HTTPS is rejected. The return inside let exits browserIntent itself. An app_switch event
     * with destination=web is logged whenever an Intent is built, before anyone starts it.
     */
    private fun browserIntent(uri: Uri): Intent? = uri.getQueryParameter("url")?.let { url ->
        val targetUri = Uri.parse(UrlHelper.appendUtmParams(url))
        if (targetUri?.scheme == null || !webSchemes.contains(targetUri.scheme)) {
            return null
        }
        var destination = targetUri
        // The session transfer flag is read from the deep link itself, not from the target URL
        val shouldTransferSession = uri.getQueryParameter("transferSession")?.toBoolean() ?: false

        // Session transfer is only applied to hosts that isEfortunaHost accepts. Other hosts open
        // unchanged even when transferSession=true.
        if (shouldTransferSession && isEfortunaHost(destination)) {
            destination = SessionTransferHelper.INSTANCE.buildSessionTransferUri(destination)
        }
        Intent(
            Intent.ACTION_VIEW,
            destination,
        ).also {
            val bundle = Bundle().apply { putString("destination", "web") }
            Analytics.logEvent("app_switch", bundle)
        }
    }

    /**
     * LiveData form used by liveDataForHost. Unlike browserIntent, it reads transferSession from
     * the target URL's own query and logs no analytics event. It returns null for a null parsed
     * URI or a scheme outside webSchemes.
     */
    private fun browserLiveData(uri: Uri): LiveData<Intent>? {
        val targetUri = Uri.parse(UrlHelper.appendUtmParams(uri.getQueryParameter("url")))
        if (targetUri == null) {
            return null
        }
        val intentLiveData = MutableLiveData<Intent>()
        val scheme = targetUri.scheme
        if (scheme == null || !webSchemes.contains(scheme)) {
            return null
        }
        val shouldTransferSession = targetUri.getQueryParameter("transferSession")?.toBoolean() ?: false
        val destination = if (shouldTransferSession && isEfortunaHost(targetUri)) {
            SessionTransferHelper.INSTANCE.buildSessionTransferUri(targetUri)
        } else {
            targetUri
        }
        intentLiveData.value = Intent(Intent.ACTION_VIEW, destination)
        return intentLiveData
    }

    /**
     * Lowercases with the ROOT locale and accepts the bare domain or any dotted subdomain. A host
     * that only ends with the same letters, without the dot, is rejected, and a null host gives
     * false.
     */
    private fun isEfortunaHost(uri: Uri): Boolean {
        val host = uri.host?.lowercase(Locale.ROOT) ?: return false
        return host == "efortuna.pl" || host.endsWith(".efortuna.pl")
    }

    /**
     * Only the first path segment is read. "form" opens the contact form preselected with options'
     * EXTRA_PRESELECTED string, which is null without options. Anything else, including no path,
     * opens the contact overview.
     */
    private fun contactFragment(
        uri: Uri,
        options: Bundle?,
    ): Fragment =
        when (uri.pathSegments.getOrNull(0)) {
            "form" ->
                ContactFormFragment.createPreselected(
                    options?.getString(EXTRA_PRESELECTED),
                )
            else -> ContactUsFragment.create()
        }

    private fun myAccountFragment(uri: Uri): Fragment {
        val pathSegments = uri.pathSegments
        if (pathSegments.isEmpty()) {
            return AccountOverviewFragment.newInstance()
        }
        return when (pathSegments[0]) {
            "tickethistory" -> {
                if (get<Boolean>(named("feature_jalvedor_history_list"))) {
                    JalvedorHistoryContainerFragment.create(
                        FilterRepository.JalvedorFilters.Companion.parse(uri),
                        null,
                    )
                } else {
                    // A missing configuration or ticket section counts as simple tickets not
                    // allowed.
                    val simpleTicketsAllowed =
                        configuration?.ticket?.simpleEnabled ?: false
                    TicketListFragment.newInstance(
                        BettingHistoryFilter.createBettingHistoryFilter(
                            uri,
                            simpleTicketsAllowed,
                        ),
                        EXTRA_ORIGIN_PLACED_TICKET,
                    )
                }
            }
            "fortunacard" -> {
                WebViewFragment.newInstanceForKey("fortunaCard")
            }
            else -> {
                AccountOverviewFragment.newInstance(pathSegments[0])
            }
        }
    }

    /**
     * Both variants receive the same optional filter.
     */
    private fun prematchSportsFragment(filter: String? = null): NavigationFragment? =
        if (persistentData.isNewDesign()) {
            PrematchSportsContainerFragment.newInstance(filter)
        } else {
            FilterSportsFragment.newInstance(filter)
        }

    /**
     * The new-design container ignores filter; only the old overview receives it.
     */
    fun liveOverviewFragment(filter: String? = null): NavigationFragment =
        if (persistentData.isNewDesign()) {
            LiveOverviewContainerFragment.newInstance()
        } else {
            LiveOverviewFragment.newInstance(filter)
        }

    /**
     * The LiveData already holds its value, so an observer gets the Intent as soon as it becomes
     * active.
     */
    fun singleActivityLiveData(
        context: Context,
        uri: Uri,
        options: Bundle?,
    ): LiveData<Intent>? {
        return intentLiveData(SingleNavigationActivity.createIntent(context, uri, options))
    }

    fun multiNavigationLiveData(
        context: Context,
        uri: Uri,
        options: Bundle?,
    ): LiveData<Intent>? {
        return intentLiveData(MultiNavigationActivity.createIntent(context, uri, options))
    }

    /**
     * Exactly one segment names the forum and takes a ticket list from options. Any other count,
     * including none, opens the forum described by options when they carry forum args, and the
     * main forum otherwise.
     */
    fun forumFragment(
        uri: Uri,
        options: Bundle?,
    ): Fragment {
        val path = uri.pathSegments
        return when (path.size) {
            // Query is ftnpl://forum/TAG
            1 -> ForumFragment.newInstanceWithForum(path[0], options?.getParcelableArrayList(EXTRA_TICKETS))
            else -> {
                if (options != null && BaseForumFragment.forumArgs.hasForumArgs(options)) {
                    ForumFragment.newInstance(options)
                } else {
                    ForumFragment.newInstanceWithForum("main", null)
                }
            }
        }
    }

    /**
     * One path segment opens either the stream list or the detail of that match id, converted to
     * an event id. Any other segment count opens the live overview.
     */
    fun liveFragment(
        uri: Uri,
        options: Bundle?,
    ): Fragment {
        val path = uri.pathSegments
        return when (path.size) {
            1 -> {
                val segment = path[0]
                // Both sides are lowercased, so streams in any letter case matches. Any other
                // single segment is treated as a match id.
                if (segment?.lowercase(Locale.getDefault()) == "STREAMS".lowercase(Locale.getDefault())) {
                    StreamOverviewFragment.newInstance()
                } else if (persistentData.isNewDesign()) {
                    LiveDetailContainerFragment.newInstanceFromEventId(
                        LiveEventTreeItem.matchIdToEventId(path[0]),
                        liveSport = options?.getString(EXTRA_SPORT_ID),
                    )
                } else {
                    LiveDetailFragment.newInstance(
                        LiveEventTreeItem.matchIdToEventId(path[0]),
                        sportName = options?.getString(EXTRA_SPORT_ID),
                    )
                }
            }
            else -> {
                // Lowercased before the favoriteKeys check. For example, ?filter=Favourite becomes
                // favourite, which maps to FAVORITE in the new design and FAVOURITE in the old.
                // Other filters are uppercased, so soccer becomes SOCCER.
                val filter = uri.getQueryParameter(FILTER_QUERY)?.lowercase(Locale.getDefault())
                if (persistentData.isNewDesign()) {
                    val state = when {
                        filter != null && favoriteKeys.contains(filter) -> "FAVORITE"
                        else -> filter?.uppercase(Locale.ROOT)
                    }
                    LiveOverviewContainerFragment.newInstance(state)
                } else {
                    val filterState = if (filter != null && filter in favoriteKeys) "FAVOURITE" else filter
                    // Only the old overview receives the competition query; the new design drops
                    // it.
                    val iso2Country = uri.getQueryParameter(COMPETITION_QUERY)
                LiveOverviewFragment.newInstance(
                    lastSelectedLiveSport = filterState?.uppercase(Locale.ROOT),
                    selectedCompetition = iso2Country,
                )
                }
            }
        }
    }

    private fun homeFragment(): NavigationFragment? = if (persistentData.isNewDesign()) {
        HomePageContainerFragment.newInstance()
    } else {
        HomePageFragment.create()
    }

    /**
     * Without options, it builds the web view from the url query parameter. With options, the
     * myAccountWebView flag picks the native-form variant, otherwise a plain web view built from
     * the options, and the url parameter is not read.
     */
    private fun webViewFragment(
        uri: Uri,
        options: Bundle?,
    ): Fragment? = if (options == null) {
        try {
            // Uri.parse throws on a null url; the catch logs the exception and returns null
            // instead of a fragment.
            val webUri = Uri.parse(uri.getQueryParameter("url"))
            WebViewFragment.newInstanceFromUri(webUri)
        } catch (e: Exception) {
            FortunaLogger.error(e)
            null
        }
    } else {
        when {
            options.getBoolean("myAccountWebView", false) -> NativeFormWebViewFragment.Companion.newInstance(options)
            else -> WebViewFragment.newInstance(options)
        }
    }

    /**
     * A null Intent gives null rather than an empty LiveData.
     */
    private fun intentLiveData(intent: Intent?): LiveData<Intent>? =
        intent?.let {
            MutableLiveData<Intent>().apply { value = intent }
        }

    private fun prematchFragment(
        uri: Uri,
        options: Bundle?,
        storedFilter: FilterId?,
    ): Fragment? {
        val path = uri.pathSegments
        return when (path.size) {
            1 ->
                when {
                    // Compared case-sensitively, unlike liveFragment, which lowercases first. So
                    // "Favourite" with a capital F reaches the league list.
                    favoriteKeys.contains(path[0]) -> {
                        FavouriteFragment.create()
                    }
                    "today" == path[0] -> {
                        SportFilteredMatchesFragment.newInstance(
                            path[0],
                            "prematch.todaysoffer",
                        )
                    }
                    else -> {
                        val filter = uri.getQueryParameter(FILTER_QUERY)
                        FilterLeaguesFragment.newInstance(path[0], null, filter)
                    }
                }
            2 -> {
                // detail analyses
                if (persistentData.isNewDesign()) {
                    PrematchDetailFragment.newInstance(
                        path[1],
                        options?.getString(EXTRA_SPORT_ID),
                        null,
                        PageType.ANALYSIS,
                    )
                } else {
                    MatchDetailFragment.newInstance(
                        path[1],
                        options?.getString(EXTRA_SPORT_ID),
                        null,
                        PageType.ANALYSIS,
                    )
                }
            }
            // storedFilter reaches only the new-design competition screen; the old one gets nulls.
            3 -> {
                if (persistentData.isNewDesign()) {
                    CompetitionDetailContainerFragment
                        .newInstance(
                            path[0],
                            path[1],
                            path[2],
                            preselectedFilterId = storedFilter,
                        )
                } else {
                    CompetitionDetailFragment.newInstance(path[0], path[1], path[2], null, null)
                }
            }
            4 -> {
                // detail
                if (persistentData.isNewDesign()) {
                    PrematchDetailFragment.newInstance(
                        path[3],
                        options?.getString(EXTRA_SPORT_ID),
                    )
                } else {
                    MatchDetailFragment.newInstance(path[3])
                }
            }
            else -> {
                val filter = uri.getQueryParameter(FILTER_QUERY)
                prematchSportsFragment(filter)
            }
        }
    }

    /**
     * Returns null when no screen applies: an unknown scheme, an unknown ftnpl host, a disabled
     * feature, or a link on the site's host that is not a ticket link. Off-site http(s) links open
     * in an in-app web view here, although resolveWebIntent sends the same links to an external
     * viewer.
     */
    fun resolveFragment(
        uri: Uri,
        options: Bundle? = null,
        storedFilter: FilterId? = null,
    ): Fragment? =
        when (uri.scheme?.lowercase(Locale.getDefault())) {
            "http", "https" ->
                if (uri.host?.endsWith("efortuna.pl") == true) {
                    // A ticket link is either preview path, or any path whose source parameter
                    // equals TicketOrigin.EM's string form.
                    if (uri.path?.contains("/pl/strona_glowna/nahled_tiketu/") == true ||
                        uri.path?.contains("/nahled-tiketu") == true ||
                        uri.getQueryParameter("source") == TicketOrigin.EM.toString()
                    ) {
                        SingleTicketDetailFragment.fromUri(uri)
                    } else {
                        null
                    }
                } else {
                    WebViewFragment.newInstanceFromUri(uri)
                }
            "ftnpl" -> {
                when (uri.host) {
                    "home" -> homeFragment()
                    "myaccount" -> myAccountFragment(uri)
                    "help" -> WebViewFragment.newInstanceForKey("help")
                    "notifications" -> NotificationSettingsFragment.newInstance()
                    "news" -> WebViewFragment.newInstanceForKey(
                        "news",
                        showSearch = true, showAccount = true,
                    )
                    "ticket" -> {
                        // The letter comes from the kind parameter, and COMBINED is used when
                        // byFirstLetter returns null. resolveTicketKind may then turn MAIN or LIVE
                        // into COMBINED, and only COMBINED opens JalvedorFragment.
                        val kind = (
                            TicketKind.byFirstLetter(uri.getQueryParameter("kind")?.firstOrNull())
                                ?: TicketKind.COMBINED
                            ).let { kind ->
                            kind.resolveTicketKind()
                        }
                        if (kind == TicketKind.COMBINED) {
                            JalvedorFragment.newInstance()
                        } else {
                            TicketsFragment.create(kind)
                        }
                    }
                    "ticketpicker" -> {
                        // With the flag on, only options' EXTRA_FILTER_REPO_ID string is used, as
                        // viewFrom; with it off, the whole options bundle goes to the picker.
                        if (get<Boolean>(named("feature_jalvedor_history_list"))) {
                            JalvedorHistoryContainerFragment.create(
                                null,
                                viewFrom = options?.getString(EXTRA_FILTER_REPO_ID),
                            )
                        } else {
                            TicketPickerFragment.newInstance(options)
                        }
                    }
                    "ticketpreview" -> SingleTicketDetailFragment.fromUri(uri)
                    "branches" -> MapFragment.newInstance(uri.getQueryParameter("id"))
                    "contactus" -> this.contactFragment(uri, options)

                    "bonuses" -> WebViewFragment.newInstanceForKey("bonuses")

                    "forum" -> forumFragment(uri, options)
                    "about" -> AboutFragment.create()

                    "barcode" -> if (!LocalConfig.isSite("RO")) BarCodeFragment.create() else null
                    "search" -> SearchFragment()
                    "scanner" -> TicketCheckFragment.newInstance(options)
                    "missingtranslations" -> MissingTranslationsFragment()
                    "prematch" -> prematchFragment(
                        uri,
                        options,
                        storedFilter,
                    )
                    "live" -> liveFragment(uri, options)
                    "analyses" -> FilterAnalysesFragment.newInstance()
                    "esports" -> EsportsFragment.newInstance(uri.getQueryParameter(FILTER_QUERY))
                    "vegas" -> VegasCrossSellFragment()
                    "vegasinstructions" -> VegasInstallationInstructionsFragment()
                    "betbuilder" -> BetBuilderFragment.newInstance(options)
                    "webview" -> webViewFragment(uri, options)
                    "responsiblegaming" -> ResponsibleGamingFragment.newInstance()
                    "creditslip" -> SsbtCreditslipDepositFragment()
                    "evlafen" -> {
                        // Reads the current remote config value. While it is still null, no
                        // fragment is returned and nothing is logged; the origin is logged only
                        // when the fragment is created.
                        if (remoteConfigRepository.data.value?.isEvlaFenEnabled == true) {
                            Analytics.logEvlaFenOpen(EvlaFenOrigin.LINK)
                            EvlaFenOverviewFragment()
                        } else {
                            null
                        }
                    }
                    "evlafen_afterbet" -> {
                        if (remoteConfigRepository.data.value?.isEvlaFenEnabled == true) {
                            Analytics.logEvlaFenOpen(EvlaFenOrigin.AFTER_BET_DIALOG)
                            EvlaFenOverviewFragment()
                        } else {
                            null
                        }
                    }
                    else -> null
                }
            }
            else -> null
        }

    /**
     * The names the screens call these by: search and the web view (fragmentForUri), the home page
     * (fragmentFor, openUri, openDeeplink, deeplink), the bet builder (openTicket), the live and
     * prematch screens (openLogin, openScreen for a guest's favourite tap, startUriForResult).
     */
    fun fragmentForUri(
        uri: Uri,
        options: Bundle? = null,
        preselectedFilter: FilterId? = null,
    ): Fragment? = resolveFragment(uri, options, preselectedFilter)

    fun fragmentFor(uri: Uri): Fragment? = resolveFragment(uri)

    fun openUri(context: Context, uri: Uri) = launchUri(context, uri)

    fun openDeeplink(context: Context, uri: Uri, options: Bundle?) = launchUri(context, uri, options)

    fun deeplink(host: String, path: String? = null): Uri = buildUri(host, path)

    fun openTicket(context: Context, ticketKind: TicketKind) = openTickets(context, ticketKind)

    fun openLogin(activity: Activity) = openUserActivity(activity)

    fun openLogin(fragment: Fragment) = openUserFragment(fragment)

    fun openScreen(activity: Activity) = openUserActivity(activity)

    fun startUriForResult(fragment: Fragment, requestCode: Int, uri: Uri, options: Bundle?) =
        startFragmentForResult(fragment, requestCode, uri, options)

    fun startActivityForResultSafely(
        activity: Activity,
        uri: Uri,
        options: Bundle?,
        requestCode: Int,
    ): Boolean = startActivityForResult(activity, uri, options, requestCode)

    fun bannerUriCheck(
        context: Context,
        uri: Uri,
        innerHandler: (Fragment) -> Unit,
        navNavigable: (Int) -> Unit,
        callOpenUrl: () -> Unit,
    ) {
        when (uri.scheme?.lowercase(Locale.getDefault())) {
            "ftnpl" -> {
                // Handling of allowed hosts and special cases
                when {
                    uri.host == "browser" -> {
                        val intent = browserIntent(uri)
                        context.startActivitySafely(intent)
                    }
                    // Top-level navigation
                    dispatchTabNavigation(
                        uri = uri,
                        navNavigable = { navNavigable(it) },
                    ) and persistentData.isNewDesign() -> {
                        /* no-op */
                    }
                    // Live and prematch event handling
                    uri.isLiveOrPrematchUri() && persistentData.isNewDesign() -> {
                        // If resolveFragment returns null, callOpenUrl runs instead.
                        resolveFragment(uri, null)?.let(innerHandler) ?: callOpenUrl()
                    }
                    else -> callOpenUrl()
                }
            }
            else -> {
                callOpenUrl()
            }
        }
    }

    private fun dispatchTabNavigation(
        uri: Uri,
        navNavigable: (Int) -> Unit,
    ): Boolean {
        var handled = false
        when (uri.host) {
            "prematch" -> {
                if (uri.pathSegments.size == 0) {
                    navNavigable(R.id.prematch)
                    handled = true
                }
            }
            "live" -> {
                if (uri.pathSegments.size == 1) {
                    // detail, ignore
                } else {
                    navNavigable(R.id.live)
                    handled = true
                }
            }
            "home" -> {
                navNavigable(R.id.homepage)
                handled = true
            }
            else -> {
                // do nothing
            }
        }
        return handled
    }

    /**
     * With feature_cb_full on, MAIN and LIVE both become COMBINED, so they open JalvedorFragment
     * instead of TicketsFragment.
     */
    private fun TicketKind.resolveTicketKind(): TicketKind {
        // The flag is fetched from Koin on each call.
        val isComboe = get<Boolean>(named("feature_cb_full"))
        return if (isComboe && listOf(TicketKind.MAIN, TicketKind.LIVE).contains(this)) {
            TicketKind.COMBINED
        } else {
            this
        }
    }

    /**
     * A null URI or missing kind becomes a space. The letter is then compared, ignoring case,
     * against each TicketKind's firstLetter.
     */
    private fun Uri?.hasValidTicketKind(): Boolean {
        val ticketKind = this?.getQueryParameter("kind")?.firstOrNull() ?: ' '
        return TicketKind.values().any { it.firstLetter.equals(ticketKind, true) }
    }

    fun isEventStartUri(uri: Uri) = uri.isFtnplUri() && uri.host == "eventstart"

    /**
     * LiveData counterpart of resolveIntent, with the same scheme split and null for other
     * schemes. Its ftnpl host table differs: myaccount always goes to the account modal, and
     * ticketpicker, closeview and responsiblegaming yield null.
     */
    fun liveDataForScheme(context: Context, uri: Uri, options: Bundle?) = when (uri.scheme?.lowercase(Locale.getDefault())) {
        "http", "https" -> httpLiveData(context, uri, options)
        "ftnpl" -> liveDataForHost(context, uri, options)
        else -> null
    }

    /**
     * search always uses the single-screen activity and home the multi-navigation one. branches
     * and notifications use the single-screen activity only when featureFlags reports Google
     * services available.
     */
    fun liveDataForHost(context: Context, uri: Uri, options: Bundle?): LiveData<Intent>? = when (uri.host) {
        "search" -> singleActivityLiveData(context, uri, options)
        "home" -> multiNavigationLiveData(context, uri, options)
        "branches", "notifications" -> if (featureFlags.isGoogleServicesAvailable) {
            singleActivityLiveData(context, uri, options)
        } else {
            multiNavigationLiveData(context, uri, options)
        }

        "ticketpreview" -> if (uri.hasValidTicketKind()) {
            singleActivityLiveData(context, uri, options)
        } else {
            // Without a recognised kind, the Intent has no action or component and carries only
            // the ticketid under KEY_UNKNOWN_TICKET_KIND_ID.
            intentLiveData(Intent().putExtra(KEY_UNKNOWN_TICKET_KIND_ID, uri.getQueryParameter("ticketid")))
        }

        "myaccount", "bonuses" ->
            intentLiveData(AccountModalActivity.createIntent(context, uri, options))

        "login" -> intentLiveData(userRepository.createLoginIntent(null, null, uri.getQueryParameter("username")))
        "browser" -> browserLiveData(uri)
        "addBets" -> AddBetsCommand.execute(context, uri) as LiveData<Intent>?
        "eventstart" -> DeepLinkHandler.INSTANCE.resolveDeepLink(context, uri)
        "ticketpicker" -> null
        "closeview" -> null
        "responsiblegaming" -> null
        else -> singleActivityLiveData(context, uri, options)
    }

    /**
     * Same choice as resolveWebIntent, wrapped in a LiveData that always holds a value.
     */
    private fun httpLiveData(context: Context, uri: Uri, options: Bundle?): LiveData<Intent>? =
        MutableLiveData<Intent>().apply {
            setValue(
                if (uri.host?.endsWith("efortuna.pl") == true &&
                    (uri.path?.contains("/pl/strona_glowna/nahled_tiketu/") == true || uri.path?.contains("/nahled-tiketu") == true)
                ) {
                    SingleNavigationActivity.createIntent(context, uri, options)
                } else {
                    Intent(Intent.ACTION_VIEW, uri)
                },
            )
        }

    /**
     * live needs exactly one segment, a detail, while prematch accepts any non-empty path. Other
     * hosts give false.
     */
    private fun Uri.isLiveOrPrematchUri() = when (host) {
        "live" -> pathSegments.size == 1
        "prematch" -> pathSegments.size > 0
        else -> false
    }

    /**
     * Optionally erases the app's data through ActivityManager first. It then starts the launcher
     * activity as a new task and ends the process with exit(0), so no code after this call runs.
     */
    fun restartApp(context: Context, clearData: Boolean = false){
        if(clearData) {
            val am: ActivityManager = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
            am.clearApplicationUserData()
        }
        val packageManager: PackageManager = context.getPackageManager()
        val intent = packageManager.getLaunchIntentForPackage(context.packageName)
        val componentName = intent?.component
        // makeRestartActivityTask builds a main-launcher Intent for the component that also clears
        // its task.
        val mainIntent = Intent.makeRestartActivityTask(componentName)
        context.startActivity(mainIntent)
        Runtime.getRuntime().exit(0)
    }


    /**
     * Request code passed by openUserActivity and openUserFragment.
     */
    const val REQUEST_CODE_LOGIN = 1
    const val EXTRA_PRESELECTED = "preselected"
    /**
     * Options key read by the ticketpicker branch as viewFrom.
     */
    const val EXTRA_FILTER_REPO_ID = "filterRepository"
    const val EXTRA_TICKETS = "tickets"
    /**
     * Origin passed to the old ticket list by myAccountFragment.
     */
    const val EXTRA_ORIGIN_PLACED_TICKET = "placedTicket"
    /**
     * Options key read as a String by the live and prematch detail screens.
     */
    const val EXTRA_SPORT_ID = "sportId"
    /**
     * Extra key set by liveDataForHost when a ticket preview link has no recognised kind.
     */
    const val KEY_UNKNOWN_TICKET_KIND_ID = "unknown_kind_id"
    /**
     * Query key for filters in live, prematch and esports links.
     */
    private const val FILTER_QUERY = "filter"
    /**
     * Query key for the competition, read only for the old live overview.
     */
    private const val COMPETITION_QUERY = "competition"
}
