/*
 * Loads the FAQ for a group and turns the outcome into an ApiState: the response becomes a
 * success, and offline, API and HTTP failures become error states with a message and code where
 * available.
 */
package fortuna.feature.evlaFen.data.faq

import android.util.Log
import kotlin.coroutines.cancellation.CancellationException
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import fortuna.feature.evlaFen.data.EvlaFenApi
import melnotro.result.ApiState
import retrofit2.HttpException

class FaqRepositoryImpl(
    private val api: EvlaFenApi
): FaqRepository {

    override suspend fun getFaq(groupId: String): ApiState<*> {
        return try {
            val response = api.loadFaq(
              groupId = groupId
            )
            ApiState.success<Any>(response)
        } catch (e: NoInternetException) {
            // Offline failures have no status code, so null is passed.
            ApiState.errorWithMessage<Any>("No internet connection", null)
        } catch (e: ApiException) {
            ApiState.errorWithMessage<Any>(e.response?.message(), e.code)
        } catch (e: HttpException) {
            ApiState.errorWithMessage<Any>(e.response()?.message(), e.code())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e("APICALL", e.toString())
            ApiState.errorFromThrowable<Any>(Exception(e))
        }
    }

}
