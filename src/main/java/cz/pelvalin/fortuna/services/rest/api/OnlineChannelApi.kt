/*
 * Declares the Retrofit endpoints that check and perform an early cash-out on a jalvedor, and that
 * cancel one. The jalvedor is identified by its number in the path. The two cash-out calls also
 * carry channel, session and customer headers.
 */
package cz.pelvalin.fortuna.services.rest.api

import fortuna.core.jalvedor.data.TerminalChannel
import melnotro.cashout.EarlyCashOutCheckResponse
import melnotro.cashout.EarlyCashOutRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface OnlineChannelApi {

    /**
     * Being const, it can be used both inside the path templates and as the Path name, so the
     * placeholder and its binding stay in sync.
     */
    companion object {
        const val JALVEDOR_NUMBER = "jalvedorNumber"
    }

    /**
     * Returns Response, so a failed status reaches the caller instead of throwing; a null session
     * id or customer id drops that header.
     */
    @GET("latest/onlineChannels/jalvedor/{$JALVEDOR_NUMBER}/earlyCashout")
    suspend fun checkEarlyCashOut(
        @Header("ftn-channel")
        channel: TerminalChannel = TerminalChannel.MOBILE_ONLINE,
        @Header("ftn-customer-session-id")
        customerSessionId: String?,
        @Header("ftn-customer-id")
        customerId: String?,
        @Path(JALVEDOR_NUMBER) jalvedorNumber: String
    ): Response<EarlyCashOutCheckResponse>

    /**
     * Has no return type, so it yields Unit on success and throws on a non-2xx status.
     */
    @POST("latest/onlineChannels/jalvedor/{$JALVEDOR_NUMBER}/earlyCashout")
    suspend fun earlyCashOut(
        @Header("ftn-channel")
        channel: TerminalChannel = TerminalChannel.MOBILE_ONLINE,
        @Header("ftn-customer-session-id")
        customerSessionId: String?,
        @Header("ftn-customer-id")
        customerId: String?,
        @Path(JALVEDOR_NUMBER) jalvedorNumber: String,
        @Body request: EarlyCashOutRequest
    )

    /**
     * Unlike the cash-out calls, this sends no channel, session or customer headers.
     */
    @DELETE("latest/onlineChannels/jalvedor/{$JALVEDOR_NUMBER}/cancel")
    suspend fun cancel(
        @Path(JALVEDOR_NUMBER) jalvedorNumber: String
    ): Response<Any?>
}
