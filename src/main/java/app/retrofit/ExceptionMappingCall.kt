package app.retrofit

import cz.pelvalin.fortuna.services.rest.exception.HttpExceptionMapper
import cz.pelvalin.fortuna.services.rest.exception.UnexpectedException
import fortuna.core.network.exceptions.ApiException
import fortuna.core.network.exceptions.NoInternetException
import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Invocation
import retrofit2.Response
import java.io.IOException

/**
 * When a request is not successful:
 * 1) If a class adapter is configured for a method, an instance of it is constructed from its first constructor with the invocation arguments
 * 2) We return the exception mapped from the throwable
 *
 * @property delegate the delegate retrofit Call instance
 */
internal class ExceptionMappingCall(
    private val delegate: Call<Any?>
) : Call<Any?> {

    /**
     * The clone wraps the delegate's clone, so it keeps the mapping.
     */
    override fun clone(): ExceptionMappingCall = ExceptionMappingCall(delegate.clone())

    override fun cancel() = delegate.cancel()

    /**
     * Synchronous calls skip mapping, so errors and unsuccessful responses pass through unchanged.
     */
    override fun execute(): Response<Any?> = delegate.execute()

    override fun enqueue(callback: Callback<Any?>) = delegate.enqueue(object : Callback<Any?> {
        override fun onFailure(call: Call<Any?>, t: Throwable) = callback.onFailure(call, mapFailure(call, t))
        // A non-2xx response becomes an HttpException sent to onFailure, so onResponse only ever
        // sees successful responses.
        override fun onResponse(call: Call<Any?>, response: Response<Any?>) = if (response.isSuccessful) {
            callback.onResponse(call, response)
        } else {
            callback.onFailure(call, mapFailure(call, HttpException(response)))
        }
    })

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun isCanceled(): Boolean = delegate.isCanceled

    override fun request(): Request = delegate.request()

    override fun timeout(): Timeout = delegate.timeout()

    fun mapFailure(call: Call<Any?>, t: Throwable) = run {
        // The Invocation tag carries the interface method and its call arguments.
        val invocation = call.request().tag(Invocation::class.java)
        val annotation = invocation?.method()?.getAnnotation(ClassBinding::class.java)

        // Building the mapper from the first constructor of the configured class
        // Assuming that the class can be instanced without a Response instance
        try {
            val clazz = annotation?.value
            // A missing annotation, class or constructor, or a failed construction, ends in the
            // catch and gives a null mapper.
            clazz?.java?.constructors?.firstOrNull()?.newInstance(*invocation?.arguments().orEmpty().toTypedArray()) as HttpExceptionMapper
        } catch (e: Exception) {
            null
        }
    }.let { mapThrowable(t, it) } // Exception mapping

    fun mapThrowable(t: Throwable, mapper: HttpExceptionMapper?): Exception = when (t) {
        // Map new request execution failures
        is IOException -> NoInternetException(delegate.request().toString())
        is HttpException -> ApiException(t.code(), t.response())
        else -> UnexpectedException(t)
    }
}
