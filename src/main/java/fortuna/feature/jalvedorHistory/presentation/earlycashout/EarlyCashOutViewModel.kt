/*
 * Drives an early cash-out sheet for one jalvedor, running each request on the IO dispatcher and
 * publishing the outcome through one state flow. The state starts as Data mapped from the detail
 * passed in, and handleAction sends Idle to refresh and CashOut to performEarlyCashOut. Both first
 * mark the current Data as refreshing or cashing out, and stop if the state is not Data. So once
 * Success or Failure is set, later actions change nothing. A cash-out that does not return Error
 * is followed by a status check, and every outcome other than a Data with the ACCEPTED status ends
 * in Failure.
 */
package fortuna.feature.jalvedorHistory.presentation.earlycashout

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStatus
import melnotro.cashout.JalvedorDetailStateMapper
import melnotro.cashout.CashOutState
import melnotro.cashout.CashOutState2
import melnotro.cashout.EarlyCashOutBottomSheetData
import melnotro.betslipdetail.JalvedorDetail
import melnotro.result.ApiState
import melnotro.jalvedor.filter.JalvedorIdAction as CheckEarlyCashOutStatusUseCase
import melnotro.jalvedor.filter.CashOutAction as EarlyCashOutUseCase
import melnotro.jalvedor.filter.StringSuspendAction as GetJalvedorDetailByNumberUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class EarlyCashOutViewModel(
    private val jalvedorNumberHashed: String,
    private val jalvedorDetail: JalvedorDetail,
    private val getJalvedorDetailUseCase: GetJalvedorDetailByNumberUseCase,
    private val earlyCashOutUseCase: EarlyCashOutUseCase,
    private val checkEarlyCashOutStatusUseCase: CheckEarlyCashOutStatusUseCase,
    private val earlyCashOutBottomSheetStateMapper: JalvedorDetailStateMapper
) : ViewModel() {

    /**
     * Mapped at construction, so an exception from mapDetail here is thrown by the constructor and
     * is not caught the way refresh catches NullPointerException.
     */
    private val mutableState =
        MutableStateFlow<CashOutState2>(
            CashOutState2.Data(
                earlyCashOutBottomSheetStateMapper.mapDetail(jalvedorDetail)
            )
        )
    val state: StateFlow<CashOutState2> = mutableState

    /**
     * Launched as its own coroutine from inside performEarlyCashOut's coroutine. A non-Data
     * result, or Data with any status other than ACCEPTED, gives Failure(-1).
     */
    private fun checkEarlyCashOutStatus(jalvedorNumber: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val modifiedJalvedor = checkEarlyCashOutStatusUseCase(jalvedorNumber)
            if (modifiedJalvedor is ApiState.Data) {
                if (modifiedJalvedor.content == EarlyCashOutStatus.ACCEPTED) {
                    mutableState.value = CashOutState2.Success(jalvedorNumber)
                } else {
                    mutableState.value = CashOutState2.Failure(-1)
                }
            } else {
                mutableState.value = CashOutState2.Failure(-1)
            }
        }
    }

    /**
     * Any other CashOutState subtype is ignored.
     */
    fun handleAction(action: CashOutState) {
        when (action) {
            is CashOutState.Idle -> refresh()
            is CashOutState.CashOut -> performEarlyCashOut(action.data)
            else -> Unit
        }
    }

    private fun performEarlyCashOut(data: EarlyCashOutBottomSheetData) {
        viewModelScope.launch(Dispatchers.IO) {
            (mutableState.value as? CashOutState2.Data)?.let {
                mutableState.value = it.copy(
                    EarlyCashOutBottomSheetData.withCashingOut(it.data)
                )
            } ?: return@launch

            // Takes the number from the action data rather than the constructor's
            // jalvedorNumberHashed, and sends 0.0 when no selling price is set.
            val cashOutResult = earlyCashOutUseCase(
                jalvedorNumberHashed = data.jalvedorNumber,
                sellingPrice = data.earlyCashOutSellingPrice ?: 0.0,
                strategy = data.strategy
            )

            // Only Error counts as failure here. Any other ApiState goes on to the status check
            // with the same number.
            if (cashOutResult is ApiState.Error) {
                mutableState.value = CashOutState2.Failure(-1)
            } else {
                checkEarlyCashOutStatus(data.jalvedorNumber)
            }
        }
    }

    fun refresh() {
        viewModelScope.launch(Dispatchers.IO) {
            (mutableState.value as? CashOutState2.Data)?.let {
                mutableState.value = it.copy(
                    EarlyCashOutBottomSheetData.withRefreshing(it.data)
                )
            } ?: return@launch

            // Any result other than ApiState.Data becomes null, which leads to Failure(-1) below.
            val result = when (
                val jalvedorDetailResult =
                    getJalvedorDetailUseCase.invoke(jalvedorNumberHashed)
            ) {
                is ApiState.Data -> jalvedorDetailResult.content
                else -> null
            }

            if (result != null) {
                val modifiedJalvedorDetail = result

                // Only status 0 yields new Data. For example, status 3 gives Failure(3), and a
                // null status is not 0, so the elvis below turns it into Failure(-1).
                if (modifiedJalvedorDetail.earlyCashOutSellingStatus == 0) {
                    // A NullPointerException thrown while mapping becomes null and so Failure(-1).
                    // Other exceptions are not caught here.
                    val data = try {
                        earlyCashOutBottomSheetStateMapper.mapDetail(
                            modifiedJalvedorDetail
                        )
                    } catch (_: NullPointerException) {
                        null
                    }
                    if (data != null) {
                        mutableState.value =
                            CashOutState2.Data(
                                data
                            )
                    } else {
                        mutableState.value = CashOutState2.Failure(-1)
                    }
                } else {
                    mutableState.value =
                        CashOutState2.Failure(
                            modifiedJalvedorDetail.earlyCashOutSellingStatus
                                ?: -1
                        )
                }
            } else {
                mutableState.value = CashOutState2.Failure(-1)
            }
        }
    }
}
