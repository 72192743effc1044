/*
 * Saves the user's consent through the API and returns an ApiState instead of throwing: a
 * completed call becomes a Unit success, and each failure type becomes an error state.
 */
package fortuna.feature.evlaFen.data.consent

import android.util.Log
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import fortuna.feature.evlaFen.data.EvlaFenApi
import kotlin.coroutines.cancellation.CancellationException
import melnotro.result.ApiState
import retrofit2.HttpException

class ConsentRepositoryImpl(
    private val evlaFenApi: EvlaFenApi
) : ConsentRepository {

    override suspend fun saveUserConsent(): ApiState<*> {
        return try {
            evlaFenApi.saveConsent()
            ApiState.success<Unit>(Unit)
        } catch (e: NoInternetException) {
            ApiState.errorWithMessage<Unit>("No internet connection", null)
        } catch (e: ApiException) {
            ApiState.errorWithMessage<Unit>(e.response?.message(), e.code)
        } catch (e: HttpException) {
            ApiState.errorWithMessage<Unit>(e.response()?.message(), e.code())
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates; otherwise the
            // Throwable branch below would swallow it.
            throw e
        } catch (e: Throwable) {
            // Unexpected errors are logged, then wrapped in an Exception for the error state.
            Log.e("APICALL", e.toString())
            ApiState.errorFromThrowable<Unit>(Exception(e))
        }
    }

}
