/*
 * Writes each backend call to Logcat and Logger2 under paired tags. logRequest takes the next id
 * from the shared counter and logs the call as "Request-<id>"; the caller passes that id back to
 * logResponse or logError, which log under "Response-<id>", so a request and its outcome line up.
 */
package melnotro.network.logging

import android.util.Log
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import melnotro.etnlog.Logger2
import melnotro.network2.ParamEncoder
import org.koin.core.component.KoinComponent
import org.koin.core.error.NoBeanDefFoundException
import retrofit2.Response
import retrofit2.Retrofit

object NetworkLogger : KoinComponent {
    @JvmField
    var requestCounter: Int = 0
    @JvmField
    val gson: Gson = GsonBuilder().create()
    const val stable = 8

    @Synchronized
    fun nextRequestId(): Int {
        // With @Synchronized on the object, the read and the increment act as one step, so
        // concurrent callers get distinct ids, starting at 0.
        val id = requestCounter
        requestCounter = id + 1
        return id
    }

    fun describeSession(): String {
        var session = ""
        try {
            // If Koin has no definition for either bean, the exception is dropped and the text
            // stays empty; otherwise it reads like {Cookie: a=1; b=2 }.
            val paramEncoder = getKoin().get<ParamEncoder>(ParamEncoder::class, null, null)
            val retrofit = getKoin().get<Retrofit>(Retrofit::class, null, null)
            session = "{Cookie: " + paramEncoder.getCookies(retrofit.baseUrl().toString()) + " }"
        } catch (ignored: NoBeanDefFoundException) {
        }
        return session
    }

    fun logError(requestId: Int, error: Throwable) {
        val str = "Response-$requestId"
        Log.e(str, "exception", error)
        Logger2.error(str, "exception", error)
    }

    @Synchronized
    fun logRequest(methodName: String, vararg parameters: Any?): Int {
        val requestId = nextRequestId()
        val sb = StringBuilder()
        sb.append("$methodName(")
        for (obj in parameters) {
            // A comma goes before each parameter after the first, detected by the text having
            // grown past "name(", so logRequest("get", 1, null) logs get(1,null).
            if (sb.toString().length > methodName.length + 1) {
                sb.append(",")
            }
            sb.append(obj)
        }
        sb.append(")")
        val str = "Request-$requestId"
        Log.d(str, sb.toString())
        Logger2.debug(str, sb.toString())
        return requestId
    }

    fun logResponse(requestId: Int, response: Response<*>) {
        val sb = StringBuilder()
        sb.append(response.code().toString() + ": ")
        if (response.isSuccessful) {
            sb.append(gson.toJson(response.body()))
        } else {
            val message = response.message()
            val errorBody: Any? = response.errorBody()
            sb.append("$message - $errorBody")
        }
        val str = "Response-$requestId"
        Log.d(str, sb.toString())
        Logger2.debug(str, sb.toString())
    }

    fun formatPayload(tag: String?, map: Map<*, *>): String {
        return try {
            // A null or empty tag gives the bare JSON; otherwise tag "x" with {a=1} gives
            // x:{"a":1}. Any serialization failure yields an empty string.
            if (tag == null || tag.length == 0) {
                gson.toJson(map)
            } else {
                tag + ":" + gson.toJson(map)
            }
        } catch (ignored: Exception) {
            ""
        }
    }
}
