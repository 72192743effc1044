/*
 * Sends early cash-out requests for a bet through OnlineChannelApi. The check and cash-out calls
 * add the session token from SessionStore and the client id from UserRepository. The check returns
 * the raw Retrofit response, and earlyCashOut discards whatever the call returns.
 */
package melnotro.remote

import cz.pelvalin.fortuna.repository.UserRepository
import cz.pelvalin.fortuna.services.rest.api.OnlineChannelApi

import fortuna.core.jalvedor.model.earlycashout.EarlyCashOutStrategy

import app.account.SessionStore
import app.jalvedor.filters.EarlyCashOutRepository
import melnotro.cashout.EarlyCashOutCheckResponse
import melnotro.cashout.EarlyCashOutRequest

import retrofit2.Response

class EarlyCashOutRepositoryImpl(
    private val onlineChannelApi: OnlineChannelApi,
    private val sharedAccountRepository: SessionStore,
    private val userRepository: UserRepository
) : EarlyCashOutRepository {
    /**
     * The token is read on every call, and customerId is null when the client id is null.
     */
    override suspend fun checkEarlyCashOut(betId: String): Response<EarlyCashOutCheckResponse> {
        // the first API parameter keeps its default value
        return onlineChannelApi.checkEarlyCashOut(
            customerSessionId = sharedAccountRepository.getTempToken(),
            customerId = userRepository.clientId?.toString(),
            jalvedorNumber = betId
        )
    }

    override suspend fun earlyCashOut(
        betId: String,
        moneyLeft: Double,
        strategy: EarlyCashOutStrategy
    ) {
        onlineChannelApi.earlyCashOut(
            customerSessionId = sharedAccountRepository.getTempToken(),
            customerId = userRepository.clientId?.toString(),
            jalvedorNumber = betId,
            request = EarlyCashOutRequest(moneyLeft, strategy)
        )
    }

    /**
     * Sends only the bet id, with no session token or customer id, unlike the other two calls.
     */
    suspend fun cancel(betId: String): Response<Any?> =
        onlineChannelApi.cancel(betId)

}
