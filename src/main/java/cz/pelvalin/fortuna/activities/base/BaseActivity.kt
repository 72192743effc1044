/*
 * Serializes popups from a PopupViewModel into dialogs and handles the callbacks those dialogs
 * send back. Popups observed from the view model go to handlePopup, which dispatches on PopupType
 * to the show methods; the popupShowing flag makes it ignore new popups until a callback clears
 * the flag and asks the view model to refresh. User events from UserRepository reset the popup
 * trigger on login and clear popups on logout or an expired session. onResume registers the
 * activity with the navigation delegate, offers the welcome tutorial and, on the PL site for
 * registered users, a finish-registration dialog; onPause unregisters it.
 */
package cz.pelvalin.fortuna.activities.base

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.annotation.CallSuper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.google.android.material.floatingactionbutton.FloatingActionButton
import cz.pelvalin.fortuna.fragments.dialog.AlertDialogFactory
import cz.pelvalin.fortuna.fragments.dialog.BonusActivatedDialog
import cz.pelvalin.fortuna.fragments.dialog.BonusConfirmDialog
import cz.pelvalin.fortuna.fragments.dialog.BonusMoneyDialog
import cz.pelvalin.fortuna.fragments.dialog.BonusOfferedDialog
import cz.pelvalin.fortuna.fragments.dialog.ConsentDialog
import cz.pelvalin.fortuna.fragments.dialog.UpdateDialog
import cz.pelvalin.fortuna.model.VersionInfo
import cz.pelvalin.fortuna.model.bonus.Bonus
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.model.configuration.ConfigurationExtensionsKt
import cz.pelvalin.fortuna.model.navipro.client.ConsentStatus
import cz.pelvalin.fortuna.model.popup.AutoReminderPopup
import cz.pelvalin.fortuna.model.popup.Popup
import cz.pelvalin.fortuna.model.popup.PopupType
import cz.pelvalin.fortuna.pl.R
import cz.pelvalin.fortuna.persistence.PersistentData
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import cz.pelvalin.fortuna.utils.navigation.Navigation
import cz.pelvalin.fortuna.utils.navigation.NavigationDelegate
import cz.pelvalin.fortuna.utils.store.AppGalleryHelper
import cz.pelvalin.fortuna.utils.store.PlayStoreHelper
import cz.pelvalin.fortuna.utils.tutorial.TutorialManager
import cz.pelvalin.fortuna.viewmodel.AccountOverviewViewModel
import cz.pelvalin.fortuna.viewmodel.PopupViewModel
import melnotro.callbacks3.ConsentListener
import app.viewmodel.CmsViewModel
import melnotro.dialogs.ProgressDialog
import app.io.MoneyBonus
import melnotro.util.DebouncedDialogClickListener
import melnotro.etnlog.Logger2
import app.ui.UpdateDialogController
import app.core.BundleFormatter
import fortuna.core.log.FortunaLogger
import fortuna.core.ui.widgets.dialogues.FtnAlertDialog
import fortuna.core.user.domain.UserEventType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base activity class.
 *
 * It is responsible for managing popups.
 */
@Suppress("DEPRECATION")
abstract class BaseActivity : ConfigurationActivity(), ConsentListener, UpdateDialog.UpdateListener {

    /**
     * Kept so the dialog shown for a PROGRESS popup can be dismissed when the OFFER_BONUS_SUCCESS
     * or OFFER_BONUS_FAIL popup arrives.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Assigned in onCreate; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var popupViewModel: PopupViewModel

    /**
     * Used only for its cmsRepository, which supplies the version info checked for an UPDATE
     * popup.
     */
    private val walletViewModel: CmsViewModel by viewModel()

    private val persistentData : PersistentData by inject()

    private val userRepository: UserRepository by inject()

    private val navigationDelegate: NavigationDelegate by inject()

    /**
     * Created lazily by showTutor once the activity is configured; showTutorial does nothing while
     * this is null.
     */
    private var tutorialManager: TutorialManager? = null
    private var responsibleGamingChecked:Boolean = false
    //singleton flag
    private var popupShowing = false
    /**
     * Kept across resumes so onResume can skip building a second finish-registration dialog while
     * one is still showing.
     */
    private var responsibleGamingDialog: FtnAlertDialog? = null

    //shows the update download progress and errors
    private lateinit var updateDownloadView: UpdateDialogController
    /**
     * Last bonus dialog shown through the "popup" tag; update dialogs are not stored here, so an
     * expired session dismisses only bonus dialogs.
     */
    private var currentDialog: DialogFragment? = null
    private val accountOverviewViewModel: AccountOverviewViewModel by viewModel()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // launchWhenStarted suspends the collection while the activity is below STARTED, so the
        // tickets screen is opened only while this activity is visible.
        lifecycleScope.launchWhenStarted {
            userViewModel.unresolvedTickets.collect { ticketKind ->
                Navigation.openTickets(this@BaseActivity, ticketKind)
            }
        }

        // Scoped to this activity, so the pending popups survive configuration changes.
        popupViewModel = ViewModelProvider(this).get(PopupViewModel::class.java)

        //observe for any shown popups
        popupViewModel.popups.observe(this, Observer { popup -> handlePopup(popup as Popup?) })
        // No observer is attached when autoReminder is null; a null code emitted later throws on
        // the !! operator.
        popupViewModel.autoReminder?.observe(this, Observer { code -> AutoReminderPopup.show(this, code!!) })

        // Performs direct downloads for onUpdateClicked; its progress dialog is closed again in
        // onStop.
        updateDownloadView = UpdateDialogController(this, true, translationsRepository, persistentData)

        //register for User events [login,logout, etc...]
        userRepository.userEvents.asLiveData().observe(this, Observer { userEvent ->
            when (userEvent.type) {
                // Re-arms the popup trigger so popups are shown again after logging in.
                UserEventType.LOGGED -> {
                    //show all popups after login
                    popupViewModel.resetPopupTrigger()
                }
                UserEventType.LOGGED_OUT -> {
                    popupViewModel.clearPopups()
                }
                // Treated as an expired session only when refreshLiveData is false or null, not
                // while it holds true.
                UserEventType.NOT_REFRESHED -> {
                    if (userRepository.refreshLiveData.value != true) {
                        //session expired, close all popups
                        currentDialog?.dismissAllowingStateLoss()
                        popupViewModel.clearPopups()
                    }
                }
                else -> {
                    //do nothing
                }
            }

            // Runs for every user event, including those the when ignores.
            updateBannerState()
        })
    }

    @CallSuper
    override fun onPause() {
        super.onPause()
        if (userRepository.hasStoredCredentials()) {
            userRepository.isRefreshRequested
        }
        navigationDelegate.clearActivity()

    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // A RuntimeException while restoring is logged at debug level with the bundle contents and
        // the activity name, and the activity carries on with its state not restored.
        try {
            super.onRestoreInstanceState(savedInstanceState)
        } catch (fbeException: RuntimeException) {
            val activity = localClassName
            val snapshot = BundleFormatter.INSTANCE.bundleToString(savedInstanceState)
            FortunaLogger.debug("Unable to restore instance state: $snapshot", activity)
        }
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        navigationDelegate.setActivity(this)

        showTutor()

        // The finish-registration dialog is offered again on every resume for a registered user on
        // the PL site.
        responsibleGamingChecked = false
        if (LocalConfig.isSite("PL") && userRepository.isRegistered) {
            if (responsibleGamingDialog?.isShowing == true ) {
                // Returning here still leaves the tutorial shown above, because showTutor runs
                // first.
                return
            }
            responsibleGamingDialog=  AlertDialogFactory.showFinishRegistrationDialog(this, DialogInterface.OnClickListener { _, _ ->
                ConfigurationManager.configuration?.let {
                    val webViewUrl = ConfigurationExtensionsKt.getWebViewUrl(it, "preregisteredForm")
                    // When the configuration is null or has no "preregisteredForm" URL, the
                    // positive button opens nothing.
                    val uri = if (webViewUrl != null) Uri.parse(webViewUrl) else null
                    uri?.let {
                        Navigation.launchUri(this, it)
                    }
                }
                userRepository.isClosed
            },DialogInterface.OnClickListener { _, _ ->
                Analytics.logEvent(
                    "logout",
                    bundleOf("origin" to "after_registration", "confirmation_screen" to false)
                )
                accountOverviewViewModel.refreshClient()
            })
            responsibleGamingDialog?.show()
        }
    }

    /**
     * Chooses the tutorial name by the design flag and shows the wrapper only if that tutorial is
     * unseen; nothing happens before the activity is configured.
     */
    private fun showTutor() {
        if (isConfigured()) {
            if (tutorialManager == null)
                tutorialManager = TutorialManager(this)

            tutorialManager?.also { manager ->
                val name = if (persistentData.isNewDesign())
                    "newWelcomeTutorial" else "welcomeV3Tutorial"
                if (!manager.isTutorialSeen(name)) {
                    manager.showTutorialWrapperIfAbsent()
                }
            }
        }
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        // Closes the download progress dialog when the activity stops.
        updateDownloadView.dismissProgressDialog()
    }

    /**
     * Clears the flag and refreshes so the next popup can appear; when disabled, it also opens the
     * bonuses screen.
     */
    override fun onEnabledChanged(enabled: Boolean) {
        popupShowing = false
        popupViewModel.refreshPopups()
        if (!enabled) {
            navigateToBonuses()
        }
    }

    /**
     * Each of these three consent callbacks forwards to the view model only with stored
     * credentials; otherwise it shows a login request whose button opens the user activity.
     */
    override fun onTitleChanged(benefitId: String) {
        popupShowing = false
        if (userRepository.hasStoredCredentials()) {
            popupViewModel.markPopupSeen(benefitId)
        } else {
            AlertDialogFactory.showLoginRequestGeneralDialog(this, navigationClickListener).show()
        }
    }

    override fun onMessageReceived(benefitId: String) {
        popupShowing = false
        if (userRepository.hasStoredCredentials()) {
            popupViewModel.hidePopup(benefitId)
        } else {
            AlertDialogFactory.showLoginRequestGeneralDialog(this, navigationClickListener).show()
        }
    }

    override fun onConsentChanged(consent: ConsentStatus) {
        popupShowing = false
        if (userRepository.hasStoredCredentials()) {
            popupViewModel.updateConsentStatus(consent)
        } else {
            AlertDialogFactory.showLoginRequestGeneralDialog(this, navigationClickListener).show()
        }
    }

    /**
     * Opens the given URL in a web popup from ConsentDialog.
     */
    override fun onUrlOpened(url: String) {
        ConsentDialog.showWebPopup(this, url)
    }

    /**
     * Checked in order: Play Store, then AppGallery, then a direct download of url. For example, a
     * device with neither store and a null url gets the translated "progress.download.failed"
     * error.
     */
    override fun onUpdateClicked(dialog: DialogFragment, url: String?) {
        when {
            PlayStoreHelper.isPlayStoreAvailable() -> PlayStoreHelper.openAppPage(this)
            AppGalleryHelper.isAppGalleryAvailable() -> AppGalleryHelper.openAppPage(this)
            url != null -> updateDownloadView.startDownload(url)
            else ->
                updateDownloadView.showErrorDialog(translationsRepository.translate("progress.download.failed"))
        }
    }

    override fun onCloseClicked(dialog: DialogFragment) {
        Logger2.info("APPLICATION UPDATE after Login", "CANCEL CLICKED")
    }

    /**
     * Clears the flag and refreshes so the view model can emit the next pending popup, which
     * handlePopup then shows.
     */
    override fun onDismissed() {
        //when a popup is dismissed then refresh the shown popups and automatically show the next if exists
        popupShowing = false
        popupViewModel.refreshPopups()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        //handle responsible gaming dialog result
        if (requestCode == 1 && resultCode == 10) {
            //unlock view for other popups
            if (ConfigurationManager.configuration?.responsibleGamingBanner != true) {
                popupViewModel.resetPopupTrigger()
                return
            }
            if (ConfigurationManager.configuration?.responsibleGamingAfterLogin != true) {
                popupViewModel.resetPopupTrigger()
                return
            }
        }
        // Request 321 with result 999 clears the homepage-visit flag before re-arming popups.
        if (requestCode == 321 && resultCode == 999) {
            persistentData.isHomepageVisit = false
            popupViewModel.resetPopupTrigger()
        }
    }

    private fun handlePopup(popup: Popup?) {
        // A null popup is ignored, and so is any popup arriving while popupShowing is true.
        // Handlers that end at once clear the flag themselves; dialog-based ones leave it set
        // until a callback clears it.
        if (popup != null) {
            if (!popupShowing) {
                popupShowing = true
                when (popup.type) {
                    PopupType.CONSENT -> {
                        showConsentDialog()
                    }
                    PopupType.CONSENT_RESULT -> {
                        onConsentResult()
                    }
                    // An excluded user is never shown the offer; the bonus appears in the
                    // activated dialog with isExcluded forced to true.
                    PopupType.OFFER_BONUS -> {
                        if (userRepository.isExcluded)
                            showActivatedBonusDialog(
                                popup.data as Bonus,
                                popupViewModel.hasUnreadPopups(),
                                true
                            ) else showOfferedBonusDialog(popup.data as Bonus)
                    }
                    PopupType.ACTIVATED_BONUS -> {
                        showActivatedBonusDialog(
                            popup.data as Bonus,
                            popupViewModel.hasUnreadPopups(),
                            userRepository.isExcluded
                        )
                    }
                    PopupType.MONEY_BONUS -> {
                        showMoneyBonusDialog(popup.data as MoneyBonus)
                    }
                    // Success and fail differ only in the last argument; both close the progress
                    // dialog first and require popup.data to be a Boolean, or the cast throws
                    // ClassCastException.
                    PopupType.OFFER_BONUS_SUCCESS -> {
                        dismissProgressDialog()
                        showBonusConfirmDialog(
                            popupViewModel.hasUnreadPopups(),
                            popup.data as Boolean,
                            true
                        )
                    }
                    PopupType.OFFER_BONUS_FAIL -> {
                        dismissProgressDialog()
                        showBonusConfirmDialog(
                            popupViewModel.hasUnreadPopups(),
                            popup.data as Boolean,
                            false
                        )
                    }

                    PopupType.PROGRESS -> {
                        showBonusProgressDialog()
                    }

                    PopupType.EXCLUSION -> {
                        showExclusionDialog()
                    }

                    PopupType.UPDATE -> {
                        // Cleared at once so other popups are not blocked while the version check
                        // suspends.
                        popupShowing = false

                        lifecycleScope.launch {
                            // first() takes one emission and stops collecting; lifecycleScope
                            // cancels the check if the activity is destroyed.
                            val cmsVersionInfo = walletViewModel.cmsRepository.checkVersionAfterLogin().first()

                            // Requires a non-null rollOutPercentage below 100 and an SDK level of
                            // at least supportedOsVersion, where null counts as 0. For example,
                            // rollout 50 with minimum 26 on SDK 30 shows a dialog, while rollout
                            // 100 shows none.
                            if (cmsVersionInfo != null &&
                                cmsVersionInfo.rollOutPercentage != null &&
                                cmsVersionInfo.rollOutPercentage < 100 &&
                                Build.VERSION.SDK_INT >= (cmsVersionInfo.supportedOsVersion ?: 0)
                            ) {
                                // A mandatory update takes precedence over an optional one.
                                if (cmsVersionInfo.isMandatoryUpdate) {
                                    showForceUpdateDialog(cmsVersionInfo)
                                } else if (cmsVersionInfo.isUpdate) {
                                    showOptionalUpdateDialog(cmsVersionInfo)
                                }
                            }
                        }
                    }
                    else -> {
                        //nothing to show
                    }
                }
            }
        }
    }

    /**
     * showNow commits synchronously, so the dialog exists when isCancelable is set just after it.
     * The same holds for the other show methods that use showNow.
     */
    private fun showOfferedBonusDialog(bonus: Bonus) {
        if (!isFinishing) {
            //show another fragment
            currentDialog = BonusOfferedDialog.newInstance(bonus)
            currentDialog?.showNow(supportFragmentManager, "popup")
            currentDialog?.isCancelable = false
        }
    }

    private fun showActivatedBonusDialog(
        bonus: Bonus,
        hasUnreadPopups: Boolean,
        isExcluded: Boolean
    ) {
        if (!isFinishing) {
            //show another fragment
            currentDialog = BonusActivatedDialog.newInstance(bonus, hasUnreadPopups, isExcluded)
            currentDialog?.showNow(supportFragmentManager, "popup")
            currentDialog?.isCancelable = false
        }
    }

    /**
     * Clears the flag and refreshes before deciding, so the exclusion dialog never blocks the
     * queue. It is shown only on the SK site with consent agreed, and dismissing it re-arms the
     * trigger.
     */
    private fun showExclusionDialog() {
        popupShowing = false
        popupViewModel.refreshPopups()

        if (LocalConfig.isSite("SK") && userRepository.isConsentAgreed) {
            AlertDialogFactory.showClientExcludedDialog(this,
                dialogDismissListener = {
                    popupViewModel.resetPopupTrigger()
                }
            ).show()
        }
    }

    /**
     * The force and optional update dialogs differ only in the second argument and the fragment
     * tag; both are non-cancelable.
     */
    private fun showForceUpdateDialog(cmsVersionInfo: VersionInfo) {
        if (!isFinishing) {
            popupShowing = false
            val dialog = UpdateDialog.newInstance(
                false,
                true,
                cmsVersionInfo.description,
                cmsVersionInfo.actualVersion,
                cmsVersionInfo.url
            )
            dialog.showNow(supportFragmentManager, "dialogForceUpdate")
            dialog.isCancelable = false
        }
    }

    private fun showOptionalUpdateDialog(cmsVersionInfo: VersionInfo) {
        if (!isFinishing) {
            popupShowing = false
            val dialog = UpdateDialog.newInstance(
                false,
                false,
                cmsVersionInfo.description,
                cmsVersionInfo.actualVersion,
                cmsVersionInfo.url
            )
            dialog.showNow(supportFragmentManager, "dialogOptionalUpdate")
            dialog.isCancelable = false
        }
    }

    private fun showBonusConfirmDialog(hasUnread: Boolean, isDialog: Boolean, success: Boolean) {
        if (!isFinishing) {
            //show another fragment
            currentDialog = BonusConfirmDialog.newInstance(hasUnread, isDialog, success)
            currentDialog?.showNow(supportFragmentManager, "popup")
            currentDialog?.isCancelable = false
        }
    }

    private fun showConsentDialog() {
        ConsentDialog.showConsentDialog(this, this, translationsRepository)
    }

    /**
     * Ends the consent-result popup immediately and lets the view model emit the next popup.
     */
    private fun onConsentResult() {
        popupShowing = false
        popupViewModel.refreshPopups()
        userRepository.isRegistered
    }

    /**
     * Dates come from the first element of the pair and values from the second, with null values
     * mapped to 0f. For example, [1.5, null] becomes [1.5f, 0f].
     */
    private fun showMoneyBonusDialog(data: MoneyBonus) {
        if (!isFinishing) {
            //show another fragment
            currentDialog = BonusMoneyDialog.newInstance(
                data.datesAndValues.first as Array<String>,
                (data.datesAndValues.second as Array<Float?>).map { it?.toFloat() ?: 0f }.toFloatArray()
            )
            currentDialog?.showNow(supportFragmentManager, "popup")
            currentDialog?.isCancelable = false
        }
    }

    /**
     * Does nothing when the layout has no fab_tutorial view.
     */
    fun hideTutorialButton() {
        val view: View? = findViewById(R.id.fab_tutorial)
        view?.visibility = View.GONE
    }

    /**
     * The flag is cleared at once, so further popups are handled while the progress dialog shows.
     */
    private fun showBonusProgressDialog() {
        popupShowing = false
        progressDialog = ProgressDialog(this, false)
        progressDialog?.setTitle(translationsRepository.translate("bonus.progress.title"))
        progressDialog?.setMessage(translationsRepository.translate("bonus.progress.text"))
        progressDialog?.show()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Clears the flag before leaving for the bonuses screen.
     */
    private fun navigateToBonuses() {
        popupShowing = false
        Navigation.launchUri(this, Navigation.buildUri("bonuses"))
    }

    /**
     * Shared by the login request dialogs; repeated clicks within CLICK_STRIDE are ignored, so the
     * user activity opens once.
     */
    private val navigationClickListener: DialogInterface.OnClickListener =
        object : DebouncedDialogClickListener(DebouncedDialogClickListener.CLICK_STRIDE) {
            override fun onSingleClick(dialog: DialogInterface, which: Int) {
                Navigation.openUserActivity(this@BaseActivity)
            }
        }

    /**
     * Does nothing until showTutor has created the manager. It requires the layout to hold
     * fab_tutorial as a FloatingActionButton, since the cast throws on null or on another view
     * type.
     */
    fun showTutorial(type: String) {
        tutorialManager?.also { manager ->
            if (!manager.isTutorialSeen(type)) {
                val fab = findViewById<View>(R.id.fab_tutorial) as FloatingActionButton
                manager.showTutorialButton(fab, type)
            }
        }
    }

    /**
     * Fails if the layout of the activity has no tutorial button.
     */
    fun bringTutorialButtonToFront() {
        findViewById<View>(R.id.fab_tutorial).bringToFront()
    }

    companion object
}
