/*
 * Runs the app's side navigation drawer: it wires clicks on drawer items, shows or hides items by
 * feature flags, site, configuration and login state, and fills the header and footer texts.
 * Collaborators come from Koin. The three init blocks and the property initializers between them
 * run in source order. As a lifecycle observer, it calls setupTexts then refresh on resume and
 * halts the session countdown timer on stop and destroy. Changing the endpoint removes the stored
 * accounts on a worker thread, then logs out, clears the endpoint and restarts the app.
 */
package cz.pelvalin.fortuna.utils

import android.accounts.AccountManager
import android.app.Activity
import android.net.Uri
import android.os.Build
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.biometric.BiometricManager
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.GravityCompat
import androidx.core.view.children
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.webview.WebViewFragment
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.provider.DebugMenuDataProviderImpl
import cz.pelvalin.fortuna.repository.ClientRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.viewmodel.UserViewModel
import cz.pelvalin.fortuna.widgets.DrawerMenuItemView
import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.localisation.domain.StringKey
import fortuna.core.utils.ClockTimer
import app.home.RestApiVersionProvider
import app.core.DeviceInfo
import melnotro.viewbinding.NavigationMultiBinding as ActivityMainBinding
import melnotro.debugmenu.DebugMenuDataProvider
import melnotro.localisation.LocalisationManager as StringProvider
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import app.navigation.Navigator
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.util.concurrent.TimeUnit

class DrawerMenu(
    val activity: Activity,
    val userViewModel: UserViewModel,
    val binding: ActivityMainBinding
) : LifecycleObserver, KoinComponent {

    /**
     * Stays null until setupTexts loads the translated pattern, and onTick draws nothing while it
     * is null. The pattern receives three arguments in order: hours, minutes and seconds.
     */
    var loginTimeFormat: String? = null

    /**
     * Shortcuts into the drawer binding for the header and footer that refresh and setupTexts
     * fill.
     */
    val header = binding.drawerContentContainer.layoutDrawerHeaderContainer
    val footer = binding.drawerContentContainer.layoutDrawerFooterContainter

    /**
     * The by inject() properties are resolved lazily on first access, while the get() ones below
     * are resolved when the object is constructed.
     */
    val persistentData: PersistentData by inject()
    val clientRepository: ClientRepository by inject()
    val themeSwitchEnabled: Boolean by inject(named("feature_theme_switch"))
    val careersEnabled: Boolean by inject(named("feature_careers"))
    val dualCurrencyConfig: DualCurrencyConfig = get(named("feature_dual_currency"))
    val debugMenuDataProvider: DebugMenuDataProvider = get()
    val translationsRepository: TranslationsRepository by inject()
    val stringProvider: StringProvider by inject()
    val gmsAvailable: Boolean by inject(named("gms"))
    val restApiVersionProvider: RestApiVersionProvider by inject()

    init {
        // Runs before clockTimer and the other init blocks, which is fine because the listener
        // only reads state when it is clicked.
        header.buttonLogin.setOnClickListener { onLoginClick(it) }
    }

    val clockTimer = object : ClockTimer(1000, 0) {
        // Splits userViewModel.sessionTimeout, read as seconds, into hours, minutes and seconds.
        // For example, 3725 gives hours 1, minutesSec 3725 - 3600 = 125, minutes 2 and secSec 125
        // - 120 = 5, so the pattern is formatted with (1, 2, 5).
        override fun onTick(elapsedSec: Int) {
            val value = userViewModel.sessionTimeout
            val hours = TimeUnit.SECONDS.toHours(value)
            val minutesSec = value - TimeUnit.HOURS.toSeconds(hours)
            val minutes = TimeUnit.SECONDS.toMinutes(minutesSec)
            val secSec = minutesSec - TimeUnit.MINUTES.toSeconds(minutes)
            loginTimeFormat?.let {
                footer.textViewLoginTime.text = String.format(it, hours, minutes, secSec)
            }
        }
    }

    init {
        // LOCKED_CLOSED stops the user from swiping the drawer open, though openDrawer can still
        // open it from code.
        if (persistentData.isDrawerLocked()) {
            binding.root.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        }

        // The countdown runs only while the drawer is visible and the client is logged in.
        // Dragging or opening starts it, and closing stops it.
        binding.root.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerOpened(drawerView: View) {
                if (userViewModel.isLoggedIn)
                    clockTimer.start()
                Analytics.logEvent("menu_impression")
            }

            override fun onDrawerClosed(drawerView: View) {
                clockTimer.stop()
            }

            override fun onDrawerStateChanged(newState: Int) {
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                // onDrawerSlide is called repeatedly during a drag, so start is requested on every
                // frame with a positive offset.
                if (slideOffset > 0f && userViewModel.isLoggedIn)
                    clockTimer.start()
            }
        })

        // Inflated into the items container before the next init block walks its children, so any
        // DrawerMenuItemView in this footer also gets a click listener.
        if (LocalConfig.mode == "openshift") {
            View.inflate(binding.drawerContentContainer.layoutDrawerItems.context, R.layout.layout_drawer_openshift_footer, binding.drawerContentContainer.layoutDrawerItems)
        }
    }

    /**
     * Must stay above the init block that calls setupTexts. An initializer placed below it would
     * run afterwards and reset the flag to false, so setupTexts would run again on the first
     * resume.
     */
    var initialized = false

    init {
        setupTexts()

        // Only direct children of the items container that are DrawerMenuItemView are wired. When
        // onDrawerItemSelected returns true, the drawer closes.
        binding.drawerContentContainer.layoutDrawerItems.children
            .filterIsInstance<DrawerMenuItemView>()
            .forEach {
                val view = it
                view.setOnClickListener {
                    if (onDrawerItemSelected(view))
                        binding.root.closeDrawer(GravityCompat.START)
                }
            }
        binding.drawerContentContainer.layoutDrawerItems.children
            .filter { it.id == R.id.drawer_divider }
            .forEach {
                // Dividers are shown only when the site is CP or HR, and are gone for every other
                // site.
                it.visibility =
                    if (LocalConfig.site == "CP" || LocalConfig.site == "HR") View.VISIBLE else View.GONE
            }

        with(binding.drawerContentContainer) {
            drawerItemResponsibility.visibility =
                if (activity.resources.getBoolean(R.bool.responsibleGamingMenuVisibility)) View.VISIBLE else View.GONE
            drawerItemBranches.visibility = if (gmsAvailable) View.VISIBLE else View.GONE
            drawerItemNotifications.visibility = if (gmsAvailable) View.VISIBLE else View.GONE
            // This item is visible only when the configuration holds an external URL that parses
            // as an HttpUrl.
            drawerItemResponsibleGaming.visibility = if (responsibleGamingUrl() != null) View.VISIBLE else View.GONE
        }

        footer.exchangeRateContainer.visibility = if (dualCurrencyConfig.enabled) View.VISIBLE else View.GONE
        footer.textViewExchangeRate.text = stringProvider.get(StringKey.DUAL_CURRENCY_EXCHANGE_RATE)
        footer.textViewExchangeRateLabel.text = stringProvider.get(StringKey.DUAL_CURRENCY_EXCHANGE_RATE_LABEL)

        (debugMenuDataProvider as DebugMenuDataProviderImpl).drawerMenu = this
    }

    /**
     * Returns true only if this call opened the drawer, and false if it was already open.
     */
    fun openDrawer(): Boolean {
        return if (!binding.root.isDrawerOpen(GravityCompat.START)) {
            binding.root.openDrawer(GravityCompat.START)
            true
        } else {
            false
        }
    }

    /**
     * Returns true for the handled ids, and the click listener then closes the drawer. Unknown ids
     * return false and leave it open. The biometric and dark-theme items only toggle their switch,
     * so the change listener set up in setupBiometricSwitch or setupDarkThemeItem does the actual
     * work.
     */
    fun onDrawerItemSelected(view: DrawerMenuItemView): Boolean {
        when (view.id) {
            R.id.drawerItem_about -> {
                Analytics.logEvent("menu_click_about")
                Navigation.launchUri(activity, Navigation.aboutUri, null)
            }
            R.id.drawerItem_biometrics -> binding.drawerContentContainer.biometricSwitch.toggle()
            R.id.drawerItem_branches -> {
                Analytics.logEvent("menu_click_branches")
                Navigation.launchUri(
                    activity,
                    Navigation.branchesUri,
                    null
                )
            }
            R.id.drawerItem_careers -> {
                Analytics.logEvent("menu_click_careers")
                (activity as? Navigator)?.navigate(
                    WebViewFragment.newInstanceForKey("careers"),
                    null
                )
            }
            R.id.drawerItem_changeEndpoint -> changeEndpoint()

            R.id.drawerItem_contactUs -> {
                Analytics.logEvent("menu_click_contacts")
                Navigation.launchUri(
                    activity,
                    Navigation.contactUsUri,
                    null
                )
            }
            // Throws on purpose, so clicking this item crashes the app.
            R.id.drawerItem_crashTest -> throw RuntimeException("Test crash")
            R.id.drawerItem_darkTheme -> binding.drawerContentContainer.darkThemeSwitch.toggle()
            R.id.drawerItem_help -> {
                Analytics.logEvent("menu_click_help")
                Navigation.launchUri(
                    activity,
                    Navigation.helpUri,
                    null
                )
            }
            R.id.drawerItem_logout -> {
                Analytics.logEvent("menu_click_logout")
                Analytics.logEvent(
                    "logout",
                    bundleOf(
                        "origin" to "myaccount",
                        "confirmation_screen" to false
                    )
                )
                // Logs the analytics events before calling logout.
                clientRepository.logout()
            }
            R.id.drawerItem_missingTranslations -> {
                Navigation.launchUri(
                    activity,
                    Navigation.missingTranslationsUri,
                    null
                )
            }
            R.id.drawerItem_notifications -> {
                Analytics.logEvent("menu_click_notifications")
                Navigation.launchUri(
                    activity,
                    Navigation.notificationsUri,
                    null
                )
            }
            R.id.drawerItem_responsibility -> {
                Analytics.logEvent("menu_click_responsibleGaming")
                (activity as? Navigator)?.navigate(
                    WebViewFragment.newInstanceForKey("responsibleGame"),
                    null
                )
            }
            R.id.drawerItem_responsible_gaming -> {
                Analytics.logEvent("menu_click_responsible_gaming")
                val uri = Uri.parse(responsibleGamingUrl().toString())
                if (uri != null) {
                    Navigation.launchUri(activity, uri)
                }
            }
            R.id.drawerItem_scanner -> {
                Analytics.logEvent("menu_click_ticketScanner")
                Navigation.launchUri(
                    activity,
                    Navigation.scannerUri,
                    null
                )
            }
            else -> return false
        }
        return true
    }

    fun setupBiometricSwitch(isBiometricEnabled: Boolean) {
        // The listener is detached while the switch is synced from persistentData, so the
        // programmatic change does not log analytics or start navigation. It is attached again
        // afterwards.
        binding.drawerContentContainer.biometricSwitch.setOnCheckedChangeListener(null)
        // The switch shows the stored setting even when the isBiometricEnabled argument is false.
        binding.drawerContentContainer.biometricSwitch.isChecked = persistentData.isBiometrics
        binding.drawerContentContainer.biometricSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                Analytics.logEvent("menu_click_biometricAuth_enable")
            } else {
                Analytics.logEvent("menu_click_biometricAuth_disable")
            }
            // isBiometricEnabled is true only when canAuthenticate reported success. When the
            // client is logged out, turning the switch on opens the user activity with a biometric
            // login request instead of saving the flag, and turning it off clears both the flag
            // and the remember-me token.
            if (isBiometricEnabled) {
                if (!userViewModel.isLoggedIn) {
                    if (isChecked) {
                        Navigation.openUserActivity(
                            activity,
                            true,
                            "biometrics.login.request"
                        )
                    } else {
                        persistentData.setBiometrics(false)
                        persistentData.clearRememberMeToken()
                    }
                } else {
                    persistentData.setBiometrics(isChecked)
                }
            } else {
                if (isChecked) {
                    // Unchecking here fires this listener again with isChecked false, which logs
                    // the disable event and then does nothing more. After that the not-enrolled
                    // dialog is shown.
                    binding.drawerContentContainer.biometricSwitch.isChecked = false

                    AlertDialogFactory.showBiometricNotEnrolledDialog(activity).show()
                }
            }
        }
    }

    fun showBiometricsItem(isBiometricEnabled: Boolean) {
        // Reached only when biometrics are either usable or not enrolled. In the not-enrolled case
        // the title is drawn in the secondary colour, but the item stays clickable.
        binding.drawerContentContainer.drawerItemBiometrics.visibility = View.VISIBLE
        setupBiometricSwitch(isBiometricEnabled)
        val text = stringProvider.get(StringKey.SETTINGS_BIOMETRIC)
        setItemTitle(binding.drawerContentContainer.drawerItemBiometrics, text, !isBiometricEnabled)
    }

    fun setupDarkThemeItem() {
        binding.drawerContentContainer.drawerItemDarkTheme.visibility = if (themeSwitchEnabled) View.VISIBLE else View.GONE
        if (themeSwitchEnabled) {
            // Same detach, sync and reattach pattern as the biometric switch, so setting isChecked
            // does not reapply the night mode.
            binding.drawerContentContainer.darkThemeSwitch.setOnCheckedChangeListener(null)
            binding.drawerContentContainer.darkThemeSwitch.isChecked = persistentData.isDarkThemeEnabled
            binding.drawerContentContainer.darkThemeSwitch.setOnCheckedChangeListener { _, enabled ->
                run {
                    persistentData.setDarkThemeEnabled(enabled)
                    // Applies the mode app-wide through AppCompatDelegate after saving the choice.
                    AppCompatDelegate.setDefaultNightMode(if (enabled) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
                    Analytics.logThemeChange(enabled)
                }
            }
        }
    }

    fun setupBiometricsItem() {
        // Uses the weak biometric class. Success shows an active item, no enrolment shows a greyed
        // item whose switch explains the problem, and any other result hides the item.
        when (BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
            BiometricManager.BIOMETRIC_SUCCESS -> {
                showBiometricsItem(true)
            }
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                showBiometricsItem(false)
            }
            else -> {
                // in case biometrics are not available/disabled
                binding.drawerContentContainer.drawerItemBiometrics.visibility = View.GONE
            }
        }
    }

    /**
     * Called on every resume. For a logged-in client it starts the countdown even while the drawer
     * is closed, and it swaps the header between name and balance and the login button.
     */
    fun refresh() {
        setupBiometricsItem()

        setupDarkThemeItem()

        val clientOnline = userViewModel.isLoggedIn
        if (clientOnline) {
            clockTimer.start()
            header.textViewClientName.visibility = View.VISIBLE
            header.textViewClientName.text = userViewModel.phoneNumber
            // The balance is hidden when the user has asked to hide it, while the phone number
            // stays visible.
            header.textViewAccountValue.visibility = if (persistentData.isHiddenBalance) View.GONE else View.VISIBLE
            header.textViewAccountValue.text = userViewModel.formatBalance(dualCurrencyConfig)
            header.buttonLogin.visibility = View.GONE
            footer.textViewLoginTime.visibility = View.VISIBLE
            binding.drawerContentContainer.drawerItemLogout.visibility = View.VISIBLE
        } else {
            clockTimer.stop()
            header.textViewAccountValue.visibility = View.GONE
            header.textViewClientName.visibility = View.GONE
            header.buttonLogin.visibility = View.VISIBLE
            footer.textViewLoginTime.visibility = View.GONE
            binding.drawerContentContainer.drawerItemLogout.visibility = View.GONE
        }

        binding.drawerContentContainer.drawerItemCareers.visibility = if (careersEnabled) View.VISIBLE else View.GONE
    }

    fun changeEndpoint() {
        // Runs on a new thread so the AccountManager lookups happen off the calling thread.
        Thread { removeAllAccounts() }.start()
    }

    // Removes every stored account; once each removal finishes the client is logged out and the app restarts
    fun removeAllAccounts() {
        val manager: AccountManager = get()
        val accounts = manager.getAccountsByType(get<String>(named("accountType")))
        for (account in accounts) {
            // Below API 22, the overload without an Activity is used. The callback runs once per
            // removed account, so logout and restart are triggered per account, and nothing runs
            // at all when no account of the type exists.
            if (Build.VERSION.SDK_INT < 22) {
                manager.removeAccount(account, { logoutAndResetEndpoint() }, null)
            } else {
                manager.removeAccount(account, activity, { logoutAndResetEndpoint() }, null)
            }
        }
    }

    /**
     * A disabled title is wrapped in a SpannableString whose colour span covers the whole text,
     * from 0 to its length. An enabled title is set as plain text.
     */
    fun setItemTitle(view: DrawerMenuItemView, text: String, isDisabled: Boolean = false) {
        view.setTitle(if (isDisabled) {
            val content = SpannableString(text)
            val foreColor = ForegroundColorSpan(ContextCompat.getColor(activity, R.color.drawerSecondaryText))
            content.setSpan(foreColor, 0, text.length, 0)
            content
        } else {
            text
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        clockTimer.cancel()
    }

    fun setupTexts() {
        // The initialized flag makes the body run once per instance, although it is called from
        // init and from every onResume. Texts are therefore not reloaded if translations change
        // later.
        if (!initialized) {
            loginTimeFormat = translationsRepository.translate("navigation.logintime")
            header.buttonLogin.text = translationsRepository.translate("client.login")
            with(binding.drawerContentContainer) {
                setItemTitle(drawerItemScanner, stringProvider.get(StringKey.SETTINGS_SCANNER))
                setItemTitle(drawerItemNotifications, stringProvider.get(StringKey.SETTINGS_NOTIFICATIONS))
                setItemTitle(drawerItemDarkTheme, stringProvider.get(StringKey.SETTINGS_DARK_THEME))
                setItemTitle(drawerItemHelp, stringProvider.get(StringKey.SETTINGS_HELP))
                setItemTitle(drawerItemContactUs, stringProvider.get(StringKey.SETTINGS_CONTACT_US))
                setItemTitle(drawerItemBranches, stringProvider.get(StringKey.SETTINGS_BRANCHES))
                setItemTitle(drawerItemResponsibility, stringProvider.get(StringKey.SETTINGS_RESPONSIBILITY))
                setItemTitle(drawerItemCareers, stringProvider.get(StringKey.SETTINGS_CAREERS))
                setItemTitle(drawerItemAbout, stringProvider.get(StringKey.SETTINGS_ABOUT))
                setItemTitle(drawerItemLogout, translationsRepository.translate("navigation.logout"))
                setItemTitle(drawerItemResponsibleGaming, stringProvider.get(StringKey.SETTINGS_RESPONSIBLE_GAMING))
            }

            footer.textViewVersion.text = translationsRepository.format("navigation.version", DeviceInfo.getVersionName(), DeviceInfo.getAppBuildNumber())
            // Both lookups use safe calls, so a layout that lacks these text views is skipped
            // without error.
            binding.root.findViewById<TextView>(R.id.textView_rest_api_version)?.apply {
                this.text = "REST API Version: " + restApiVersionProvider.apiVersion
            }
            binding.root.findViewById<TextView>(R.id.textView_endpoint)?.apply {
                // The view shows null text when no endpoint is stored.
                this.text = persistentData.endpoint?.url
            }
            initialized = true
        }
    }

    fun onLoginClick(v: View) {
        Analytics.logEvent("menu_click_login")
        Navigation.openUserActivity(activity)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        setupTexts()

        refresh()
    }

    fun logoutAndResetEndpoint() {
        clientRepository.logout()
        // Order matters: the client is logged out and the stored endpoint is cleared before the
        // restart, so the restarted app starts without that endpoint.
        persistentData.endpoint = null
        Navigation.restartApp(activity, true)
    }

    fun closeDrawer(): Boolean {
        // Mirrors openDrawer. It returns true only if it closed an open drawer, which lets a
        // caller tell whether the call did anything.
        return if (binding.root.isDrawerOpen(GravityCompat.START)) {
            binding.root.closeDrawer(GravityCompat.START)
            true
        } else {
            false
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stop() {
        clockTimer.stop()
    }

    fun responsibleGamingUrl(): HttpUrl? {
        // Returns null when there is no configuration, no such external URL or a value that does
        // not parse. The inner return exits the function with the parsed result directly.
        return ConfigurationManager.getConfiguration()?.getExternalUrl("responsibleGameExternal")
            ?.let { return it.toHttpUrlOrNull() }
    }
}
