package fortuna.feature.jalvedor.domain

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.TicketOperationResult
import melnotro.jalvedor3.JalvedorLegData
import melnotro.jalvedor3.BonusManagementRequest
import melnotro.jalvedor3.CombinedJalvedorSettingsData
import melnotro.jalvedor3.OveraskData
import kotlinx.coroutines.flow.map

/**
 * Thin domain facade: every member delegates to the repository and keeps no state of its own.
 */
class CombinedJalvedorInteractor(val repository: JalvedorRepository) {
    /**
     * Each cashout emission is copied into a List, so collectors receive a snapshot rather than
     * the repository's collection.
     */
    val listFlow = repository.observeCashout().map { it.toList() }
    val bonusFlow = repository.observeBetCount()
    val balanceFlow = repository.observeBalance()
    val ticketFlow = repository.observeOddsChanges()

    suspend fun setBetAcceptance(accept: Boolean, amount: Int) {
        repository.setJalvedorMode(accept, amount)
    }
    suspend fun setTerminalChannel(flag: Boolean) {
        // true selects RETAIL and false selects MOBILE_ONLINE.
        repository.setTerminalChannel(
            flag.takeIf { it }?.let { TerminalChannel.RETAIL } ?: TerminalChannel.MOBILE_ONLINE
        )
    }
    suspend fun setJalvedorType(type: JalvedorType) = repository.loadJalvedorType(type)
    fun setChangesHandling(value: ChangesHandlingType) = repository.setChangesHandling(value)
    suspend fun placeBet(settings: CombinedJalvedorSettingsData) = repository.submitJalvedor(settings)
    suspend fun refreshJalvedor() = repository.resetJalvedor()
    suspend fun updatePaymentKind(kind: PaymentKind) = repository.setPaymentKind(kind)
    suspend fun removeSelection(id: String) = repository.fetchPromo(id)
    suspend fun deleteBet(id: String) = repository.fetchBetById(id)
    suspend fun syncSelection(selectionId: String, odds: String) = repository.validateJalvedor(selectionId, odds)
    suspend fun updateSelection(selectionId: String, odds: String) = repository.cancelBet(selectionId, odds)
    suspend fun fetchShop58Bonuses() = repository.getShop58Bonuses()
    suspend fun setShop58Bonuses(request: BonusManagementRequest) = repository.setShop58Bonuses(request)
    suspend fun fetchBalances() = repository.loadBalances()
    suspend fun saveJalvedor(overaskData: OveraskData) = repository.placeMultiBet(overaskData)
    suspend fun clearJalvedor() = repository.fetchBonusInfo()
    suspend fun cancelBets() = repository.fetchJalvedorSummary()
    suspend fun loadMarketOdds(eventId: Int, marketId: Int, type: SupportableMarket? = null) = repository.removeBet(eventId, marketId, type)
    /**
     * The error is read once after the call completes, as its current value and not as a stream,
     * so the result is null whenever no error is held at that moment.
     */
    suspend fun accept(accept: Boolean, amount: String?): Any? {
        repository.fetchJalvedorCode(amount, accept)
        return repository.observeJalvedorError().value
    }
    suspend fun loadHistory() = repository.fetchMaxWin()
    suspend fun loadPendingTickets() = repository.loadJalvedorConfig()
    suspend fun updateStakeAmount(amount: Double, eventId: Int, isLive: Boolean) = repository.updateBet(amount, eventId, isLive)
    suspend fun updateMaxStake(amount: Double) = repository.setStake(amount)
    suspend fun setQuickBet(enabled: Boolean) = repository.setAutoAccept(enabled)
    /**
     * Returns null without calling the repository when the leg has no selection id. A non-numeric
     * id makes toInt throw NumberFormatException. The third argument is always 0.
     */
    suspend fun placeSelectionBet(selectionId: String, data: JalvedorLegData): TicketOperationResult? {
        val selectionPk = data.selection?.selection?.selectionId ?: return null
        return repository.updateBetOdds(selectionId, selectionPk.toInt(), 0)
    }
    suspend fun validateJalvedor(code: String) = repository.fetchStakeLimits(code)
    suspend fun sendMessage(message: JalvedorMessage) = repository.sendJalvedorMessage(message)
    /**
     * Both getters read the repository on every access and are never cached.
     */
    val currentChangesHandling get() = repository.changesHandling
    val jalvedorId get() = repository.currency
}
