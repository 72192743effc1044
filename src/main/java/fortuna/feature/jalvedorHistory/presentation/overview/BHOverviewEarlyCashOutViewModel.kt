/*
 * Holds the early cash-out bottom sheet state as a StateFlow seeded with Loaded of the mapped
 * detail, and changes it in response to the two actions routed through onAction. Perform marks the
 * loaded details as performing and calls the cash-out use case. On a non-error result it launches
 * a status check that ends in Accepted or Failed. Refresh marks the details as refreshing, reloads
 * the jalvedor by its hashed number, and either maps it to a new Loaded state or moves to Failed.
 * Both actions do nothing unless the current state is Loaded, so once the state reaches Accepted
 * or Failed, later actions are ignored.
 */
package fortuna.feature.jalvedorHistory.presentation.overview

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStatus
import melnotro.betslipmodel.JalvedorDetail
import melnotro.betslipusecases.CheckEarlyCashOutStatusUseCase
import melnotro.betslipusecases.EarlyCashOutUseCase
import melnotro.betslipusecases.GetJalvedorDetailUseCase
import melnotro.earlycashout.EarlyCashOutAction
import melnotro.earlycashout.EarlyCashOutBottomSheetStateMapper
import melnotro.earlycashout.EarlyCashOutRequest
import melnotro.earlycashout.EarlyCashOutState
import melnotro.result.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Drives the early cash-out bottom sheet for one jalvedor, starting from the mapped state of the
 * detail passed in.
 */
internal class BHOverviewEarlyCashOutViewModel(
    private val jalvedorNumberHashed: String,
    private val jalvedorDetail: JalvedorDetail,
    private val getJalvedorDetailUseCase: GetJalvedorDetailUseCase,
    private val earlyCashOutUseCase: EarlyCashOutUseCase,
    private val checkEarlyCashOutStatusUseCase: CheckEarlyCashOutStatusUseCase,
    private val earlyCashOutBottomSheetStateMapper: EarlyCashOutBottomSheetStateMapper,
) : ViewModel() {
    /**
     * The sheet shows data before any network call because the detail passed in is mapped here.
     * This map call runs at construction and is not wrapped, unlike in refresh, where a
     * NullPointerException is caught.
     */
    private val _state = MutableStateFlow<EarlyCashOutState>(EarlyCashOutState.Loaded(earlyCashOutBottomSheetStateMapper.map(jalvedorDetail)))
    val state: StateFlow<EarlyCashOutState> = _state

    /**
     * Runs as a separate coroutine after a non-error cash-out result. Only ACCEPTED leads to
     * Accepted; any other status, or any non-success result, sets Failed(-1).
     */
    private fun checkEarlyCashOutStatus(jalvedorNumber: String) {
        viewModelScope.launch(Dispatchers.Default) {
            when (val result = checkEarlyCashOutStatusUseCase(jalvedorNumber)) {
                is ApiResult.Success -> {
                    when (result.data) {
                        EarlyCashOutStatus.ACCEPTED -> {
                            _state.value = EarlyCashOutState.Accepted(jalvedorNumber = jalvedorNumber)
                        }

                        else -> {
                            _state.value = EarlyCashOutState.Failed(-1)
                        }
                    }
                }

                else -> {
                    _state.value = EarlyCashOutState.Failed(-1)
                }
            }
        }
    }

    /**
     * Single entry point for UI actions. Each branch launches its work on Dispatchers.Default and
     * returns at once.
     */
    fun onAction(action: EarlyCashOutAction) {
        when (action) {
            is EarlyCashOutAction.Refresh -> refresh()
            is EarlyCashOutAction.Perform -> performEarlyCashOut(action.data)
        }
    }

    private fun performEarlyCashOut(data: EarlyCashOutRequest) {
        viewModelScope.launch(Dispatchers.Default) {
            val state = _state.value
            // A cash-out is only started from a Loaded sheet.
            if (state !is EarlyCashOutState.Loaded) return@launch
            // The state stays Loaded with details marked as performing until the use case answers.
            _state.value = state.copy(details = EarlyCashOutRequest.performing(state.details))
            // A missing stake is sent as 0.0. Any result other than Error, not only Success, goes
            // on to the status check.
            when (earlyCashOutUseCase(data.jalvedorNumber, data.stake ?: 0.toDouble(), data.strategy)) {
                is ApiResult.Error -> {
                    _state.value = EarlyCashOutState.Failed(-1)
                }

                else -> {
                    checkEarlyCashOutStatus(data.jalvedorNumber)
                }
            }
        }
    }

    private fun refresh() {
        viewModelScope.launch(Dispatchers.Default) {
            val state = _state.value
            // Same guard as perform: refresh only applies to a Loaded sheet.
            if (state !is EarlyCashOutState.Loaded) return@launch
            _state.value = state.copy(details = EarlyCashOutRequest.refreshing(state.details))
            // An error result, or a success whose data is not a JalvedorDetail, becomes null and
            // ends in the Failed(-1) branch below.
            val jalvedorDetail = (getJalvedorDetailUseCase(jalvedorNumberHashed) as? ApiResult.Success<*>)?.data as JalvedorDetail?
            jalvedorDetail?.let { jalvedor ->
                _state.value = when (val sellingStatus = jalvedor.earlyCashOutSellingStatus) {
                    // Only selling status 0 keeps the bottom sheet loaded
                    0 -> {
                        // A NullPointerException from the mapper becomes Failed(-1) instead of
                        // ending the coroutine; other exceptions are not caught here.
                        val details = try {
                            earlyCashOutBottomSheetStateMapper.map(jalvedor)
                        } catch (e: NullPointerException) {
                            null
                        }
                        if (details != null) EarlyCashOutState.Loaded(details) else EarlyCashOutState.Failed(-1)
                    }

                    else -> EarlyCashOutState.Failed(sellingStatus ?: -1)
                }
            } ?: run {
                _state.value = EarlyCashOutState.Failed(-1)
            }
        }
    }
}
