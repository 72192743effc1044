package fortuna.core.network

import melnotro.result.ApiResult
import melnotro.result.ApiState
import retrofit2.HttpException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one backend call: its value as [ApiResult.Success]; an HTTP error as [ApiResult.Error]
 * with the status and the error body (or the status message); any other failure as an error
 * holding the exception. Cancellation is passed on.
 */
suspend fun <T> apiCall(doRequest: suspend () -> T): ApiState<T> =
    try {
        ApiResult.Success(doRequest())
    } catch (e: CancellationException) {
        throw e
    } catch (e: HttpException) {
        ApiResult.fromHttpError(e.response()?.errorBody()?.string() ?: e.message(), e.code())
    } catch (e: Exception) {
        ApiResult.fromException(e)
    }
