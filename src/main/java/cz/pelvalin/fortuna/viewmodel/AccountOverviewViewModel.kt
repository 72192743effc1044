/*
 * Exposes the account screen's configuration-driven flags and section tree, and turns section taps
 * into navigation or warning events. Flags and the filtered sections are read once at
 * construction; when no configuration is loaded, the flags are false and sections is null. A tap
 * runs onSectionClick, then openSectionChecked or processClick, which posts a NavigationTarget to
 * navigationEvents. External URLs are first resolved through clientRepository on an IO coroutine.
 */
package cz.pelvalin.fortuna.viewmodel

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import cz.pelvalin.fortuna.livedata.SingleLiveEvent
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.LocalConfig
import cz.pelvalin.fortuna.repository.ClientRepository
import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.utils.analytics.Analytics
import fortuna.core.config.data.AccountSection
import fortuna.core.log.FortunaLogger
import melnotro.jalvedor2.UrlResult
import melnotro.livedata.setValueOnMainThread
import melnotro.network.SessionTransferHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class AccountOverviewViewModel(
    private val clientRepository: ClientRepository,
    private val userRepository: UserRepository
) : ViewModel() {

    /**
     * Evaluated once when the view model is created, so later configuration changes are not
     * reflected here or in the other flags.
     */
    val isPointsEnabled = ConfigurationManager.configuration?.account?.points == true

    val isBalanceEnabled = ConfigurationManager.configuration?.account?.balance == true

    private val isStateClosed = userRepository.isClosed

    val isDepositButtonEnabled =
        ConfigurationManager.configuration?.account?.depositButton == true

    // The barcode section is only offered when the client number is known
    val sections = ConfigurationManager.configuration?.account?.sections?.filter {
        // The client number is checked only at construction. Only top-level sections are filtered,
        // so a barcode entry nested in items stays.
        it.id != AccountSection.AccountSectionType.BARCODE || !userRepository.clientNumber.isNullOrEmpty()
    }

    private val _warningEvents = SingleLiveEvent<Unit>()
    val warningEvents: LiveData<Unit> = _warningEvents

    private val _navigationEvents = SingleLiveEvent<NavigationTarget>()
    val navigationEvents: LiveData<NavigationTarget> = _navigationEvents

    fun isSignedIn() = userRepository.isBalanceHidden()

    /**
     * When the id maps to no section type, nothing opens. Otherwise every section of that type
     * anywhere in the tree is processed.
     */
    fun openAutoOpenedSection(autoOpenedSectionId: String) {
        (AccountSection.AccountSectionType.from(autoOpenedSectionId))?.let { section ->
            openSectionsOfType(section, sections)
        }
    }

    fun openDeposit() {
        openSectionsOfType(AccountSection.AccountSectionType.DEPOSIT, sections)
    }

    /**
     * A null section does nothing. The analytics key is logged for any non-null section, even when
     * the withdrawal check blocks navigation.
     */
    fun onSectionClick(section: AccountSection?) {
        section?.let {
            when (it.id) {
                AccountSection.AccountSectionType.WITHDRAWAL -> openSectionChecked(it)
                AccountSection.AccountSectionType.BARCODE -> _navigationEvents.setValueOnMainThread(NavigationTarget.Idle.INSTANCE)
                else -> processClick(it)
            }
            it.analyticsEventKey?.let { analyticsEventKey -> Analytics.logEvent(analyticsEventKey) }
        }
    }

    /**
     * Depth-first walk that processes every section whose id matches. It descends only into
     * non-matching sections. Example: [A(items=[B:DEPOSIT]), C:DEPOSIT] with DEPOSIT processes B,
     * then C.
     */
    fun openSectionsOfType(
        type: AccountSection.AccountSectionType,
        list: List<AccountSection>?
    ) {
        list?.forEach { section ->
            if (section.id == type) {
                processClick(section)
            } else {
                openSectionsOfType(type, section.items)
            }
        }
    }

    fun processClick(section: AccountSection) {
        when (section.urlType) {
            AccountSection.AccountSectionUrlType.DEEPLINK -> _navigationEvents.setValueOnMainThread(
                NavigationTarget.Deeplink(section.url)
            )
            // Both types open the in-app web view keyed by getUrlResponseIndex, which may be null
            // here.
            AccountSection.AccountSectionUrlType.GET_URL_RESPONSE, AccountSection.AccountSectionUrlType.SDK -> _navigationEvents.setValueOnMainThread(
                NavigationTarget.WebView2(section.getUrlResponseIndex)
            )
            AccountSection.AccountSectionUrlType.GET_URL_RESPONSE_EXTERNAL -> {
                // Without an index, this type does nothing and logs nothing.
                if (section.getUrlResponseIndex != null) {
                    viewModelScope.launch(Dispatchers.IO) {
                        when (val result = clientRepository.sendJalvedor(
                            "myaccount",
                            section.getUrlResponseIndex ?: ""
                        )) {
                            is UrlResult.Success -> {
                                // A successful lookup is wrapped as a session transfer URI before
                                // opening. The Missing fallback below opens its alternative URL
                                // unchanged.
                                val uri = Uri.parse(result.url)
                                val sessionTransferUri =
                                    SessionTransferHelper.INSTANCE.buildSessionTransferUri(uri)
                                _navigationEvents.setValueOnMainThread(
                                    NavigationTarget.ExternalBrowser(sessionTransferUri)
                                )
                            }
                            is UrlResult.Missing -> {
                                val uri = Uri.parse(result.alternativeUrl)
                                _navigationEvents.setValueOnMainThread(
                                    NavigationTarget.ExternalBrowser(uri)
                                )
                            }
                            is UrlResult.Error -> {
                                // On error no navigation event is posted, so the tap has no
                                // visible effect.
                                FortunaLogger.debug("Error getting url for urlKey: ${result.urlKey}")
                            }
                        }
                    }
                }
            }
            else -> {
                FortunaLogger.debug("urlType: AccountSectionUrlType has unknown (unhandled) enum value or it's null")
            }
        }
    }

    fun openSectionChecked(section: AccountSection) {
        // The block check only applies on the PL site. Other sites always proceed to processClick.
        if (LocalConfig.isSite("PL")) {
            if (userRepository.isBlocked || userRepository.isSuspended) {
                _warningEvents.call()
                return
            }
        }
        processClick(section)
    }

    fun refreshBalance(scheduleRefresh: Boolean) {
        userRepository.setBalanceHidden(scheduleRefresh)
    }

    fun refreshClient() {
        clientRepository.logout()
    }
}
