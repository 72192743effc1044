package melnotro.apierror

import com.google.gson.Gson
import fortuna.core.generated.api.model.ErrorResponse
import fortuna.core.network.exceptions.ApiException

/**
 * The errors the backend sent with a refused call: its error body as the API's ErrorResponse, or
 * none when the body is missing or is no such error.
 */
fun ApiException.toApiErrorDetails(): List<ErrorResponse> =
    runCatching { Gson().fromJson(response?.errorBody()?.string(), ErrorResponse::class.java) }
        .getOrNull()?.let { listOf(it) }.orEmpty()
