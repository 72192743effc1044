/*
 * Exposes a JalvedorRepository to the slip screens as flows and suspend calls, and adds little
 * logic of its own. The leg and bonus flows are both mapped from the repository's jalvedor result
 * StateFlow, and syncState turns the load status into ExecutionResult values. Most methods are
 * one-line delegations, and several pairs reach the same repository method. Only a few methods add
 * steps of their own: channel choice, stake routing, leg-to-selection lookup and reading the first
 * message after an accept. The class holds no state beyond the repository reference.
 */
package fortuna.feature.jalvedor.domain

import fortuna.core.jalvedor.data.TerminalChannel
import fortuna.core.jalvedor.domain.ExecutionResult
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.jalvedor.model.ChangesHandlingType
import fortuna.core.jalvedor.model.jalvedor.JalvedorMessage
import fortuna.core.jalvedor.model.jalvedor.JalvedorType
import fortuna.core.odds.data.SupportableMarket
import fortuna.core.ticket.data.PaymentKind
import fortuna.core.ticket.data.TicketOperationResult
import melnotro.jalvedor3.BalancesData
import melnotro.jalvedor3.JalvedorData
import melnotro.jalvedor3.JalvedorLegData
import melnotro.jalvedor3.BonusManagementRequest
import melnotro.jalvedor3.BonusResponse
import melnotro.jalvedor3.CombinedJalvedorSettingsData
import melnotro.jalvedor3.JalvedorTemplateData
import melnotro.jalvedor3.OveraskData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map

class CombinedJalvedorInteractor(val repository: JalvedorRepository) {
    /**
     * The legs of the current jalvedor, as a snapshot list on each change.
     */
    val listFlow = repository.observeJalvedorResult().map { it?.legs.orEmpty().toList() }
    /**
     * Maps the same result StateFlow as listFlow, so both flows change together; it emits null
     * whenever the result is null.
     */
    val bonusFlow = repository.observeJalvedorResult().map { it?.bonuses }
    val balanceFlow = repository.observeMessages()
    val ticketFlow = repository.observeOddsChanges()

    /**
     * The current jalvedor; null until it is loaded.
     */
    val jalvedor: StateFlow<JalvedorData?> = repository.observeJalvedorResult()

    /**
     * Each call builds a new mapped flow. The when is used as a value, so it must cover every
     * JalvedorStatus; a new status needs a branch here.
     */
    fun syncState(): Flow<ExecutionResult<*>> = repository.observeLoadState().map { status ->
        when (status) {
            // Idle is shown as Loading, so a load that has not started yet looks the same as one
            // in progress.
            JalvedorRepository.JalvedorStatus.Idle -> ExecutionResult.Loading
            JalvedorRepository.JalvedorStatus.Ready -> ExecutionResult.Success(Unit)
            // A fresh exception is built for each Failed emission, with a fixed message.
            JalvedorRepository.JalvedorStatus.Failed -> ExecutionResult.Error(IllegalStateException("No jalvedor"))
        }
    }

    fun ticketState() = repository.observeSendingState()

    suspend fun setBetAcceptance(accept: Boolean, amount: Int) {
        repository.setSystemSelected(accept, amount)
    }
    suspend fun setTerminalChannel(flag: Boolean) {
        // true selects RETAIL and false selects MOBILE_ONLINE.
        repository.setTerminalChannel(
            flag.takeIf { it }?.let { TerminalChannel.RETAIL } ?: TerminalChannel.MOBILE_ONLINE
        )
    }
    suspend fun setJalvedorType(type: JalvedorType) = repository.setJalvedorMode(type)
    /**
     * Does the same as setJalvedorType.
     */
    suspend fun changeType(type: JalvedorType) = repository.setJalvedorMode(type)
    fun setChangesHandling(value: ChangesHandlingType) = repository.setChangesHandling(value)

    /**
     * Saves the user's slip settings.
     */
    suspend fun placeBet(settings: CombinedJalvedorSettingsData) = repository.updateSettings(settings)
    /**
     * Always forces the refresh, while reload leaves the choice to the caller.
     */
    suspend fun refreshJalvedor() = repository.refresh(true)
    suspend fun reload(isForced: Boolean) = repository.refresh(isForced)
    suspend fun clear() = repository.clear()
    suspend fun updatePaymentKind(kind: PaymentKind) = repository.setPaymentKind(kind)
    suspend fun loadPaymentKinds(): BalancesData? = repository.loadBalances()

    /**
     * Accepts the stake the bookmaker offered for an overasked jalvedor.
     */
    suspend fun removeSelection(id: String) = repository.acceptOverask(id)
    suspend fun declineOverask(id: String) = repository.declineOverask(id)
    suspend fun deleteBet(id: String) = repository.removeJalvedor(id)

    /**
     * Chooses a bonus for the jalvedor, or buys one when no bonus id is given.
     */
    suspend fun syncSelection(selectionId: String, odds: String?) = repository.toggleBonus(selectionId, odds)
    /**
     * Does the same as syncSelection.
     */
    suspend fun updateSelection(selectionId: String, odds: String?) = repository.toggleBonus(selectionId, odds)
    suspend fun acceptBonus(bonusId: String) = repository.acceptBonus(bonusId)
    suspend fun fetchShop58Bonuses(): List<BonusResponse> = repository.getShop58Bonuses()
    suspend fun setShop58Bonuses(request: BonusManagementRequest) = repository.setShop58Bonuses(request)
    /**
     * Does the same as setShop58Bonuses.
     */
    suspend fun manageBonus(request: BonusManagementRequest) = repository.setShop58Bonuses(request)
    /**
     * Does the same as loadPaymentKinds.
     */
    suspend fun fetchBalances() = repository.loadBalances()
    suspend fun saveJalvedor(overaskData: OveraskData) = repository.applyOverask(overaskData)

    /**
     * Accepts the changed odds of the jalvedor.
     */
    suspend fun clearJalvedor() = repository.acceptChanges()

    /**
     * The slip settings the bookmaker sets for everyone.
     */
    suspend fun cancelBets(): CombinedJalvedorSettingsData? = repository.loadDefaultSettings()
    /**
     * Passes eventId and marketId to the repository's three-argument removeBet. If type is left
     * out, it goes as null.
     */
    suspend fun loadMarketOdds(eventId: Int, marketId: Int, type: SupportableMarket? = null) = repository.removeBet(eventId, marketId, type)

    /**
     * Places the jalvedor; the answer is the overask data of the placed bet.
     */
    suspend fun awaitAcceptance(isOtp: Boolean, transactionId: String?): OveraskData? = repository.submitJalvedor()

    suspend fun accept(accept: Boolean, amount: String?): Any? {
        // The repository takes the amount first and the flag second, the reverse of this method's
        // parameter order.
        repository.accept(amount, accept)
        // Reads the StateFlow value after the repository call returns. It yields null when there
        // is no result or the result has no messages.
        return repository.observeJalvedorResult().value?.messages?.firstOrNull()
    }

    /**
     * The slip settings the customer saved.
     */
    suspend fun loadHistory(): CombinedJalvedorSettingsData? = repository.loadUserSettings()

    /**
     * Stores the jalvedor to be placed in a shop.
     */
    suspend fun prepareJalvedor(): JalvedorTemplateData? = repository.storeJalvedor()
    suspend fun loadPendingTickets() = repository.loadJalvedor()
    /**
     * A negative eventId changes the overall stake and ignores isLive. For example, -1 goes to
     * setStakeAmount, while 0 or any higher id goes to changeSystemValue for that event.
     */
    suspend fun updateStakeAmount(amount: Double, eventId: Int, isLive: Boolean) =
        if (eventId < 0) repository.setStakeAmount(amount) else repository.changeSystemValue(amount, eventId, isLive)
    /**
     * Does the same as updateStakeAmount with a negative eventId.
     */
    suspend fun updateMaxStake(amount: Double) = repository.setStakeAmount(amount)
    fun setQuickBet(enabled: Boolean) = repository.setLiveMode(enabled)
    suspend fun placeSelectionBet(selectionId: String, data: JalvedorLegData): TicketOperationResult? {
        // Returns null without calling the repository when the leg has no selection or no
        // selection id.
        val selectionPk = data.selection?.selection?.selectionId ?: return null
        // The leg's selection id goes as the second argument, with a fixed 0 as the third.
        return repository.changeBetGroup(selectionId, selectionPk.toInt(), 0)
    }

    /**
     * Removes the leg of the given selection.
     */
    suspend fun updateLegSelection(selectionId: Int, info: Int) = repository.removeBet(selectionId, info)
    suspend fun validateJalvedor(code: String) = repository.loadJalvedorById(code)
    suspend fun sendMessage(message: JalvedorMessage) = repository.dismissMessage(message)
    /**
     * Does the same as sendMessage, since both dismiss the message.
     */
    suspend fun removeMessage(message: JalvedorMessage) = repository.dismissMessage(message)
    /**
     * A getter, so each read asks the repository again instead of keeping a value.
     */
    val currentChangesHandling get() = repository.getChangesHandling()
    val jalvedorId get() = repository.getTicketId()
}
