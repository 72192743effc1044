/*
 * Moves each deposit call onto the provider's io dispatcher and returns the DepositService result
 * unchanged, including null.
 */
package eu.tormetor.lib.ssbt.creditslip.deposit.repository

import eu.tormetor.lib.ssbt.creditslip.deposit.rest.DepositService
import melnotro.deposit.DepositResponse
import app.platform.DispatcherProvider
import kotlinx.coroutines.withContext

class DepositRepository(
    private val appDispatchers: DispatcherProvider,
    private val depositService: DepositService
) {
    suspend fun depositWithBarcode(barcode: String): DepositResponse? =
        withContext(appDispatchers.io) { depositService.depositBarcode(barcode) }

    /**
     * Works like the barcode path; pin and controlNumber are passed on unchecked.
     */
    suspend fun depositWithPin(
        pin: String,
        controlNumber: String
    ): DepositResponse? = withContext(appDispatchers.io) { depositService.depositPin(pin, controlNumber) }
}
