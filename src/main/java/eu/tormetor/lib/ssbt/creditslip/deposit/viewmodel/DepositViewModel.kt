/*
 * Drives a deposit screen through two state flows, exposed read-only as Flow: the deposit outcome,
 * starting Idle, and the shown input screen, starting BARCODE. Each deposit call first switches
 * the screen to PROGRESS and the outcome to Progress, then awaits the repository inside a launched
 * coroutine and ends in Success or Error. The switch methods also record the chosen input screen,
 * so switchToLastInputScreen can leave PROGRESS and return to BARCODE or PIN.
 */
package eu.tormetor.lib.ssbt.creditslip.deposit.viewmodel

import eu.tormetor.lib.ssbt.creditslip.deposit.repository.DepositRepository
import eu.tormetor.lib.ssbt.creditslip.deposit.viewmodel.ScreenType.BARCODE
import eu.tormetor.lib.ssbt.creditslip.deposit.viewmodel.ScreenType.PIN
import eu.tormetor.lib.ssbt.creditslip.deposit.viewmodel.ScreenType.PROGRESS
import app.platform.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import cz.pelvalin.fortuna.viewmodel.ScopedViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class DepositViewModel(
    appDispatchers: DispatcherProvider,
    private val repository: DepositRepository,
) : ScopedViewModel(appDispatchers) {

    private val depositStateFlow = MutableStateFlow<DepositState>(DepositState.Idle)
    private val inputTypeStateFlow = MutableStateFlow(BARCODE)
    /**
     * Only the switch methods set this, so it holds BARCODE or PIN and never PROGRESS.
     */
    private var lastInputScreenType = BARCODE

    val deposit: Flow<DepositState>
        get() = depositStateFlow

    val inputType: Flow<ScreenType>
        get() = inputTypeStateFlow

    fun depositWithBarcode(barcode: String) = launch {
        // The input screen goes to PROGRESS before the suspend call, while lastInputScreenType
        // keeps the screen to return to.
        inputTypeStateFlow.value = PROGRESS
        depositStateFlow.value = DepositState.Progress
        val response = repository.depositWithBarcode(barcode)
        // A null response, or success that is false or null, ends in Error, whose message may
        // itself be null.
        if (response?.success == true) {
            depositStateFlow.value = DepositState.Success
        } else {
            depositStateFlow.value = DepositState.Error(response?.message)
        }
    }

    fun depositWithPin(pin: String, controlNumber: String) = launch {
        inputTypeStateFlow.value = PROGRESS
        depositStateFlow.value = DepositState.Progress
        val response = repository.depositWithPin(pin, controlNumber)
        if (response?.success == true) {
            depositStateFlow.value = DepositState.Success
        } else {
            depositStateFlow.value = DepositState.Error(response?.message)
        }
    }

    fun switchToBarcodeScreen() {
        inputTypeStateFlow.value = BARCODE
        lastInputScreenType = BARCODE
    }

    fun switchToPinScreen() {
        inputTypeStateFlow.value = PIN
        lastInputScreenType = PIN
    }

    /**
     * The deposit state is left as it is, so a Success or Error stays visible after returning.
     */
    fun switchToLastInputScreen() {
        inputTypeStateFlow.value = lastInputScreenType
    }
}
