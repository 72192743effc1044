package melnotro.result

/**
 * The outcome of one backend call ([fortuna.core.network.apiCall]): its value, or the error with
 * the HTTP status when the server answered one. Both are [ApiState]s, so callers may test either.
 */
sealed interface ApiResult<T> {

    class Success<T>(val value: T) : ApiState.Data<T>(value), ApiResult<T>

    class Error<T>(throwable: Throwable?, message: String?, httpStatus: Int?) :
        ApiState.Error<T>(throwable, message, httpStatus), ApiResult<T>

    companion object {
        fun <T> fromException(e: Throwable): Error<T> = Error(e, e.message, null)

        fun <T> fromHttpError(message: String?, httpStatus: Int?): Error<T> = Error(null, message, httpStatus)
    }
}
