/*
 * Wraps a single app-private SharedPreferences file and exposes each saved setting as a typed
 * property or a get/set pair, so callers never handle raw key strings. Getters read from the store
 * on every access and fill in a default for a missing key. Setters write through apply() or the
 * androidx edit block, so a change is visible in memory at once and is written to disk in the
 * background. Some values are converted to text on the way in and parsed on the way out: bonus
 * items as Gson JSON, endpoints as a prefixed URL, and enums by name. Flow and LiveData accessors
 * let observers follow selected keys as they change.
 */
package cz.pelvalin.fortuna.persistence

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Log
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.gson.Gson
import cz.pelvalin.fortuna.adapters.ticket.QuickbetDepositInputHolder
import cz.pelvalin.fortuna.livedata.getBooleanFlow
import cz.pelvalin.fortuna.livedata.getStringSetFlow
import cz.pelvalin.fortuna.model.Endpoint
import cz.pelvalin.fortuna.model.bonus.BonusItem
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.statistics.sport.StatsType
import cz.pelvalin.fortuna.model.statistics.view.TableType
import fortuna.core.jalvedor.model.ChangesHandlingType
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.math.roundToInt
import kotlin.random.Random

/**
 * The Context is used for two things: opening the preferences file and reading the Android id when
 * a device id is generated.
 */
class PersistentData(private val context: Context) {

    companion object

    /**
     * Every key below lives in this one file, so any two accessors that use the same key string
     * read and write the same value.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("cz.pelvalin.fortuna.pl.sharedpreferences", Context.MODE_PRIVATE)

    var notificationToken: String?
        get() = prefs.getString("notificationToken", null)
        set(newToken) {
            // Storing null counts as removing the key in SharedPreferences, so the getter then
            // falls back to its null default.
            prefs.edit().putString("notificationToken", newToken).apply()
        }

    var gcmRegistrationToken: String?
        get() = prefs.getString("gcmRegistrationToken", null)
        set(newToken) {
            prefs.edit().putString("gcmRegistrationToken", newToken).apply()
        }

    var updateApkUri: String?
        get() = prefs.getString("updateApkUri", null)
        set(apkUri) {
            prefs.edit().putString("updateApkUri", apkUri).apply()
        }

    var vegasApkUri: String?
        get() = prefs.getString("vegasApkUri", null)
        set(apkUri) {
            prefs.edit().putString("vegasApkUri", apkUri).apply()
        }

    var rememberMeToken: String?
        set(value) {
            // The androidx edit block applies asynchronously by default, the same as the explicit
            // apply() calls elsewhere in this class.
            prefs.edit {
                putString("REMEMBER_ME_TOKEN", value)
            }
        }
        get() = prefs.getString("REMEMBER_ME_TOKEN", null)

    /**
     * This value is kept under its own key, separate from the plain token, so clearRememberMeToken
     * leaves it in place.
     */
    var encryptedRememberMeToken: String?
        set(value) {
            prefs.edit {
                putString("ivkejREMEMBER_ME_TOKEN", value)
            }
        }
        get() = prefs.getString("ivkejREMEMBER_ME_TOKEN", null)

    /**
     * Read-only here: saveCredentials is the only method that writes this key, and clearPassword
     * is the only one that removes it.
     */
    val password: String?
        get() = prefs.getString("oijaeafa", null)

    val encryptedPassword: String?
        get() = prefs.getString("ivkejoijaeafa", null)

    /**
     * Unlike the other credential getters, a missing key gives an empty string rather than null,
     * and that includes the state after clearBiometricData.
     */
    val username: String?
        get() = prefs.getString("ponqvakj", "")

    val encryptedUsername: String?
        get() = prefs.getString("ivkejponqvakj", null)

    /**
     * A value of 0 means no login time was ever stored. The unit is whatever the caller writes.
     */
    var loginTime: Long
        get() = prefs.getLong("loginTime", 0L)
        set(time) {
            prefs.edit().putLong("loginTime", time).apply()
        }

    var apiVersion: String?
        get() = prefs.getString("api_version", null)
        set(value) = prefs.edit().putString("api_version", value).apply()

    var branchOfficeTimestamp: Long
        get() = prefs.getLong("branchOfficeTimestamp", 0)
        set(time) {
            prefs.edit().putLong("branchOfficeTimestamp", time).apply()
        }

    /**
     * This id is not persisted, so each new PersistentData starts with its own id: a random UUID
     * with the current epoch milliseconds appended as digits.
     */
    var sessionId: String = UUID.randomUUID().toString() + System.currentTimeMillis()
        /**
         * Because the setter is private, regenerateSessionId is the only way to change the id
         * after construction.
         */
        private set

    fun regenerateSessionId() {
        sessionId = UUID.randomUUID().toString() + System.currentTimeMillis()
    }

    var isThemeLogged: Boolean
        get() = prefs.getBoolean("themeLogged", false)
        set(value) {
            prefs.edit().putBoolean("themeLogged", value).apply()
        }

    /** timestamp of the saved translations */
    var translationsTimestamp: Long
        get() = prefs.getLong("translationsTimestamp", -1)
        set(timestamp) = prefs.edit().putLong("translationsTimestamp", timestamp).apply()

    /**
     * This defaults to true, so a refresh is requested until something stores false.
     */
    var translationsForceRefresh: Boolean
        get() = prefs.getBoolean("translationsForceRefresh", true)
        set(forceRefresh) = prefs.edit().putBoolean("translationsForceRefresh", forceRefresh).apply()

    /** list of bonus items user has seen already, stored as JSON */
    var viewedBonusItems: List<BonusItem>?
        get() {
            val bonusItemsStr = prefs.getString("viewedBonusItems", "")
            // A missing key and a stored empty string both give null without Gson being called.
            return if (bonusItemsStr != "") {
                // The JSON is parsed as an array and then copied into an ArrayList, so the caller
                // gets a mutable list. If the parse returns null, the getter returns null.
                val bonusItems = Gson().fromJson(bonusItemsStr, Array<BonusItem>::class.java)
                bonusItems?.let { ArrayList(it.asList()) }
            } else {
                null
            }
        }
        set(list) {
            // Gson turns a null list into the JSON text null, which the getter parses back to
            // null.
            val bonusItems = Gson().toJson(list)
            prefs.edit().putString("viewedBonusItems", bonusItems).apply()
        }

    // Bet slip
    var currentJalvedorId: String?
        get() = prefs.getString("currentJalvedorId", null)
        set(value) {
            prefs.edit().putString("currentJalvedorId", value).apply()
        }

    var changesHandlingType: ChangesHandlingType?
        get() {
            // A missing key gives IGNORE. valueOf throws IllegalArgumentException if the stored
            // name matches no constant.
            val value = prefs.getString("changesHandlingType", ChangesHandlingType.IGNORE.name)
            return value?.let { ChangesHandlingType.valueOf(it) }
        }
        set(value) {
            // Assigning null removes the key, so the next read returns IGNORE rather than null.
            prefs.edit().putString("changesHandlingType", value?.name).apply()
        }

    var isUpdating: Boolean
        get() = prefs.getBoolean("isUpdating", false)
        set(value) = prefs.edit().putBoolean("isUpdating", value).apply()

    var quickbetJalvedorId: String?
        get() = prefs.getString("quickbetJalvedorId", null)
        set(value) {
            prefs.edit().putString("quickbetJalvedorId", value).apply()
        }

    var quickBetMethod: QuickbetDepositInputHolder.DepositInputMethod
        get() = QuickbetDepositInputHolder.DepositInputMethod.valueOf(prefs.getString("quickBetMethod", "SLIDER")!!)
        set(method) {
            prefs.edit().putString("quickBetMethod", method.name).apply()
        }

    var isHpAnimFinished: Boolean
        get() = prefs.getBoolean("hpAnimFinished", false)
        set(value) {
            prefs.edit().putBoolean("hpAnimFinished", value).apply()
        }

    /** Whether a screen that leaves the betting history has the action bar to put back; nothing sets it yet. */
    fun shouldRestoreActionBar(): Boolean = prefs.getBoolean("restoreActionBar", false)

    var isWinTicketChecked: Boolean
        get() = prefs.getBoolean("winTicketChecked", false)
        set(value) {
            prefs.edit().putBoolean("winTicketChecked", value).apply()
        }

    var endpoint: Endpoint?
        get() = when (val value = prefs.getString("endpointUrl", null)) {
            null -> null
            else -> when {
                // Any other prefix reaches error() and throws IllegalStateException, so a value
                // written outside this setter must start with one of these two prefixes.
                value.startsWith("old:") -> Endpoint.OldApi(value.removePrefix("old:"))
                value.startsWith("new:") -> Endpoint.NewApi(value.removePrefix("new:"))
                else -> error("Unknown prefix of $value")
            }
        }
        set(value) {
            val stringValue = when (value) {
                is Endpoint.OldApi -> "old:${value.url}"
                is Endpoint.NewApi -> "new:${value.url}"
                // A null endpoint stores null, which removes the key, so the getter later returns
                // null.
                null -> null
            }
            prefs.edit().putString("endpointUrl", stringValue).apply()
        }

    fun saveCredentials(username: String?, encryptedUsername: String?, password: String?, encryptedPassword: String?) {
        Log.d("CREDENTIALS", "user: $username  --  $encryptedUsername")
        // All four credential keys are written in one editor and committed by a single apply. A
        // null argument removes its key, which is how clearBiometricData empties all four.
        prefs.edit()
            .putString("ponqvakj", username)
            .putString("oijaeafa", password)
            .putString("ivkejponqvakj", encryptedUsername)
            .putString("ivkejoijaeafa", encryptedPassword)
            .apply()
    }

    fun clearPassword() {
        // Only the key read by password is removed. The encrypted copy and both usernames stay.
        prefs.edit().remove("oijaeafa").apply()
    }

    fun clearRememberMeToken() {
        prefs.edit().remove("REMEMBER_ME_TOKEN").apply()
    }

    /** The encrypted username and password that the biometric login decrypts. */
    fun clearBiometricData() = saveCredentials(null, null, null, null)

    /**
     * @return device id built from the Android id and a random number
     */
    fun generateDeviceId(): String =
        "${Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)}plstore?param=${Random.nextInt(10000)}"

    /**
     * @return true if biometrics was set to Switched ON by user
     */
    val isBiometrics get() = prefs.getBoolean("biometrics", false)

    /**
     * @return true if the notifications permission was already requested
     */
    fun isAskedForNotificationsPermission() = prefs.getBoolean("asked_for_notifications_permission", false)

    fun setAskedForNotificationsPermission(value: Boolean) {
        prefs.edit().putBoolean("asked_for_notifications_permission", value).apply()
    }

    fun setAdvancedSystemView(value: Boolean) {
        prefs.edit().putBoolean("advancedSystemView", value).apply()
    }

    fun isNewDesign(): Boolean {
        // Until a value is stored, the default comes from LocalConfig.isSite with the listed site
        // codes, so a fresh install's answer depends on the build configuration.
        return prefs.getBoolean("is_new_design", LocalConfig.isSite("CP", "HR", "RO"))
    }

    fun setNewDesign(value: Boolean) {
        prefs.edit {
            putBoolean("is_new_design", value)
        }
    }

    /**
     * This defaults to true, and no getter in this class reads the key directly;
     * setAdvancedSystemView is its only writer.
     */
    fun observeAdvancedSystemView(): LiveData<Boolean> = prefs.getBooleanFlow("advancedSystemView", true).asLiveData()

    /**
     * @return true if dialog was already shown for biometric login to this username
     */
    fun hasBiometricDialogDisplayedFor(userName: String?) = prefs.getStringSet("biometricDialogDisplayUserSet", HashSet())
            ?.contains(userName) ?: false

    /**
     * @return true if the balance is hidden
     */
    val isHiddenBalance get() = prefs.getBoolean("hiddenBalance", false)

    /**
     * observeDarkThemeEnabled uses the same LocalConfig default, so the one-off read and the flow
     * agree when the key is missing.
     */
    val isDarkThemeEnabled get() = prefs.getBoolean("darkThemeEnabled", LocalConfig.defaultDarkTheme)

    /**
     * @return current epoch in seconds
     */
    private fun currentTimeSeconds() = (System.currentTimeMillis() / 1000).toDouble().roundToInt()

    /**
     * The time of the first run, or -1 if not set.
     */
    val firstRunTime: Int
        get() = prefs.getInt("first_run_time", -1)

    /**
     * The time of the last crash.
     */
    val lastCrashTime: Int
        get() = prefs.getInt("last_crash_time", 0)

    /**
     * The time when the rating was shown
     */
    val ratingShownTime: Int
        get() = prefs.getInt("rating_shown_time", -1)

    /**
     * The time interval when rating must be hidden
     */
    val ratingHiddenInterval: String?
        get() = prefs.getString("rating_hidden_interval", "hidden_interval_not_set")

    /**
     * The app version in which the rating was shown
     */
    val ratingShownAppVersion: String?
        get() = prefs.getString("rating_shown_app_version", null)

    /**
     * The number of times a ticket has gotten accepted.
     */
    val ticketAcceptedCount: Int
        get() = prefs.getInt("ticket_accepted_count", 0)

    /**
     * @return the saved start of the quiet hours
     */
    val quietHoursFrom get() = prefs.getString("quietHoursFrom", "")

    /**
     * @return the saved end of the quiet hours
     */
    val quietHoursTo get() = prefs.getString("quietHoursTo", "")

    var keepMeL: Boolean
        get() = prefs.getBoolean("keepMeL", true)
        set(value) {
            prefs.edit().putBoolean("keepMeL", value).apply()
        }

    /**
     * This defaults to true, like isNotificationTicketChange, while isOnlyWinningEnabled defaults
     * to false.
     */
    val isNotificationUpdate get() = prefs.getBoolean("notificationUpdate", true)

    var isNotificationTicketChange: Boolean
        get() = prefs.getBoolean("notificationTicketChange", true)
        set(value) {
            prefs.edit().putBoolean("notificationTicketChange", value).apply()
        }

    var isOnlyWinningEnabled: Boolean
        get() = prefs.getBoolean("notificationOnlyWinning", false)
        set(value) {
            prefs.edit().putBoolean("notificationOnlyWinning", value).apply()
        }

    var shareToClub: Boolean
        get() = prefs.getBoolean("shareToClub", true)
        set(value) {
            prefs.edit().putBoolean("shareToClub", value).apply()
        }

    var crossSellVegasDialog: Boolean
        get() = prefs.getBoolean("crossSellVegasDialog", true)
        set(value) {
            prefs.edit().putBoolean("crossSellVegasDialog", value).apply()
        }

    var isHomepageVisit: Boolean
        get() = prefs.getBoolean("homepageVisit", false)
        set(value) {
            prefs.edit().putBoolean("homepageVisit", value).apply()
        }

    /**
     * Set once the client warning banner of the navigation activities was shown.
     */
    var isInfoBannerShown: Boolean
        get() = prefs.getBoolean("infoBannerShown", false)
        set(value) {
            prefs.edit().putBoolean("infoBannerShown", value).apply()
        }

    /**
     * A locked drawer of the old design opens only through its button, not by swiping.
     */
    fun isDrawerLocked(): Boolean = prefs.getBoolean("drawerLocked", false)

    var ymWelcomeMessage: Boolean
        get() = prefs.getBoolean("ym_welcome_message", false)
        set(value) {
            prefs.edit().putBoolean("ym_welcome_message", value).apply()
        }

    var isDoNotShowBatteryManager: Boolean
        get() = prefs.getBoolean("doNotShowBatteryManager", false)
        set(value) {
            prefs.edit().putBoolean("doNotShowBatteryManager", value).apply()
        }

    var ymChatId: String
        get() = prefs.getString("ym_chat_id", "") ?: ""
        set(value) {
            prefs.edit().putString("ym_chat_id", value).apply()
        }

    /**
     * Identifier of the download manager request
     */
    fun setDownloadManagerIdentifier(value: Long) {
        prefs.edit().putLong("downloadManagerIdentifier", value).apply()
    }

    val chatDeviceId: String
        get() {
            // The id is created lazily. The first read with no stored id generates one and saves
            // it, and later reads return that same saved value.
            val chatDeviceId = prefs.getString("chat_device_id", null)
            return if (chatDeviceId == null) {
                val newVal = generateDeviceId()
                // The generated value is passed to the setter so that exactly the returned id is
                // stored. Calling the setter with null would instead generate a second, different
                // id, because every id carries a random suffix between 0 and 9999.
                setChatDeviceId(newVal)
                newVal
            } else {
                chatDeviceId
            }
        }

    fun setChatDeviceId(value: String? = null) {
        // A null argument generates a fresh id instead of removing the key, so this setter never
        // leaves the key empty.
        prefs.edit().putString("chat_device_id", if (value == null) {
            generateDeviceId()
        } else {
            value
        }).apply()
    }

    fun recordCrashTime() {
        // Time is stored as whole epoch seconds in an Int. For example, 12,345,678 ms becomes
        // 12345: the Long division truncates first, so roundToInt has nothing left to round.
        prefs.edit().putInt("last_crash_time", currentTimeSeconds()).apply()
    }

    fun initFirstRunTime() {
        // The value is written only while the getter reports -1 (key missing), so repeated calls
        // keep the first recorded time.
        if (firstRunTime == -1) {
            prefs.edit().putInt("first_run_time", currentTimeSeconds()).apply()
        }
    }

    fun setRatingShownTime(timeMillis: Int) {
        // The value is stored exactly as given. ratingShownTime reads it back, with -1 meaning
        // nothing is stored.
        prefs.edit().putInt("rating_shown_time", timeMillis).apply()
    }

    fun setRatingHiddenInterval(hiddenInterval: String?) {
        prefs.edit().putString("rating_hidden_interval", hiddenInterval).apply()
    }

    fun setRatingShownAppVersion(appVersionName: String?) {
        prefs.edit().putString("rating_shown_app_version", appVersionName).apply()
    }

    /**
     * Sets if dialog for biometric login was already shown for this username
     */
    fun addBiometricDialogDisplayedFor(userName: String?) {
        // The returned set is copied into a new HashSet before it is changed, because a set
        // obtained from getStringSet must not be modified in place.
        val userSet: MutableSet<String>? = prefs.getStringSet("biometricDialogDisplayUserSet", HashSet())?.let { HashSet(it) }
        // A null userName leaves the copy unchanged, but the set is still written back.
        // hasBiometricDialogDisplayedFor(null) then returns false.
        userSet?.let { if (userName != null) it.add(userName) }
        prefs.edit().putStringSet("biometricDialogDisplayUserSet", userSet).apply()
    }

    fun setBiometrics(biometricLogin: Boolean) {
        prefs.edit().putBoolean("biometrics", biometricLogin).apply()
    }

    fun setHiddenBalance(biometricLogin: Boolean) {
        prefs.edit().putBoolean("hiddenBalance", biometricLogin).apply()
    }

    fun setFlagTrue(flagName: String) {
        // This is a generic one-way flag: any key name can be set to true here and read with
        // isFlagSet. This class has no call that resets a flag. Flag names share the file with
        // every key above, so a name equal to one of those keys overwrites that setting.
        prefs.edit().putBoolean(flagName, true).apply()
    }

    fun isFlagSet(flagName: String): Boolean {
        // A name that was never set reads as false.
        return prefs.getBoolean(flagName, false)
    }

    fun incrementTicketAcceptedCount() {
        // This reads and then writes in two separate calls. A missing key counts from 0, so the
        // first call stores 1, and a stored 4 becomes 5.
        prefs.edit().putInt("ticket_accepted_count", ticketAcceptedCount + 1).apply()
    }

    fun setDarkThemeEnabled(darkThemeEnabled: Boolean) {
        prefs.edit().putBoolean("darkThemeEnabled", darkThemeEnabled).apply()
    }

    val isQuietHoursChecked get() = prefs.getBoolean("quietHoursChecked", false)

    fun setQuietHoursChecked(value: Boolean) {
        prefs.edit().putBoolean("quietHoursChecked", value).apply()
    }

    /**
     * Saves the start of the quiet hours
     */
    fun setQuietHoursFrom(value: String?) {
        prefs.edit().putString("quietHoursFrom", value).apply()
    }

    /**
     * Saves the end of the quiet hours
     */
    fun setQuietHoursTo(value: String?) {
        prefs.edit().putString("quietHoursTo", value).apply()
    }

    var isScoreboardLocked: Boolean
        get() = prefs.getBoolean("scoreboardLocked", false)
        set(account) = prefs.edit().putBoolean("scoreboardLocked", account).apply()

    var isHideFlagPostAlert: Boolean
        get() = prefs.getBoolean("hideFlagPostAlert", false)
        set(account) = prefs.edit().putBoolean("hideFlagPostAlert", account).apply()

    /**
     * Adds or removes the statistics key in the collapsed set
     */
    fun setStatsCollapsed(collapsed: Boolean, type: StatsType, tableType: TableType, sportKey: String?) {
        // get collapsedStats field, if null, create new
        val set: MutableSet<String>? = prefs.getStringSet("collapsedStats", LinkedHashSet())
        // For a StatsType named A, a TableType named T and sport key 7, the key is A_T7.
        val key = buildStatsKey(type, tableType, sportKey)

        if (collapsed) set?.add(key) else set?.remove(key)

        // The set was changed in place. A put alone would find an equal set already in memory and
        // store nothing, so the key is removed first and then written back in a second apply.
        prefs.edit().remove("collapsedStats").apply()
        prefs.edit().putStringSet("collapsedStats", set).apply()
    }

    /**
     * Adds or removes the statistics key in the favorited set
     */
    fun setStatsFavorited(favorited: Boolean, type: StatsType, tableType: TableType, sportKey: String?) {
        // get favoritedStats field, if null, create new
        val set: MutableSet<String>? = prefs.getStringSet("favoritedStats", LinkedHashSet())
        val key = buildStatsKey(type, tableType, sportKey)

        // depending on $favorited either add or remove $key
        if (favorited) set?.add(key) else set?.remove(key)

        // use remove() and then commit changes using put()
        prefs.edit().remove("favoritedStats").apply()
        prefs.edit().putStringSet("favoritedStats", set).apply()
    }

    /**
     * @return selected live ids
     */
    fun getFavoriteLive(): MutableSet<String>? {
        // A missing key gives a new empty HashSet, so callers get null only if null comes back
        // from the store.
        return prefs.getStringSet("favoriteLive", HashSet())
    }

    fun setFavoriteLive(set: MutableSet<String>?) {
        prefs.edit().putStringSet("favoriteLive", set).apply()
    }

    fun observeFavoriteLive(): Flow<MutableSet<String>?> {
        // The getStringSetFlow helper emits values of the favoriteLive key; getFavoriteLive reads
        // the same key once.
        return prefs.getStringSetFlow("favoriteLive")
    }

    fun observeDarkThemeEnabled(): Flow<Boolean> {
        return prefs.getBooleanFlow("darkThemeEnabled", LocalConfig.defaultDarkTheme)
    }

    fun observeIsBiometrics(): Flow<Boolean> {
        return prefs.getBooleanFlow("biometrics", false)
    }

    fun getFavoriteStatisticsFlow(type: StatsType?): Flow<List<String>?> = prefs
            .getStringSetFlow("favoritedStats")
            .map { statsKeysOf(type, it) }

    fun observeFavoriteStatistics(type: StatsType?): LiveData<List<String>?> = getFavoriteStatisticsFlow(type)
            .asLiveData()

    fun getCollapsedStatisticsFlow(type: StatsType?): Flow<List<String>?> = prefs
            .getStringSetFlow("collapsedStats")
            .map { statsKeysOf(type, it) }

    fun observeCollapsedStatistics(type: StatsType?): LiveData<List<String>?> = getCollapsedStatisticsFlow(type)
            .asLiveData()

    /**
     * @return keys of the given stats type with the type prefix removed
     */
    private fun statsKeysOf(type: StatsType?, set: Set<String>?): List<String>? {
        // A null set stays null, so observers can tell an absent key apart from an empty result.
        return if (set == null) {
            null
        } else {
            // Example: for type A and the set {A_T7, B_T7}, only A_T7 starts with A_, and removing
            // the name plus the underscore leaves T7.
            val favorites = set.filter { it.startsWith(type?.name + "_") }
            favorites.map { it.substring((type?.name?.length ?: 0) + 1) }
        }
    }

    /**
     * Login data kept by UserRepository: whether credentials are saved, the remembered user and the
     * client data cached for the logged-in user.
     */
    var credentialsSaved: Boolean
        get() = prefs.getBoolean("credentialsSaved", false)
        set(value) = prefs.edit().putBoolean("credentialsSaved", value).apply()

    /**
     * No method in this class writes this key, so it stays null unless it is written from outside
     * these accessors.
     */
    val rememberedUserId: String?
        get() = prefs.getString("rememberedUserId", null)

    var cachedClientData: String?
        get() = prefs.getString("cachedClientData", null)
        set(value) = prefs.edit().putString("cachedClientData", value).apply()

    var cachedClientSettings: String?
        get() = prefs.getString("cachedClientSettings", null)
        set(value) = prefs.edit().putString("cachedClientSettings", value).apply()

    private fun buildStatsKey(type: StatsType, tableType: TableType, sportKey: String?): String {
        // The sport key is appended with no separator: A, T and 7 give A_T7, and a null sport key
        // gives A_T. statsKeysOf later removes only the A_ part, leaving T7.
        return "${type.name}_${tableType.name}" + if (sportKey != null) sportKey else ""
    }
}
