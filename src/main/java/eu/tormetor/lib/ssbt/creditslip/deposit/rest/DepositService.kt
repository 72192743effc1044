/*
 * Sends barcode and PIN deposits through DepositApi, with the fixed channel value in each request.
 * Any exception is logged and turned into a null result, so callers check for null instead of
 * catching.
 */
package eu.tormetor.lib.ssbt.creditslip.deposit.rest

import melnotro.deposit.BarcodeDepositRequest
import melnotro.deposit.DepositResponse
import melnotro.deposit.PinDepositRequest
import melnotro.logging2.ExceptionLogger

class DepositService(
    private val api: DepositApi,
    private val logger: ExceptionLogger,
) {
    companion object {
        /**
         * Sent as the channel field of both barcode and PIN requests.
         */
        const val API_CHANNEL = "AOS"
    }

    suspend fun depositBarcode(barcode: String): DepositResponse? {
        return try {
            api.depositBarcode(BarcodeDepositRequest(barcode, API_CHANNEL))
        } catch (ex: Exception) {
            logger.logException(ex)
            null
        }
    }

    suspend fun depositPin(pin: String, reference: String): DepositResponse? {
        return try {
            api.depositPin(PinDepositRequest(pin, reference, API_CHANNEL))
        } catch (ex: Exception) {
            logger.logException(ex)
            null
        }
    }
}
