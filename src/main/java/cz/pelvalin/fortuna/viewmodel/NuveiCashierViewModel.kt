/*
 * Fetches a base URL in the background when constructed, then builds payment cashier URLs on it.
 * getNuveiUrl waits for that fetch, then either emits a translated error when no URL arrived, or
 * stores the transaction details and emits the URL with transaction, ticket-kind and deposit query
 * parameters.
 */
package cz.pelvalin.fortuna.viewmodel

import android.net.Uri
import cz.pelvalin.fortuna.repository.ClientRepository
import cz.pelvalin.fortuna.repository.TranslationsRepository
import fortuna.core.ticket.data.TicketKind
import melnotro.jalvedor2.UrlResult
import app.dispatch.DispatcherProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

class NuveiCashierViewModel(
    private val translations: TranslationsRepository,
    private val repository: ClientRepository,
    appDispatchers: DispatcherProvider,
) : ScopedViewModel(appDispatchers) {
    /**
     * Stays null until a fetch returns UrlResult.Success, so a failed fetch leaves it null, which
     * getNuveiUrl reports as an error.
     */
    private val baseUrlState = MutableStateFlow<String?>(null)
    /**
     * Assigned in init, so it is set before any getNuveiUrl call; calling getBaseUrl again
     * replaces it with the newer fetch.
     */
    lateinit var baseUrlJob: Job

    /**
     * With no replay or buffer, anything emitted here or on nuveiUrlMutableFlow while nothing is
     * collecting is dropped.
     */
    private val errorMutableFlow = MutableSharedFlow<String>()
    val errorFlow: SharedFlow<String> = errorMutableFlow

    private val nuveiUrlMutableFlow = MutableSharedFlow<String>()
    val nuveiUrlFlow: SharedFlow<String> = nuveiUrlMutableFlow

    var transactionInfo: TransactionInfo? = null

    init {
        getBaseUrl()
    }

    fun getBaseUrl() {
        baseUrlJob =
            launch(Dispatchers.IO) {
                val result = repository.sendJalvedor("onetimepayment_native", "1")
                if (result is UrlResult.Success) {
                    baseUrlState.emit(result.url)
                }
            }
    }

    /**
     * Only LIVE and EGAMES get their own labels; every other kind falls back to "PM".
     */
    private fun mapTicketKind(ticketKind: TicketKind) =
        when (ticketKind) {
            TicketKind.LIVE -> {
                "Live"
            }

            TicketKind.EGAMES -> {
                "IVG"
            }

            else -> {
                "PM"
            }
        }

    fun getNuveiUrl(
        transactionId: String,
        deposit: String,
        ticketKind: TicketKind,
    ) {
        launch {
            // The cashier URL is built on top of the base URL, so wait for it first
            baseUrlJob.join()
            val baseUrl = baseUrlState.value

            if (baseUrl == null) {
                val errorMessage = translations.get("webview.novalid.url")
                errorMutableFlow.emit(errorMessage)
                return@launch
            }

            // Overwritten on each call that gets past the null check, so it holds the most recent
            // request.
            transactionInfo =
                TransactionInfo(
                    transactionId = transactionId,
                    deposit = deposit,
                )
            // Parameters are appended after any query already in the base URL; e.g. id "42",
            // deposit "100" and LIVE add customField1=42&customField2=Live&ptNetAmount=100.
            val url =
                Uri.parse(baseUrl).buildUpon().apply {
                    appendQueryParameter("customField1", transactionId)
                    appendQueryParameter("customField2", mapTicketKind(ticketKind))
                    appendQueryParameter("ptNetAmount", deposit)
                }.build().toString()

            nuveiUrlMutableFlow.emit(url)
        }
    }

    data class TransactionInfo(
        val transactionId: String,
        val deposit: String,
    )
}
