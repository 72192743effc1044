/*
 * Turns the repository's stream of user states into a StateFlow for the account button, and routes
 * button clicks to the panel callback. The state starts as signed out and is replaced on each
 * repository emission. The collection runs in viewModelScope, so it stops when the ViewModel is
 * cleared. Balance text is built as a bold number, then a space and the currency label.
 */
package fortuna.core.toolbar.presentation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.localisation.domain.StringKey
import fortuna.core.numberFormat.presentation.FractionDigits
import melnotro.state2.UserState
import melnotro.callbacks.PanelCallback
import app.currency.CurrencyFormatter
import melnotro.localisation.LocalisationManager
import melnotro.numbers.NumberFormatter
import melnotro.userstate.UserStateRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Provides the state of the account button:
 * 1. Signed out: the localised login text.
 * 2. Signed in, balance hidden or unknown: no text.
 * 3. Signed in, balance shown: formatted amount followed by the currency label.
 */
class AccountButtonViewModel(
    private val navigation: PanelCallback,
    private val repository: UserStateRepository,
    private val currencyFormat: CurrencyFormatter,
    private val numberFormat: NumberFormatter,
    private val string: LocalisationManager
) : ViewModel() {

    data class State(
        val isSignedIn: Boolean,
        val text: AnnotatedString?
    )

    /**
     * Seeded with the signed-out state so collectors see a value before the repository's first
     * emission; it is declared above init, so it already exists when collection starts.
     */
    private val mutableState = MutableStateFlow(buildSignedOutState())
    val state = mutableState.asStateFlow()

    init {
        viewModelScope.launch {
            repository.observeState().collect { userState ->
                val newState = when (userState) {
                    is UserState.Guest -> buildSignedOutState()
                    is UserState.User -> {
                        val currencyCode = userState.currency
                        // A null currency code gives an empty label, so the text ends with the
                        // amount followed by a single space.
                        val currencyLabel = currencyCode?.let { currencyFormat.getCurrencyLabel(it) }.orEmpty()
                        val balance = userState.balance
                        // The hidden flag wins over a known balance: the text is null, but
                        // isSignedIn stays true.
                        val text = if (userState.balanceHidden || balance == null) {
                            null
                        } else {
                            formatBalance(balance, currencyLabel)
                        }
                        State(isSignedIn = true, text = text)
                    }
                    else -> buildSignedOutState()
                }
                mutableState.emit(newState)
            }
        }
    }

    fun onAccountButtonClicked() {
        viewModelScope.launch {
            // The session check runs inside a coroutine, so the callback fires after it returns:
            // onCancel when the session is active, otherwise retry.
            if (repository.isSessionActive()) {
                navigation.onCancel()
            } else {
                navigation.retry()
            }
        }
    }

    private fun buildSignedOutState(): State =
        State(
            isSignedIn = false,
            text = buildAnnotatedString { append(string.get(StringKey.CLIENT_LOGIN)) }
        )

    private fun formatBalance(amount: Double, currencyLabel: String): AnnotatedString =
        buildAnnotatedString {
            // Amounts from 100 upwards are shown without decimals
            val fraction = if (amount >= 100) FractionDigits.ZERO else FractionDigits.TWO
            val formattedAmount = numberFormat.formatDecimal(amount, fraction, false)
            // Only the number is bold; the space and the currency label keep the default weight.
            withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                append(formattedAmount)
            }
            append(' ')
            append(currencyLabel)
        }

    companion object
}
