package cz.pelvalin.fortuna.viewmodel

import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.UserRepository

import app.currency.CurrencyFormatter
import fortuna.core.jalvedor.model.TicketTaskState
import fortuna.core.config.data.DualCurrencyConfig
import fortuna.core.numberFormat.presentation.FractionDigits
import fortuna.core.ticket.data.TicketKind
import fortuna.core.user.domain.ListenInAppNotificationUseCase

import melnotro.state2.UserState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import melnotro.userstate.FallbackStateAccessor as UserStateAccessorAlias

import java.math.BigDecimal

import kotlinx.coroutines.launch

class UserViewModel(
    val userRepository: UserRepository,
    private val observeUser: UserStateAccessorAlias,
    private val listenInAppNotification: ListenInAppNotificationUseCase,
    private val currencyFormat: CurrencyFormatter,
    private val configManager: ConfigurationManager,
) : ViewModel() {
    private val unresolvedTicketFlow = MutableSharedFlow<TicketKind>()
    val unresolvedTickets: Flow<TicketKind> = unresolvedTicketFlow

    val userStateFlow = userRepository.userEvents
    val userId get() = userRepository.businessPhase
    val balance get () = userRepository.balance

    fun formatBalance(dualCurrencyConfig: DualCurrencyConfig): String {
        // A missing balance is shown as 0 rather than failing, so the text always starts with a
        // number and the account currency name.
        val balanceValue = balance ?: 0.0
        // Going through the Double's string keeps the digits as printed, and toPlainString drops
        // exponent form: 1.0E7 becomes "10000000".
        var balanceText = "${BigDecimal(balanceValue.toString()).toPlainString()} ${userRepository.currencyName}"

        val userSupportedCurrency = userRepository.confirmedCurrency
        if (dualCurrencyConfig.enabled && userSupportedCurrency != null) {
            // Rates are keyed as "<account currency>-<supported currency>"; a missing rate counts as 1.0
            val key = "${userRepository.currency?.name}-${userSupportedCurrency.name}"
            // A missing configuration is also treated as rate 1.0, so the bracketed amount then
            // equals the raw balance.
            val exchangeRate = configManager.getConfiguration()?.currencyRateValues?.get(key) ?: 1.0
            // With a balance of 250.0 and a rate of 0.04, the bracketed amount is 10.0, formatted
            // with two fraction digits.
            val convertedBalance = balanceValue * exchangeRate

            // The converted amount is appended in brackets only when dual currency is enabled and
            // a supported currency is found.
            balanceText += " (${currencyFormat.formatWithCurrency(
                convertedBalance,
                userSupportedCurrency.convertToCurrency(),
                FractionDigits.TWO,
                true,
            )})"
        }
        return balanceText
    }
    val currencySymbol get() = userRepository.clientNumber
    val balanceParts get() = userRepository.snackbarMessage

    val username get() = userRepository.email
    val email get() = userRepository.firstname
    val phoneNumber get() = userRepository.fullName

    /**
     * Null means no user state has arrived yet. After that it is true only while the state is
     * UserState.User.
     */
    private val loadingState = MutableStateFlow<Boolean?>(null)
    private val isLoadingFlow = loadingState.asStateFlow()

    init {
        viewModelScope.launch {
            observeUser.fallbackState().collect { userData ->
                val isAuth = userData is UserState.User
                loadingState.value = isAuth
                if (isAuth) {
                    // A user without an id is marked as loaded but skips the unresolved-ticket
                    // check.
                    userData.id?.let { checkUnresolvedTicket(it.toInt()) }
                }
            }
        }
        viewModelScope.launch {
            // This runs in its own coroutine, so it is not queued behind the user-state
            // collection.
            listenInAppNotification.invoke()
        }
    }

    private fun checkUnresolvedTicket(userId: Int) {
        val storage = TicketTaskState.Storage.instance
        // First ticket kind with a stored state that has no transaction id yet
        val welcomeOffer = TicketKind.values().firstOrNull { type ->
            val state = storage.getState(userId, type)
            state != null && state.transactionId == null
        }
        welcomeOffer?.let {
            // This function doesn't suspend, so the emit runs in a new coroutine in
            // viewModelScope.
            viewModelScope.launch {
                unresolvedTicketFlow.emit(it)
            }
        }
    }

    fun refreshSession() {
        userRepository.clearPersistedCredentials()
    }

    // WAITS(account: UserRepository.countryCode is in no file, and nothing calls countryCode): val countryCode get() = userRepository.countryCode
    val ageLimit get() = userRepository.points
    val depositLimit get() = userRepository.button1
    val withdrawalLimit get() = userRepository.button2
    val bonusBalance get() = userRepository.button3

    fun clearCache() {
        userRepository.clearCache()
    }

    fun sendKeepAlive() {
        userRepository.keepAlive()
    }

    /**
     * The callback may be null. When given, it runs only from logout's completion.
     */
    fun logout(onLoggedOut: (() -> Unit)?) {
        userRepository.logout {
            onLoggedOut?.invoke()
        }
    }

    fun setDataSharing(enabled: Boolean) {
        userRepository.setAutoLogin(enabled)
    }

    val isRegistered get() = userRepository.isRegistered
    val isLoggedIn get() = userRepository.isLogged
    val isBlocked get() = userRepository.isBlocked
    val isTermsAccepted get() = userRepository.isOver18
    val isAdult get() = userRepository.isAdult
    val loadingFlow get() = isLoadingFlow
    /** Whether the user is logged in, once the first user state has arrived. */
    val ticketLockedFlow get() = isLoadingFlow.filterNotNull()

    // WAITS(account: UserRepository.setOver18 is in no file, and nothing calls acceptTerms): fun acceptTerms() {
    // WAITS(account: UserRepository.setOver18 is in no file, and nothing calls acceptTerms):     userRepository.setOver18()
    // WAITS(account: UserRepository.setOver18 is in no file, and nothing calls acceptTerms): }

    // WAITS(account: UserRepository.hasBalance is in no file, and nothing calls isOnboarded): val isOnboarded get() = userRepository.hasBalance
    // WAITS(account: UserRepository.pushNotificationsEnabled is in no file, and nothing calls isPushEnabled): val isPushEnabled get() = userRepository.pushNotificationsEnabled
    val isMarketingAllowed get() = userRepository.marketingEmailsAllowed
    // WAITS(account: UserRepository.biometricLoginEnabled is in no file, and nothing calls isBiometricEnabled): val isBiometricEnabled get() = userRepository.biometricLoginEnabled

    // WAITS(account: UserRepository.setPushEnabled is in no file, and nothing calls setPushEnabled): fun setPushEnabled(enabled: Boolean) {
    // WAITS(account: UserRepository.setPushEnabled is in no file, and nothing calls setPushEnabled):     userRepository.setPushEnabled(enabled)
    // WAITS(account: UserRepository.setPushEnabled is in no file, and nothing calls setPushEnabled): }

    fun markOnboardingComplete() {
        // WAITS(account: UserRepository.setWelcomeOfferTicketSettledByUsModelSign is in no file, and nothing reads what it would set): userRepository.setWelcomeOfferTicketSettledByUsModelSign()
    }

    // WAITS(account: UserRepository.setMarketingEnabled is in no file, and nothing calls setMarketingAllowed): fun setMarketingAllowed(enabled: Boolean) {
    // WAITS(account: UserRepository.setMarketingEnabled is in no file, and nothing calls setMarketingAllowed):     userRepository.setMarketingEnabled(enabled)
    // WAITS(account: UserRepository.setMarketingEnabled is in no file, and nothing calls setMarketingAllowed): }

    // WAITS(account: UserRepository.revokedAt is in no file, and nothing calls requestAccountDeletion): fun requestAccountDeletion() {
    // WAITS(account: UserRepository.revokedAt is in no file, and nothing calls requestAccountDeletion):     userRepository.revokedAt()
    // WAITS(account: UserRepository.revokedAt is in no file, and nothing calls requestAccountDeletion): }

    val loginToken get() = userRepository.nickname
    val sessionTimeout get() = userRepository.getLoginDurationSeconds()
    val bankAccount get() = userRepository.bankAccount
    val loyaltyPoints get() = userRepository.clientId
}
