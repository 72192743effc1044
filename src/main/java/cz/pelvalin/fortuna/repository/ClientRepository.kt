/*
 * Implements JalvedorSubmitter by asking the ClientService for a URL response and turning it into
 * a Success, Missing or Error UrlResult for the requested key. The other methods hand their
 * arguments and callbacks unchanged to the same ClientService and return whatever it returns. The
 * service is the only state the class holds, and no call depends on another having run first.
 */
package cz.pelvalin.fortuna.repository

import cz.pelvalin.fortuna.model.ContactForm
import cz.pelvalin.fortuna.model.account.DocumentScanType
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.model.configuration.ConfigurationExtensionsKt
import cz.pelvalin.fortuna.services.rest.service.ClientService
import melnotro.jalvedor2.JalvedorSubmitter
import melnotro.jalvedor2.UrlResult
import melnotro.callback.CallWrapper
import melnotro.callback.ResponseCallback
import melnotro.callback.StringCallback
import app.core.UrlHelper
import java.io.File

class ClientRepository(
    private val clientService: ClientService,
) : JalvedorSubmitter {

    /**
     * Any exception thrown while fetching or building the URL is caught, so the caller always gets
     * a UrlResult and never an exception.
     */
    override suspend fun sendJalvedor(type: String, urlKey: String): UrlResult {
        return try {
            val response = clientService.getUrlResponse(type)
            // A null here means the response has no URL for this key, which leads to the Missing
            // branch instead of an error.
            val rawUrl = response.getUrl(urlKey)
            if (rawUrl != null) {
                // The native one-time payment URL is used as returned; all others go through the helper
                val url = rawUrl.takeIf { type == "onetimepayment_native" }
                    ?: UrlHelper.appendUtmParams(rawUrl)
                // For example, type "onetimepayment_native" returns rawUrl unchanged, while any
                // other type returns the result of appendUtmParams(rawUrl).
                UrlResult.Success(urlKey, url)
            } else {
                // Missing carries a fallback web-view URL for the same key from the current
                // configuration, or null when getConfiguration() returns null.
                UrlResult.Missing(urlKey, ConfigurationManager.getConfiguration()?.let { ConfigurationExtensionsKt.getWebViewUrl(it, urlKey) })
            }
        } catch (throwable: Throwable) {
            // Only the key is kept; the exception itself is dropped.
            UrlResult.Error(urlKey)
        }
    }

    /**
     * The CallWrapper created by the service is passed back to the caller.
     */
    fun changePassword(callback: ResponseCallback, newPassword: String): CallWrapper = clientService.changePassword(callback, newPassword)

    fun logout() = clientService.logout()

    fun sendBankVerifyScan(
        url: String,
        file: File?,
        iban: String,
        callback: StringCallback,
    ) = clientService.sendBankVerifyScan(url, file, iban, callback)

    fun sendDocumentVerifyScan(
        url: String,
        type1: DocumentScanType,
        type2: DocumentScanType,
        front: File?,
        frontThumbnail: File?,
        back: File?,
        backThumbnail: File?,
        callback: StringCallback,
    ) = clientService.sendDocumentVerifyScan(url, type1, type2, front, frontThumbnail, back, backThumbnail, callback)

    fun sendAlternativeVerifyScan(
        url: String,
        file: File?,
        paymentMethodType: String,
        callback: StringCallback,
    ) = clientService.sendAlternativeVerifyScan(url, file, paymentMethodType, callback)

    fun verifyIban(iban: String, callback: ResponseCallback) = clientService.verifyIban(iban, callback)

    fun sendContactForm(form: ContactForm, callback: ResponseCallback) = clientService.sendContactForm(form, callback)

    fun uploadIdScans(url: String, frontScan: File?, backScan: File?, callback: StringCallback) {
        clientService.uploadIdScans(url, frontScan, backScan, callback)
    }
}
