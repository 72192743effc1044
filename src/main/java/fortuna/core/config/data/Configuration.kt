/*
 * Holds the app's dynamic configuration as nullable fields, most of them nested config objects or
 * string-keyed maps. The companion's constants are key strings. Each lookup function reads exactly
 * one map, so a lookup returns null when either that map or the key is missing. The derived
 * properties and getTicketActualizePeriod reach into the nested help-desk and ticket objects,
 * passing null through or falling back to 0. equals and hashCode are written by hand so the
 * contact-form array is compared by content, and both cover the same set of fields.
 */
package fortuna.core.config.data

import fortuna.core.ticket.data.TicketKind

/**
 * DTO class that carries dynamic application configuration.
 */
data class Configuration(
    // Business Rule Configuration
    val helpDesk: HelpDeskConfiguration?,
    val ticket: TicketConfiguration?,
    val account: AccountConfiguration?,

    // App configuration
    val endpoints: Map<String, String>?,
    val bloomreach: BloomreachConfig?,
    val wsTopics: Map<String, String>?,
    val wsSubscriptions: Map<String, String>?,
    val webViews: Map<String, String>?,
    val urls: Map<String, String>?,
    val streams: Map<String, String>?,
    val packages: Map<String, String>?,
    val lastSupportedAndroidApiVersion: Int?,
    val site: String?,
    val liveLocale: String?,
    val snackBarDuration: Int?,
    val sportResources: Map<String, SportResource>?,
    val eSportResources: Map<String, SportResource>?,
    val webWhiteList: List<String>?,
    val webViewJavaScript: String?,
    val tutorial: TutorialConfiguration?,
    val contactFormSubjects: Array<ContactFormSubject>?,
    val responsibleGamingBanner: Boolean? = false,
    val responsibleGamingAfterLogin: Boolean? = false,
    val responsibleGamingSkipWaitForRendered: Boolean? = false,
    val streamAlertText: String?,
    val vegas: VegasConfiguration?,

    val kycBanners: List<KycBannerConfig>?,
    val authorizedLocations: List<String>?,
    val playStoreAuthorizedLocations: List<String>?,
    val selfRestrictedLocations: List<String>?,
    val evlaFenConfiguration: EvlaFenConfigurationDto?,
    val cmsEvlaFen: CmsEvlaFenConfigurationDto?,
    val cmsBetting: CmsBettingConfigurationDto?,
    val cmsJalvedorHistoryList: CmsJalvedorHistoryFilterConfDto?,
    val appStructure: AppStructure?,
    val notifications: Map<String, String>?,
    val appRatingConfiguration: AppRatingConfiguration?,
    val chat: ChatConfiguration? = null,
    val currencyRateValues: Map<String, Double>?,
    val supportedCurrencies: List<String>?,
    val maxHomepageFavouriteMatches: Int?,
    val bbApiKey: String?,
    val heroBannerAutoScrollDurationMs: Int?,
    val liveTimeFilters: List<TimeFilterItem>?,
) {

    // Key strings grouped by prefix. Some values repeat across groups ("facebook", "overview",
    // "homepage", "markets"), but each lookup below reads its own map, so equal strings from
    // different groups never clash as keys.
    companion object {
        const val STREAM_URL_IMG = "img"
        const val STREAM_URL_PERFORM = "perform"
        const val STREAM_URL_SPORTSMAN = "sportsman"
        const val STREAM_URL_BETRADAR = "betradar"
        const val STREAM_URL_LBX = "lbx"

        const val PACKAGE_FACEBOOK = "facebook"
        const val PACKAGE_INSTAGRAM = "instagram"
        const val PACKAGE_TWITTER = "twitter"
        const val PACKAGE_G_PLUS = "gplus"
        const val PACKAGE_YOUTUBE = "youtube"

        /**
         * Each URL key here differs from every other, including the "Mobile" variants, so each
         * names its own entry in one map.
         */
        const val URL_BETBUILDER = "betBuilder"
        const val URL_PREFIX_TICKET_DETAIL = "prefixTicketDetail"
        const val URL_FACEBOOK = "facebook"
        const val URL_INSTAGRAM = "instagram"
        const val URL_TWITTER = "twitter"
        const val URL_GOOGLE_PLUS = "googlePlus"
        const val URL_YOUTUBE = "youtube"
        const val URL_INSTAGRAM_MOBILE = "instagramMobile"
        const val URL_FACEBOOK_MOBILE = "facebookMobile"
        const val URL_TERMS = "termsAndConditions"
        const val URL_AGREEMENT = "agreement"
        const val URL_MATCH_TRACKER = "matchtracker"
        const val URL_PLUS18 = "plus18"
        const val URL_ONJN = "onjn"
        const val URL_ANPC = "anpc"
        const val URL_JOC = "joc"
        const val URL_MORE_APPS = "moreApps"
        const val URL_REGULATORY = "regulatory"

        const val URL_RESPONSIBLE_GAMING_EXTERNAL = "responsibleGameExternal"

        /**
         * Endpoint keys are matched exactly and case-sensitively by the map lookup, so "ws" and
         * "in-app-notification-ws" are unrelated entries.
         */
        const val ENDPOINT_API_GATEWAY = "apiGateway"
        const val ENDPOINT_ICON_FILE_SERVER = "iconFileServer"
        const val ENDPOINT_CMS = "cms"
        const val ENDPOINT_WEBSOCKETS = "ws"
        const val ENDPOINT_REST_API_3 = "rest3"
        const val ENDPOINT_BONUSES_SERVICE = "bonusManager"
        const val ENDPOINT_JALVEDOR_SERVICE = "jalvedorService"
        const val ENDPOINT_JALVEDOR_SETTLEMENT_SERVICE = "jalvedorSettlementService"
        const val ENDPOINT_SESSIONTRANSFER = "sessiontransfer"
        const val ENDPOINT_IN_APP_NOTIFICATION_WEBSOCKETS = "in-app-notification-ws"

        const val ENDPOINT_GM_TWITCH = "gmTwitch"

        /**
         * A topic key and a subscription key with the same text ("overview", "homepage",
         * "markets") still resolve independently, one through wsTopics and one through
         * wsSubscriptions.
         */
        const val WS_TOPIC_TOP_EVENTS_WIDGET = "topLiveEventsWidget"
        const val WS_TOPIC_LIVE_EVENTS_WIDGET = "liveEventsWidget"
        const val WS_TOPIC_OVERVIEW = "overview"
        const val WS_TOPIC_OVERVIEW_BATCH = "overviewBatchSince_3_8_0"
        const val WS_TOPIC_SCOREBOARD_MATCHID = "scoreboard2"
        const val WS_TOPIC_HOMEPAGE = "homepage"
        const val WS_TOPIC_MARKETS = "markets"
        const val WS_TOPIC_NOTIFICATIONS = "notifications"

        const val SUBSCRIPTION_OVERVIEW = "overview"
        const val SUBSCRIPTION_HOMEPAGE = "homepage"
        const val SUBSCRIPTION_PROMOTED_EVENTS = "promotedEvents"
        const val SUBSCRIPTION_MARKETS = "markets"
        const val SUBSCRIPTION_SCOREBOARD = "scoreboard"

        const val WEBVIEW_REGISTRATION = "registration"
        const val WEBVIEW_NEWS = "news"
        const val WEBVIEW_LOGIN = "webviewLogin"
        const val WEBVIEW_HELP = "help"
        const val WEBVIEW_CAREERS = "careers"
        const val WEBVIEW_TRANSFER = "transfer"
        const val WEBVIEW_FORGOTTEN_PASSWORD = "forgottenPassword"
        const val WEBVIEW_BONUSES = "bonuses"
        const val WEBVIEW_BANK_VERIFY = "bankVerify"
        const val WEBVIEW_BANK_VERIFY_SEND = "bankVerifySend"
        const val WEBVIEW_ALTERNATIVE_VERIFY = "alternativeVerify"
        const val WEBVIEW_ALTERNATIVE_VERIFY_SEND = "alternativeVerifySend"
        const val WEBVIEW_DOC_UPLOAD = "documentsVerify"
        const val WEBVIEW_DOC_UPLOAD_SEND = "documentsVerifySend"
        const val WEBVIEW_VERIFY_IDCARD = "idCardVerify"
        const val WEBVIEW_VERIFY_IDCARD_SEND = "idCardVerifySend"
        const val WEBVIEW_VEGAS = "vegas"
        const val WEBVIEW_CREDIT = "credit"
        const val WEBVIEW_FORTUNA_CARD = "fortunaCard"
        const val WEBVIEW_ONE_TIME_PAYMENT = "otp"
        const val WEBVIEW_PREREGISTERED_FORM = "preregisteredForm"

        const val WEBVIEW_RESPONSIBLE_GAME = "responsibleGame"

        /**
         * Two distinct Int markers, -1 and 0. No code in this class compares them with
         * liveTimeFilters.
         */
        const val TIME_FILTER_ALL = -1
        const val TIME_FILTER_LIVE = 0
    }

    // Business Rule Configuration
    val availableTicketKinds: Array<String>?
        get() = ticket?.kinds

    // Like the other derived properties, this is computed on every read rather than stored. It is
    // null when helpDesk is null or has no email, and it adds nothing to equals or hashCode beyond
    // helpDesk itself.
    val helpDeskEmail: String?
        get() = helpDesk?.email

    val helpDeskEmailCopy: String?
        get() = helpDesk?.emailCopy

    val helpDeskOpeningHours: String?
        get() = helpDesk?.hours

    val helpDeskPhone: String?
        get() = helpDesk?.phone

    val quickBetButtons: Array<Double>?
        get() = ticket?.quickBetButtons

    // Passes null through when ticket is absent, with no default applied, unlike
    // getTicketActualizePeriod.
    val restrictedTicketCountdown: Int?
        get() = ticket?.restrictedCountdown

    val ticketSeekbarValues: Array<Double>?
        get() = ticket?.seekbarValues

    // Resolves a refresh period per ticket kind, falling back to 0 whenever ticket or its period
    // is null. Example: ticket with liveActualizePeriodMs = 5000 gives 5000 for LIVE and COMBINED,
    // and a null ticket gives 0 for every kind. The when has no else branch, so a new TicketKind
    // value stops this from compiling until a branch is added.
    fun getTicketActualizePeriod(kind: TicketKind): Int = when (kind) {
        // EGAMES ignores configuration entirely and is always 0.
        TicketKind.EGAMES -> 0
        TicketKind.LIVE -> ticket?.liveActualizePeriodMs ?: 0
        // COMBINED deliberately shares the live period rather than a value of its own.
        TicketKind.COMBINED -> ticket?.liveActualizePeriodMs ?: 0
        TicketKind.MAIN -> ticket?.mainActualizePeriodMs ?: 0
    }

    // App configuration
    fun getApplicationPackage(name: String): String? = packages?.get(name)

    // Returns null both when endpoints is missing and when the key is absent, so callers cannot
    // tell those two cases apart.
    fun getEndpointUrl(endpoint: String): String? = endpoints?.get(endpoint)

    fun getTopicPath(topic: String): String? = wsTopics?.get(topic)

    fun getSubscription(subscription: String): String? = wsSubscriptions?.get(subscription)

    fun getStreamUrl(name: String): String? = streams?.get(name)

    // The key parameter is nullable and the return type is inferred. A null key reaches the map
    // lookup unchanged, and a missing map yields null.
    fun getNotificationSubscriptionPrefix(key: String?) = notifications?.get(key)

    fun getExternalUrl(source: String): String? = urls?.get(source)

    // Only a subset of the fields takes part in equality; the array is compared by content.
    override fun equals(other: Any?): Boolean {
        // Same instance shortcut skips the field-by-field comparison.
        if (this === other) return true
        // A null other fails here too, because its javaClass is null.
        if (javaClass != other?.javaClass) return false

        // The cast cannot fail after the class check and lets the comparisons below read other's
        // fields directly.
        other as Configuration

        // Nested configuration objects and maps are compared with their own equals, so their
        // content, not their identity, decides the result.
        if (helpDesk != other.helpDesk) return false
        if (ticket != other.ticket) return false
        if (account != other.account) return false
        if (endpoints != other.endpoints) return false
        if (wsTopics != other.wsTopics) return false
        if (wsSubscriptions != other.wsSubscriptions) return false
        if (webViews != other.webViews) return false
        if (urls != other.urls) return false
        if (streams != other.streams) return false
        if (packages != other.packages) return false
        if (lastSupportedAndroidApiVersion != other.lastSupportedAndroidApiVersion) return false
        if (streamAlertText != other.streamAlertText) return false
        if (site != other.site) return false
        if (liveLocale != other.liveLocale) return false
        if (snackBarDuration != other.snackBarDuration) return false
        if (sportResources != other.sportResources) return false
        if (eSportResources != other.eSportResources) return false
        if (webWhiteList != other.webWhiteList) return false
        if (webViewJavaScript != other.webViewJavaScript) return false
        if (tutorial != other.tutorial) return false
        // Both null counts as equal and exactly one null as unequal. Otherwise the arrays must
        // match element by element in order, e.g. [a, b] and [b, a] differ.
        if (contactFormSubjects != null) {
            if (other.contactFormSubjects == null) return false
            if (!contactFormSubjects.contentEquals(other.contactFormSubjects)) return false
        } else if (other.contactFormSubjects != null) return false
        // These Boolean? fields default to false but may still be null, and null is not equal to
        // false here.
        if (responsibleGamingBanner != other.responsibleGamingBanner) return false
        if (responsibleGamingAfterLogin != other.responsibleGamingAfterLogin) return false
        if (responsibleGamingSkipWaitForRendered != other.responsibleGamingSkipWaitForRendered) return false
        if (appStructure != other.appStructure) return false
        if (currencyRateValues != other.currencyRateValues) return false
        if (supportedCurrencies != other.supportedCurrencies) return false
        if (maxHomepageFavouriteMatches != other.maxHomepageFavouriteMatches) return false
        if (bbApiKey != other.bbApiKey) return false

        // Every compared field matched, including the contact-form array by content.
        return true
    }

    // Combines exactly the fields that equals compares, so configurations that are equal always
    // get equal hashes. A field added to one method must be added to the other to keep that rule.
    // Each step multiplies by 31 and adds the next field's hash, with 0 for null, and Int
    // arithmetic wraps on overflow.
    override fun hashCode(): Int {
        var result = helpDesk?.hashCode() ?: 0
        result = 31 * result + (ticket?.hashCode() ?: 0)
        result = 31 * result + (account?.hashCode() ?: 0)
        result = 31 * result + (endpoints?.hashCode() ?: 0)
        result = 31 * result + (wsTopics?.hashCode() ?: 0)
        result = 31 * result + (wsSubscriptions?.hashCode() ?: 0)
        result = 31 * result + (webViews?.hashCode() ?: 0)
        result = 31 * result + (urls?.hashCode() ?: 0)
        result = 31 * result + (streams?.hashCode() ?: 0)
        result = 31 * result + (packages?.hashCode() ?: 0)
        // Int fields are added as their own value, e.g. 28 adds 28 at this step, and null adds 0.
        result = 31 * result + (lastSupportedAndroidApiVersion ?: 0)
        result = 31 * result + (site?.hashCode() ?: 0)
        result = 31 * result + (liveLocale?.hashCode() ?: 0)
        result = 31 * result + (snackBarDuration ?: 0)
        result = 31 * result + (sportResources?.hashCode() ?: 0)
        result = 31 * result + (eSportResources?.hashCode() ?: 0)
        result = 31 * result + (webWhiteList?.hashCode() ?: 0)
        result = 31 * result + (webViewJavaScript?.hashCode() ?: 0)
        result = 31 * result + (tutorial?.hashCode() ?: 0)
        // contentHashCode matches the contentEquals used in equals, so two arrays with the same
        // elements hash alike even when they are different instances.
        result = 31 * result + (contactFormSubjects?.contentHashCode() ?: 0)
        result = 31 * result + (responsibleGamingBanner?.hashCode() ?: 0)
        result = 31 * result + (responsibleGamingAfterLogin?.hashCode() ?: 0)
        result = 31 * result + (responsibleGamingSkipWaitForRendered?.hashCode() ?: 0)
        // streamAlertText sits at a different position than in equals. Only the set of fields must
        // match between the two methods, not their order.
        result = 31 * result + (streamAlertText?.hashCode() ?: 0)
        result = 31 * result + (appStructure?.hashCode() ?: 0)
        result = 31 * result + (currencyRateValues?.hashCode() ?: 0)
        result = 31 * result + (supportedCurrencies?.hashCode() ?: 0)
        result = 31 * result + (maxHomepageFavouriteMatches?.hashCode() ?: 0)
        result = 31 * result + (bbApiKey?.hashCode() ?: 0)
        // When every field is null the result is 0, since each step adds 0 to 31 × 0.
        return result
    }
}
