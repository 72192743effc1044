/*
 * Collects the app's analytics calls in one singleton that implements several tracker interfaces
 * and forwards everything to Firebase Analytics. Most public methods build a Bundle from their
 * arguments and, often, from the current user in UserRepository, then pass it to logEvent, which
 * is the single call into FirebaseAnalytics.logEvent. A few methods talk to the Firebase instance
 * directly: trackScreen, setUserId, setUserLoggedProperty and the setCurrentScreen calls. Both
 * collaborators are resolved lazily through Koin, so Koin must be started before the first logging
 * call. The nested info classes build their bundles when they are constructed, reading the
 * repository through Analytics at that moment.
 */
package cz.pelvalin.fortuna.utils.analytics

import android.app.Activity
import android.net.Uri
import android.net.UrlQuerySanitizer
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import cz.pelvalin.fortuna.isHtcmdUri
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.live.stream.LiveStreamType
import cz.pelvalin.fortuna.repository.UserRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.ticket.data.Ticket
import fortuna.core.ticket.data.TicketItem
import fortuna.core.ticket.data.TicketKind
import fortuna.core.ticket.data.TicketMode
import fortuna.feature.evlaFen.domain.EvlaFenOrigin
import fortuna.feature.evlaFen.domain.EvlaFenTerms
import melnotro.dv.EvlaFenAnalyticsController
import app.banners.BannerClickListener
import home.domain.ScreenNavigator
import melnotro.ru.EventAnalytics
import melnotro.wu.HomeAnalytics
import melnotro.wu.HomeInteractionAnalytics
import melnotro.pages.PageTracker
import melnotro.tracking.EventTracker
import melnotro.tracking.ScreenTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Because this is an object, one instance serves every interface listed here, so all callers share
 * the same injected repository and Firebase instance.
 */
@Suppress("TooManyFunctions", "LargeClass")
object Analytics : KoinComponent,
    ScreenNavigator,
    EventAnalytics,
    BannerClickListener,
    HomeAnalytics,
    HomeInteractionAnalytics,
    EvlaFenAnalyticsController,
    PageTracker,
    EventTracker,
    ScreenTracker {
    /**
     * Resolved lazily by inject() on first access. It is read again for each event, so userId and
     * username reflect the session at the moment of logging, not the moment Analytics was first
     * used.
     */
    private val userRepository: UserRepository by inject()
    /**
     * Lazily injected like userRepository; every event, user id and user property in this object
     * ends up here.
     */
    private val firebaseAnalytics: FirebaseAnalytics by inject()

    /*
        #### Banner ####
    */

    override fun onBannerClick(title: String) {
        // Every banner shares this one event name and is told apart only by the bannerTitle
        // parameter.
        logEvent("home_interaction_banner", buildBannerBundle(title))
    }

    /**
     * A null title gives an empty Bundle, so the bannerTitle key is absent rather than present
     * with a null value.
     */
    fun buildBannerBundle(title: String?): Bundle {
        return bundleOf().apply {
            title?.let { putString("bannerTitle", it) }
        }
    }

    /*
        #### Keep session after login ####
    */
    fun logUserKeepLogin(keepLogin: Boolean) {
        // bundleOf stores the Boolean as a boolean extra under value, not as a string.
        logEvent("user_keep_login", bundleOf("value" to keepLogin))
    }

    /*
        #### Shortcuts ####
    */
    override fun onShortcutClick(
        url: String,
        label: String
    ) {
        // Clicks and impressions send the same event name with identical bundles. The
        // navigation_main event that follows, with the label as destination, is what marks this as
        // a click.
        logEvent(
            "home_interaction_shortcuts",
            buildShortcutBundle(
                Uri.parse(url).toString(),
                label,
                userRepository.nickname
            )
        )
        logEvent(
            eventName = "navigation_main",
            bundle = bundleOf("destination" to label)
        )
    }

    override fun onShortcutImpression(
        url: String,
        label: String
    ) {
        // Same event and bundle as a click, but without the navigation_main event.
        logEvent(
            "home_interaction_shortcuts",
            buildShortcutBundle(
                Uri.parse(url).toString(),
                label,
                userRepository.nickname
            )
        )
    }

    /**
     * Turns a deeplink into a short token string for the url parameter and adds the shortcut label
     * and, if given, the username.
     */
    fun buildShortcutBundle(
        deeplinkUrl: String,
        shortcutName: String,
        username: String? = null
    ): Bundle {
        return bundleOf().apply {
            // Every non-alphanumeric character becomes "_", the string is split on "_", and empty
            // pieces are dropped, so runs of separators collapse. For example "a//b?c=1" becomes
            // "a__b_c_1", which splits into [a, "", b, c, 1] and folds to "a_b_c_1_". A URL with
            // no letters or digits folds to "", and dropLast leaves it "".
            putString("url", deeplinkUrl
                    .replace("[^A-Za-z0-9]".toRegex(), "_")
                    .split("_")
                    .fold("") { acc, next ->
                        if (next.isNotEmpty()) "$acc${next}_" else acc
                    }.let {
                        // The fold leaves one trailing "_" after the last token, and
                        // dropLast removes it before the length cap is applied.
                        val cleanUrl = it.dropLast(1)
                        // Values of up to 100 characters pass unchanged; longer ones keep only
                        // their first 100 characters.
                        if (cleanUrl.length > 100) cleanUrl.substring(
                            0,
                            100
                        ) else cleanUrl
                    })
            putString("shortcutName", shortcutName)
            // The username key is written only when a name is passed; onShortcutClick and
            // onShortcutImpression pass the repository nickname.
            username?.let { putString("username", it) }
        }
    }

    /**
     * The event name is built from imageId with hyphens turned into underscores, so imageId "a-b"
     * logs kyc_a_b_click with no parameters.
     */
    override fun onOpen(imageId: String) {
        val eventId = String.format("kyc_%s_click", imageId.replace('-', '_'))
        logEvent(eventId)
    }

    /**
     * Same naming as onOpen but with the _impression suffix; for example "a-b" gives
     * kyc_a_b_impression.
     */
    override fun onNavigate(imageId: String) {
        val eventId = String.format("kyc_%s_impression", imageId.replace('-', '_'))
        logEvent(eventId)
    }

    /**
     * Logs a fixed event name with no parameters.
     */
    override fun onClose() {
        logEvent("home_interaction_competitions")
    }

    /*
        #### SPORT ####
    */

    fun logSportScreenView(
        activity: Activity?,
        screenName: String,
        sportId: String?
    ) {
        // The screen is set only when activity is non-null, while the fortuna_screen_view event
        // below is sent either way. screenName is run through String.format with a null argument
        // and used as both screen name and class; a name without format specifiers passes through
        // unchanged.
        activity?.let { firebaseAnalytics.setCurrentScreen(it, String.format(screenName, null), String.format(screenName, null)) }
        // sportId is stored under the key sportName. A null value is written as a null String
        // extra by bundleOf, not left out.
        logEvent(
            eventName = "fortuna_screen_view",
            bundle = bundleOf(
                "sportName" to sportId
            )
        )
    }

    /*
        #### GENERAL ####
    */

    @Suppress("UNUSED_PARAMETER")
    fun logScreenView(
        activity: Activity?,
        screenName: String,
        params: String? = null,
        logFortunaScreen: Boolean = true
    ) {
        // Forwards screenName, params and the flag to trackScreen.
        trackScreen(screenName, params, logFortunaScreen)
    }

    fun trackScreen(
        screenName: String,
        keyParam: String? = null,
        logFortunaScreen: Boolean = true
    ) {
        // screenName itself is the Bundle key and keyParam its value, so each screen sends a
        // different key. A null keyParam is stored as a null String under that key.
        firebaseAnalytics.logEvent(
            "screen_view",
            bundleOf(screenName to keyParam)
        )

        if (logFortunaScreen) {
            // screenName doubles as a format pattern: "sport_%s" with keyParam "12" gives
            // "sport_12". With no specifier, the extra argument is ignored and keyParam does not
            // appear in the fortuna event.
            val screenValue = String.format(screenName, keyParam)
            logFortunaScreen(screenValue)
        }
    }

    /*
        #### FORTUNA SCREEN VIEW EVENT ####
    */

    fun logFortunaScreenView(
        activity: Activity?,
        screenName: String,
        sportName: String?,
        competitionName: String?
    ) {
        // As in logSportScreenView, the current screen is set only with a non-null activity. Both
        // sportName and competitionName keys are always present, as null Strings when absent.
        activity?.let { firebaseAnalytics.setCurrentScreen(it, String.format(screenName, null), String.format(screenName, null) ) }
        logEvent("fortuna_screen_view", bundleOf(
                "sportName" to sportName,
                "competitionName" to competitionName ))
    }

    fun logAnalysisDisplayed(name: String?) {
        // A null name is kept as a null String extra under name.
        logEvent("analysis_displayed", bundleOf("name" to name))
    }

    fun logTicketAddBet(betAddedInfo: BetAddedInfo) {
        // The bundle was built when betAddedInfo was constructed, so it holds the user identity
        // from that moment.
        logEvent("ticket_addBet", betAddedInfo.bundle)
    }

    fun logTicketRemoveBet(
        betId: Int,
        ticketKind: TicketKind?,
    ) {
        // userId and username are added only when the repository has them. betChannel is the first
        // letter of the ticket kind and is left out when the kind is null.
        val bundle = Bundle().apply {
            userRepository.clientId?.let { putInt("userId", it.toInt()) }
            userRepository.nickname?.let { putString("username", it) }
            putInt("betId", betId)
            ticketKind?.let { putString("betChannel", it.firstLetter.toString()) }
        }
        logEvent("ticket_removeBet", bundle)
    }

    fun logContactForm(contactFormInfo: ContactFormInfo) {
        // The bundle was computed when contactFormInfo was constructed.
        logEvent("contactform_send", contactFormInfo.bundle)
    }

    fun logSportSelection(
        sportName: String,
        type: String,
        isSelected: Boolean,
    ) {
        // The whole state is in the event name and no bundle is sent. For example, sportName
        // "football", type "table" and isSelected true give stats_football_table_favourite_on.
        logEvent("stats_${sportName}_${type}_favourite_${if (isSelected) "on" else "off"}")
    }

    fun logLiveDetailNotification(
        eventId: String,
        eventName: String,
        isNotificationOn: Boolean,
    ) {
        // value carries the new notification state as a boolean extra; eventId and eventName are
        // required here, so they are always present.
        logEvent(
            "live_detail_notification",
            bundleOf(
                "eventId" to eventId,
                "eventName" to eventName,
                "value" to isNotificationOn,
            )
        )
    }

    fun logLiveDetailFavourite(
        eventId: String,
        eventName: String,
        isFavourite: Boolean,
    ) {
        // Same key layout as the notification event, with value holding the favourite state.
        logEvent(
            "live_detail_favourite",
            bundleOf(
                "eventId" to eventId,
                "eventName" to eventName,
                "value" to isFavourite,
            )
        )
    }

    fun logStatsFavourite(
        sport: String,
        table: String,
        isFavourite: Boolean,
    ) {
        // The sport and table names are parameters here, unlike logSportSelection, which puts them
        // in the event name.
        logEvent(
            "stats_favourite",
            bundleOf(
                "sport" to sport,
                "table" to table,
                "value" to isFavourite,
            )
        )
    }

    fun logOtpDeposit(
        isSuccess: Boolean,
        amount: String?,
        transactionId: String?,
    ) {
        // status is "success" or "failure". amount and transaction_id are written as null Strings
        // when absent rather than being left out.
        logEvent(
            "otp_deposit",
            bundleOf(
                "status" to if (isSuccess) "success" else "failure",
                "amount" to amount,
                "transaction_id" to transactionId,
            )
        )
    }

    fun logVegasDownloadFinished(isSuccess: Boolean) {
        // Sends only a status string derived from isSuccess.
        logEvent("vegas_download_finished", bundleOf("status" to if (isSuccess) "success" else "failure"))
    }

    fun logBiometricsLogin() {
        // type is always the literal "TouchID"; nothing here looks at which biometric method was
        // used.
        logEvent("login_biometrics", bundleOf("type" to "TouchID"))
    }

    fun logBiometricsEnabled(isEnabled: Boolean) {
        // Carries the same fixed type together with the new enabled state as a boolean.
        logEvent("user_biometrics_enabled", bundleOf("type" to "TouchID", "value" to isEnabled))
    }

    fun logPopularMarketImpression(sportName: String?) {
        // A null sportName is stored as a null String extra.
        logEvent("popular_market_impression", bundleOf("sportName" to sportName))
    }

    fun logPopularMarketClick(sportName: String?) {
        // Same payload as the impression event, with a different event name.
        logEvent("popular_market_click", bundleOf("sportName" to sportName))
    }

    fun logPopularMarketSelection(
        sportName: String?,
        marketName: String,
    ) {
        // marketName is sent under the key categoryName.
        logEvent("popular_market_selection", bundleOf("categoryName" to marketName, "sportName" to sportName))
    }

    /**
     * Passes the name and bundle straight to Firebase, and a null bundle sends the event without
     * parameters. The name is not checked here, so names built from runtime values reach Firebase
     * unchanged, as in onOpen, logSportSelection and logPortalEvent.
     */
    fun logEvent(
        eventName: String,
        bundle: Bundle? = null,
    ) {
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * Base payload for fortuna_screen_view events: the screen name plus the current user identity.
     * gdprAccepted is written only as true when consent is agreed and is otherwise left out
     * entirely, never written as false.
     */
    private fun buildScreenBundle(screenName: String): Bundle {
        return bundleOf().apply {
            putString("fortuna_screen_name", screenName)
            userRepository.clientId?.let { putInt("userId", it.toInt()) }
            userRepository.nickname?.let { putString("username", it) }
            if (userRepository.isConsentAgreed) putBoolean("gdprAccepted", true)
        }
    }

    fun setUserLoggedProperty(isLogged: Boolean) {
        // Firebase user properties are strings, so the flag is stored as "true" or "false".
        firebaseAnalytics.setUserProperty("user_isLogged", isLogged.toString())
    }

    /**
     * Starts from the base screen bundle and adds each non-null detail. filterId is stored under
     * the key competitionName.
     */
    private fun buildScreenDetailsBundle(
        screenName: String,
        categoryId: String?,
        contestId: String?,
        eventId: String?,
        eventName: String?,
        sportName: String?,
        filterId: String? = null,
    ): Bundle {
        return bundleOf().apply {
            putAll(buildScreenBundle(screenName))
            categoryId?.let { putString("categoryId", it) }
            contestId?.let { putString("contestId", it) }
            eventId?.let { putString("eventId", it) }
            eventName?.let { putString("eventName", it) }
            sportName?.let { putString("sportName", it) }
            filterId?.let { putString("competitionName", it) }
        }
    }

    /**
     * Each non-null argument becomes one extra. Enums are written by name, and ticketKind by its
     * first letter.
     */
    private fun buildTicketBundle(
        ticketType: TicketMode?,
        ticketKind: TicketKind?,
        groupName: String? = null,
        betAmount: Double? = null,
        value: Boolean? = null,
        changesType: ChangesHandlingType? = null,
        combination: Int? = null,
    ): Bundle {
        return bundleOf().apply {
            ticketType?.let { putString("ticketType", it.name) }
            ticketKind?.let { putString("ticketKind", it.firstLetter.toString()) }
            groupName?.let { putString("groupName", it) }
            betAmount?.let { putDouble("betAmount", it) }
            value?.let { putBoolean("value", it) }
            changesType?.let { putString("changesType", it.name) }
            combination?.let { putInt("combination", it) }
        }
    }

    /**
     * categoryName is stored under competitionName. The Boolean value is turned into status
     * "success" or "failure", and a null value leaves status out.
     */
    private fun buildStreamBundle(
        eventName: String?,
        eventId: String?,
        sportName: String?,
        categoryName: String?,
        username: String?,
        streamType: LiveStreamType? = null,
        value: Boolean? = null,
    ): Bundle {
        return bundleOf().apply {
            eventName?.let { putString("eventName", it) }
            eventId?.let { putString("eventId", it) }
            sportName?.let { putString("sportName", it) }
            categoryName?.let { putString("competitionName", it) }
            username?.let { putString("username", it) }
            streamType?.let { putString("streamType", it.name) }
            value?.let { putString("status", if (it) "success" else "failure") }
        }
    }

    /**
     * The caller chooses the event name; only the parameter layout is fixed here.
     */
    fun logStreamEvent(
        event: String,
        eventName: String?,
        eventId: String?,
        sportName: String?,
        categoryName: String?,
        username: String?,
        streamType: LiveStreamType? = null,
        value: Boolean? = null,
    ) {
        logEvent(
            event,
            buildStreamBundle(eventName, eventId, sportName, categoryName, username, streamType, value)
        )
    }

    /**
     * An empty list maps to "default_setting", the same placeholder callers use for null, so an
     * empty filter and a missing filter log identically. Otherwise the elements are joined with
     * commas and no spaces, so [1, 2] gives "1,2".
     */
    private fun toListString(ids: List<Any>): String {
        if (ids.isEmpty()) return "default_setting"
        return ids.joinToString(",") { it.toString() }
    }

    fun setUserId(id: String?) {
        // The id is passed to Firebase unchanged.
        firebaseAnalytics.setUserId(id)
    }

    fun logLogin(
        isAuto: Boolean,
        hasBio: Boolean,
        isSuccess: Boolean,
        username: String? = null,
    ) {
        // An explicit username takes precedence over the repository nickname, and username is left
        // out if both are null.
        val bundle = Bundle().apply {
            userRepository.clientId?.let { putInt("userId", it.toInt()) }
            (username ?: userRepository.nickname)?.let { putString("username", it) }
            putString("status", if (isSuccess) "success" else "failure")
        }
        // Each login produces two events in this order: the automatic or manual event carrying the
        // user identity, then the generic login event carrying the flags but no identity.
        logEvent(if (isAuto) "user_logged_in_automatically" else "user_logged_in", bundle)
        logLoginEvent(isAuto, hasBio, isSuccess)
    }

    private fun logLoginEvent(
        isAuto: Boolean,
        hasBio: Boolean,
        isSuccess: Boolean,
    ) {
        // Key names differ from the first event, with login_status instead of status, and no user
        // fields are added.
        val bundle = Bundle().apply {
            putString("login_status", if (isSuccess) "success" else "failure")
            putBoolean("logged_in_automatically", isAuto)
            putBoolean("biometrics", hasBio)
        }
        logEvent("login", bundle)
    }

    fun logAnalyses(
        activity: Activity?,
        filterId: String,
    ) {
        // filterId is put first and the screen bundle's keys are added after it. None of them are
        // named filterId, so nothing is overwritten.
        activity?.let { firebaseAnalytics.setCurrentScreen(it, "analyses", "analyses") }
        logEvent("fortuna_screen_view", bundleOf("filterId" to filterId).apply { putAll(buildScreenBundle("analyses")) })
    }

    fun logAnalysisClick(
        origin: String,
        eventId: String?,
    ) {
        // The two details go to separate events: eventId with analysis_click and origin with
        // analysis_viewed.
        logEvent("analysis_click", bundleOf("eventId" to eventId))
        logEvent("analysis_viewed", bundleOf("origin" to origin))
    }

    fun logThemeChange(isDarkMode: Boolean) {
        val isHtcDefaultTheme = LocalConfig.defaultDarkTheme
        // The result is "defaultTheme" when isDarkMode matches the configured default. For
        // example, a dark default with dark mode gives defaultTheme, and a dark default with light
        // mode gives inversed.
        val themeType = when ((isHtcDefaultTheme && isDarkMode) || (!isHtcDefaultTheme && !isDarkMode)) {
            true -> "defaultTheme"
            false -> "inversed"
        }
        logEvent("menu_click_theme_change", bundleOf("current_theme" to themeType))
    }

    fun logRestorePasswordStart() {
        logEvent("restore_password_step_1_start")
    }

    fun logAppTheme(uiMode: Int) {
        val appTheme = when (uiMode) {
            // Only MODE_NIGHT_YES counts as dark. Every other mode, including following the
            // system, is logged as light.
            AppCompatDelegate.MODE_NIGHT_YES -> {
                "app_theme_dark"
            }
            else -> {
                "app_theme_light"
            }
        }

        logEvent("app_theme", bundleOf("app_theme" to appTheme))
    }

    fun logTicketAccepted(ticketAcceptedInfo: TicketAcceptedInfo) {
        // The bundle was built when ticketAcceptedInfo was constructed.
        logEvent("ticket_accepted", ticketAcceptedInfo.bundle)
    }

    fun logTicketPlaced(
        kind: TicketKind,
        ticketId: String,
        ticket: Ticket?,
    ) {
        // ticketId and ticketChannel are always present. The other keys depend on the repository
        // and on a non-null ticket.
        val bundle: Bundle = bundleOf(
            "ticketId" to ticketId,
            "ticketChannel" to kind.firstLetter.toString()
        ).apply {
            userRepository.clientId?.let {
                putInt("userId", it.toInt())
            }

            userRepository.nickname?.let {
                putString("username", it)
            }

            ticket?.mode?.let {
                putString("ticketType", it.toString())
            }

            ticket?.totalBetValue?.let {
                putDouble("betAmount", it)
            }

            // The selected odd ids are joined with joinToString's default ", ". An item with no
            // selected odd contributes "null", so ids 5, none, 7 give "5, null, 7".
            ticket?.items?.let {
                putString(
                    "bets",
                    it.map { item ->
                        item.selectedOdd?.id
                    }.joinToString()
                )
            }
        }

        logEvent("ticket_placed", bundle)
    }

    fun logDeeplinkLaunch(deeplink: String) {
        // The deeplink string is logged as is, without the sanitizing applied to shortcut URLs.
        logEvent("app_launched_deeplink", bundleOf("deeplink" to deeplink))
    }

    fun logTicketEvent(
        eventName: String,
        ticketType: TicketMode? = null,
        ticketKind: TicketKind? = null,
        groupName: String? = null,
        betAmount: Double? = null,
        value: Boolean? = null,
        changesType: ChangesHandlingType? = null,
        combination: Int? = null,
    ) {
        // All ticket parameters are optional and only the non-null ones appear in the bundle.
        logEvent(
            eventName,
            buildTicketBundle(
                ticketType, ticketKind, groupName, betAmount, value, changesType, combination
            )
        )
    }

    fun logPortalEvent(uri: Uri) {
        // Only URIs accepted by isHtcmdUri whose full string contains "portalEvent" are handled;
        // anything else is ignored. Unregistered parameters are allowed so that UrlQuerySanitizer
        // keeps query keys it has no sanitizer for.
        if (uri.isHtcmdUri()) {
            if (uri.toString().contains("portalEvent")) {
                UrlQuerySanitizer().apply {
                    setAllowUnregisteredParamaters(true)
                    parseQuery(uri.query)

                    // The value of the event parameter becomes the event name and every other
                    // parameter becomes a String extra. A query of event=open&id=3 logs open with
                    // id set to 3. Without an event parameter nothing is logged.
                    if (hasParameter("event")) {
                        val bundle = Bundle().apply {
                            parameterList.forEach {
                                // The event entry is skipped so it is not repeated as a parameter.
                                // If a parameter name appears more than once, the last occurrence
                                // wins, because later putString calls overwrite earlier ones.
                                if (it.mParameter != "event") {
                                    putString(it.mParameter, it.mValue)
                                }
                            }
                        }
                        logEvent(getValue("event"), bundle)
                    }
                }
            }
        }
    }

    fun logEpoxyDuplicates(
        matchId: String,
        leagueId: String,
        matchName: String,
        competitionId: String?,
        competitionName: String?,
        duplicates: List<String>,
    ) {
        // The arguments map one-to-one onto buildDuplicatesBundle.
        logEvent(
            eventName = "epoxy_duplicates",
            bundle = buildDuplicatesBundle(
                matchId,
                leagueId,
                matchName,
                competitionId,
                competitionName,
                duplicates
            )
        )
    }

    private fun buildDuplicatesBundle(
        match_id: String,
        league_id: String,
        match_name: String,
        competitionId: String?,
        competitionName: String?,
        duplications: List<String>,
    ): Bundle {
        // The match and competition keys are always written, with competitionId and
        // competitionName as null Strings when absent. Each duplicate id gets its own numbered
        // key, so [x, y] gives epoxy_id_duplicate_0 = x and epoxy_id_duplicate_1 = y, and an empty
        // list adds none.
        return bundleOf()
            .apply {
                putString("match_id", match_id)
                putString("match_name", match_name)
                putString("league_id", league_id)
                putString("competitionId", competitionId)
                putString("competitionName", competitionName)
                duplications
                    .forEachIndexed { index, id ->
                        putString("epoxy_id_duplicate_$index", id)
                    }
            }
    }

    fun logPrematchGroupCollapsing(
        categoryId: String?,
        categoryName: String?,
        competitionId: String?,
        competitionName: String?,
        value: Boolean,
    ) {
        logEvent(
            eventName = "prematch_group_collapsing",
            bundle = bundleOf().apply {
                // The category keys are written even when null, while the competition keys below
                // appear only when present.
                putString("categoryId", categoryId)
                putString("categoryName", categoryName)
                competitionId?.let { putString("competitionId", it) }
                competitionName?.let { putString("competitionName", it) }
                putBoolean("value", value)
            }
        )
    }

    fun logPrematchSportFavourite(
        categoryId: String?,
        categoryName: String?,
        competitionId: String?,
        competitionName: String?,
        value: Boolean,
    ) {
        logEvent(
            eventName = "prematch_sport_favourite",
            bundle = bundleOf().apply {
                // Same key layout as the group collapsing event; value holds the favourite state.
                putString("categoryId", categoryId)
                putString("categoryName", categoryName)
                competitionId?.let { putString("competitionId", it) }
                competitionName?.let { putString("competitionName", it) }
                putBoolean("value", value)
            }
        )
    }

    override fun logPrematchDetailNotification(
        eventId: String?,
        eventName: String?,
        value: Boolean,
    ) {
        logEvent(
            eventName = "prematch_detail_notification",
            bundle = bundleOf().apply {
                // eventId and eventName are written even when null, as null Strings.
                putString("eventId", eventId)
                putString("eventName", eventName)
                putBoolean("value", value)
            }
        )
    }

    override fun logEvlaFenOpen(
        origin: EvlaFenOrigin
    ) {
        logEvent(
            eventName = "ticket_arena_open",
            bundle = bundleOf().apply {
                // Events from this EvlaFen group go under the ticket_arena_ prefix, and the enum's
                // value string is sent.
                putString("origin", origin.value)
            }
        )
    }

    override fun logEvlaFenOpenProfile(
        origin: EvlaFenOrigin
    ) {
        logEvent(
            eventName = "ticket_arena_open_profile",
            bundle = bundleOf().apply {
                putString("origin", origin.value)
            }
        )
    }

    override fun logEvlaFenShare(
        origin: EvlaFenOrigin
    ) {
        logEvent(
            eventName = "ticket_arena_share",
            bundle = bundleOf().apply {
                putString("origin", origin.value)
            }
        )
    }

    override fun logEvlaFenNavigation(
        tabName: EvlaFenOrigin
    ) {
        logEvent(
            eventName = "ticket_arena_navigation",
            bundle = bundleOf().apply {
                // The origin enum is sent here under tab_name rather than origin.
                putString("tab_name", tabName.value)
            })
    }

    override fun logEvlaFenTerms(status: EvlaFenTerms) {
        logEvent(
            eventName = "ticket_arena_terms",
            bundle = bundleOf().apply {
                // Sends the terms status using its value string.
                putString("status", status.value)
            }
        )
    }

    override fun logEvlaFenSorting(
        sorting: String?,
        tabName: EvlaFenOrigin,
    ) {
        logEvent(
            eventName = "ticket_arena_sorting",
            bundle = bundleOf().apply {
                // A null sorting becomes the "default_setting" placeholder.
                putString("sorting", sorting ?: "default_setting")
                putString("tab_name", tabName.value)
            }
        )
    }

    override fun logEvlaFenCopyTicket(
        sorting: Any?,
        origin: EvlaFenOrigin,
        filterTicketType: List<Any>?,
        filterEventTime: List<Any>?,
        filterSportFilter: List<Any>?,
        filterOddsFrom: Double?,
        filterOddsTo: Double?,
        filterNumberOfLegsFrom: Double?,
        filterNumberOfLegsTo: Double?,
        filterTicketState: Any?,
        filterBetPlacementTime: Any?,
        UsernameCount: Int?,
        evlaFenTab: EvlaFenOrigin?,
        isUsingFilter: Boolean,
    ) {
        logEvent(
            eventName = "ticket_arena_copy_ticket",
            bundle = bundleOf().apply {
                // Every key is always present. Nulls become "default_setting", lists go through
                // toListString, and numbers use toString, so odds 1.5 gives "1.5".
                putString("sorting", sorting?.toString() ?: "default_setting")
                putString("origin", origin.value)
                putString(
                    "ticketType",
                    filterTicketType?.let { toListString(it) } ?: "default_setting"
                )
                putString(
                    "event_time",
                    filterEventTime?.let { toListString(it) } ?: "default_setting"
                )
                putString(
                    "sport_filter",
                    filterSportFilter?.let { toListString(it) } ?: "default_setting"
                )
                putString("odds_from", filterOddsFrom?.toString() ?: "default_setting")
                putString("odds_to", filterOddsTo?.toString() ?: "default_setting")
                putString(
                    "number_of_legs_from",
                    filterNumberOfLegsFrom?.toString() ?: "default_setting"
                )
                putString(
                    "number_of_legs_to",
                    filterNumberOfLegsTo?.toString() ?: "default_setting"
                )
                putString(
                    "ticket_state",
                    filterTicketState?.toString() ?: "default_setting"
                )
                putString(
                    "bet_placement_time",
                    filterBetPlacementTime?.toString() ?: "default_setting"
                )
                putString("username_count", UsernameCount?.toString() ?: "default_setting")
                putString("ticket_arena_tab", evlaFenTab?.value ?: "default_setting")
                // filter_used is "y" or "n", not a boolean extra.
                putString("filter_used", if (isUsingFilter) "y" else "n")
            }
        )
    }

    override fun logEvlaFenFilter(
        ticketType: List<Any>,
        eventTime: List<Any>,
        sportFilter: List<Any>,
        oddsFrom: Double,
        oddsTo: Double,
        numberOfLegsFrom: Double,
        numberOfLegsTo: Double,
        ticketState: Any?,
        betPlacementTime: Any?,
        UsernameCount: Int,
        evlaFenTab: EvlaFenOrigin,
    ) {
        logEvent(
            eventName = "ticket_arena_filter",
            bundle = bundleOf().apply {
                // The lists are non-null here, but an empty list still logs as "default_setting"
                // through toListString.
                putString(
                    "ticketType",
                    toListString(ticketType)
                )
                putString(
                    "event_time",
                    toListString(eventTime)
                )
                putString(
                    "sport_filter",
                    toListString(sportFilter)
                )
                putString("odds_from", oddsFrom.toString())
                putString("odds_to", oddsTo.toString())
                putString(
                    "number_of_legs_from",
                    numberOfLegsFrom.toString()
                )
                putString(
                    "number_of_legs_to",
                    numberOfLegsTo.toString()
                )
                // Only ticketState and betPlacementTime can be missing, and they fall back to
                // "default_setting". The numeric filters are always written through toString.
                putString(
                    "ticket_state",
                    ticketState?.toString() ?: "default_setting"
                )
                putString(
                    "bet_placement_time",
                    betPlacementTime?.toString() ?: "default_setting"
                )
                putString("username_count", UsernameCount.toString())
                putString("ticket_arena_tab", evlaFenTab.value)
            }
        )
    }

    override fun logEvlaFenFilterShortcut(
        timeSpan: String?,
        origin: EvlaFenOrigin
    ) {
        logEvent(
            eventName = "ticket_arena_filter_shortcut",
            bundle = bundleOf().apply {
                // A null timeSpan becomes "default_setting".
                putString("time_span", timeSpan ?: "default_setting")
                putString("origin", origin.value)
            }
        )
    }

    /**
     * Sends only the base screen bundle; trackScreen calls this with the formatted screen name.
     */
    fun logFortunaScreen(screenName: String) {
        logEvent(
            eventName = "fortuna_screen_view",
            bundle = buildScreenBundle(screenName)
        )
    }

    @Suppress("LongParameterList")
    override fun logFortunaScreenDetails(
        screenName: String,
        categoryId: String?,
        contestId: String?,
        eventId: String?,
        eventName: String?,
        sportName: String?,
        filterId: String?
    ) {
        // Sends the same event name as logFortunaScreen, with the extra detail keys from
        // buildScreenDetailsBundle.
        logEvent(
            eventName = "fortuna_screen_view",
            bundle = buildScreenDetailsBundle(
                screenName, categoryId, contestId, eventId, eventName, sportName, filterId
            )
        )
    }

    /**
     * Holds the details of an added bet and turns them into the ticket_addBet payload.
     */
    data class BetAddedInfo(
        val kind: TicketKind?,
        val selectedId: Int?,
        val sportName: String?,
        val sportId: String?,
        val matchName: String?,
        val competitionName: String?,
        val competitionId: String?,
        val oddValue: Double?,
        val subName: String?,
        val eventId: String?
    ) {
        /**
         * Built once, in the initializer, from the constructor values and the repository user at
         * that moment; copy() runs the initializer again. Because bundle is declared in the body,
         * it is not part of equals, hashCode or toString. Several fields are renamed: sportName
         * becomes categoryName, sportId categoryId, matchName eventName, competitionName
         * contestName, competitionId contestId, oddValue betRatio and subName betVariant.
         */
        val bundle = Bundle().apply {
            // Reads the outer object's private repository, which triggers its Koin lookup if it
            // has not run yet.
            Analytics.userRepository.clientId?.let {
                putInt("userId", it.toInt())
            }
            Analytics.userRepository.nickname?.let {
                putString("username", it)
            }
            kind?.let {
                putString("betChannel", it.firstLetter.toString())
            }
            selectedId?.let {
                putInt("betId", it)
            }
            sportName?.let {
                putString("categoryName", it)
            }
            sportId?.let {
                putString("categoryId", it)
            }
            matchName?.let {
                putString("eventName", it)
            }
            competitionName?.let {
                putString("contestName", it)
            }
            competitionId?.let {
                putString("contestId", it)
            }
            oddValue?.let {
                putDouble("betRatio", it)
            }
            subName?.let {
                putString("betVariant", it)
            }
            eventId?.let {
                putString("eventId", it)
            }
        }
    }

    /**
     * Holds the contact form fields and builds the contactform_send payload from them.
     */
    data class ContactFormInfo(
        var ticketId: String?,
        var username: String?,
        var firstName: String?,
        var lastName: String?,
        var email: String?,
        var subject: String?,
        var content: String?,
        val success: Boolean
    ) {
        /**
         * Built at construction, so assigning one of the var properties later does not change the
         * bundle. username comes from the form, not from the repository. lastName is stored as
         * surName and email as emailAddress.
         */
        val bundle = Bundle().apply {
            Analytics.userRepository.clientId?.let {
                putInt("userId", it.toInt())
            }
            // An empty ticketId is treated like a missing one and left out.
            ticketId?.takeIf { it.isNotEmpty() }?.let {
                putString("ticketId", it)
            }
            username?.let {
                putString("username", it)
            }
            firstName?.let {
                putString("firstName", it)
            }
            lastName?.let {
                putString("surName", it)
            }
            email?.let {
                putString("emailAddress", it)
            }
            subject?.let {
                putString("subject", it)
            }
            content?.let {
                putString("content", it)
            }
            // status is always present, as "success" or "failure".
            putString("status", if (success) "success" else "failure")
        }
    }

    /**
     * Holds the result of a ticket acceptance and builds the ticket_accepted payload.
     */
    data class TicketAcceptedInfo(
        val kind: TicketKind?,
        val ticketId: String?,
        val ticketType: String?,
        val wasAccepted: Boolean,
        val betAmount: Double?,
        val bets: List<TicketItem>?
    ) {
        companion object

        /**
         * Built once at construction, in the same way as BetAddedInfo, and reads the current user
         * from the repository at that point.
         */
        val bundle = Bundle().apply {
            Analytics.userRepository.clientId?.let {
                putInt("userId", it.toInt())
            }
            Analytics.userRepository.nickname?.let {
                putString("username", it)
            }
            kind?.let {
                putString("ticketChannel", it.firstLetter.toString())
            }
            ticketId?.let {
                putString("ticketId", it)
            }
            ticketType?.let {
                putString("ticketType", it)
            }
            // status is always written, even when every optional field is null.
            putString("status", if (wasAccepted) "success" else "failure")
            betAmount?.let {
                putDouble("betAmount", it)
            }
            // The odd ids are joined in the same way as in logTicketPlaced, so an item with no
            // selected odd appears as "null".
            bets?.let {
                val betId = bets.map { item ->
                    item.selectedOdd?.id
                }.joinToString()
                putString("bets", betId)
            }
        }
    }
}
