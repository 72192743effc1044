/*
 * Wraps a Retrofit callback for the client overview in two hooks for subclasses. A transport
 * exception logs an error and calls onRequestFailed. Every HTTP response, successful or not, is
 * logged and then ends in onOverviewLoaded. Both overrides are final, so subclasses see only these
 * hooks.
 */
package cz.pelvalin.fortuna.services.rest.callback

import cz.pelvalin.fortuna.model.navipro.client.ClientOverview
import melnotro.etnlog.Logger2
import melnotro.network.logging.NetworkLogger
import melnotro.utils.ErrorBodyReader
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class OverviewResponseCallback(val requestId: Int) : Callback<ClientOverview> {

    abstract fun onOverviewLoaded(overview: ClientOverview?)

    abstract fun onRequestFailed()

    final override fun onFailure(call: Call<ClientOverview>, t: Throwable) {
        Logger2.logError("ClientOverviewResponse-$requestId", "FAILED: due exception", t)
        onRequestFailed()
    }

    final override fun onResponse(
        call: Call<ClientOverview>,
        response: Response<ClientOverview>
    ) {
        var overview: ClientOverview? = null
        if (response.isSuccessful) {
            overview = response.body()
            // Personal fields are blanked in the logged copy
            Logger2.logInfo(
                "ClientOverviewResponse-$requestId",
                "OK: ${overview?.copy(firstname = null, email = null)}${NetworkLogger.describeSession()}"
            )
        } else {
            // The error body is read only for the log line. Subclasses still receive null, so they
            // cannot tell an HTTP error status from a successful empty body.
            var error: String? = null
            if (response.errorBody() != null) {
                error = ErrorBodyReader.read(
                    response.errorBody()!!.byteStream()
                )
            }
            Logger2.logInfo(
                "ClientOverviewResponse-$requestId",
                "FAILED: (${response.code()}) ${response.message()} - $error${NetworkLogger.describeSession()}"
            )
        }
        onOverviewLoaded(overview)
    }

}
