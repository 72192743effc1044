/*
 * Checks tickets through the repository and exposes one loading flag shared by both checks. Each
 * method returns a cold flow: nothing runs until it is collected, and each collection calls the
 * repository again and emits one result.
 */
package cz.pelvalin.fortuna.viewmodel

import androidx.lifecycle.ViewModel
import app.ticket2.SsbtTicketInfo
import app.ticket2.TicketInfo
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import retrofit2.Response

class TicketCheckViewModel(private val jalvedorRepository: JalvedorRepository) : ViewModel() {

    /**
     * Both methods share this flag. With overlapping collections, the first one to finish sets it
     * false.
     */
    private val loadingState = MutableStateFlow(false)
    val loading: Flow<Boolean> = loadingState

    /**
     * A non-null protection code selects the check call, while null fetches the detail. The id is
     * paired with the response so the collector can match them. The finally block clears loading
     * even if the call throws or collection is cancelled.
     */
    fun verifySsbtTicket(id: String, protectionCode: String?): Flow<Pair<String, Response<SsbtTicketInfo?>?>> = flow {
        loadingState.emit(true)
        try {
            if (protectionCode != null) {
                emit(
                    Pair(
                        id,
                        jalvedorRepository.checkSsbtJalvedor(id, protectionCode),
                    ),
                )
            } else {
                emit(
                    Pair(
                        id,
                        jalvedorRepository.getSsbtJalvedorDetail(id),
                    ),
                )
            }
        } finally {
            loadingState.value = false
        }
    }

    fun verifyTicket(id: String): Flow<TicketInfo?> = flow {
        loadingState.emit(true)
        try {
            // A null response or body emits null. Otherwise the info is copied with
            // isTicketScanned set to true.
            emit(jalvedorRepository.getTicketInfo(TicketKind.MAIN, id)?.body()?.copy(isTicketScanned = true))
        } finally {
            loadingState.value = false
        }
    }
}
