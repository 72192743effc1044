/*
 * Asks the submitter for a one-time-payment URL. It then appends the caller's field, a code for
 * the repository's ticket kind and the net amount as query parameters.
 */
package fortuna.feature.jalvedor.domain

import android.net.Uri
import fortuna.core.jalvedor.domain.JalvedorRepository
import fortuna.core.ticket.data.TicketKind
import melnotro.jalvedor2.JalvedorSubmitter
import melnotro.jalvedor2.UrlResult

class OtpGetUrlUseCase(
    val urlRepository: JalvedorSubmitter,
    val jalvedorRepository: JalvedorRepository,
) {
    suspend operator fun invoke(totalAmount: Double, customField1: String): String {
        val result = urlRepository.sendJalvedor(OTP_SCREEN_NAME, FLOW_GROUP)
        // Any result other than Success ends in a RuntimeException, so callers must handle the
        // throw instead of a null.
        if (result is UrlResult.Success) {
            val uri = Uri.parse(result.url).buildUpon()
            uri.appendQueryParameter("customField1", customField1)
            uri.appendQueryParameter("customField2", kindCode(jalvedorRepository.kind))
            // Uses Double.toString, so 10.0 is sent as "10.0" and 12.5 as "12.5".
            uri.appendQueryParameter("ptNetAmount", totalAmount.toString())

            return uri.build().toString()
        } else throw RuntimeException("Error getting URL for OTP")
    }

    /**
     * LIVE maps to "Live", EGAMES to "IVG", and every other kind falls back to "PM".
     */
    fun kindCode(ticketKind: TicketKind): String =
        when (ticketKind) {
            TicketKind.LIVE -> "Live"
            TicketKind.EGAMES -> "IVG"
            else -> "PM"
        }

    companion object {
        private const val OTP_SCREEN_NAME = "onetimepayment_native"
        private const val FLOW_GROUP = "1"
    }
}
