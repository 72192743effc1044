/*
 * Runs apiCall on a block that returns a value, one that throws HttpException and one that throws
 * IOException, and checks which result each becomes.
 */
package fortuna.core.network

import kotlinx.coroutines.runBlocking
import melnotro.result.ApiResult
import melnotro.result.ApiState
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import java.io.IOException

/** What a backend call gives its caller: the value, the server's error with its status, or the failure. */
class ApiCallTest {

    @Test
    fun aCallEndsInItsValueTheServersErrorOrTheFailure() = runBlocking {
        val ok = apiCall { 42 }
        assertTrue(ok is ApiResult.Success)
        assertEquals(42, (ok as ApiResult.Success).value)
        // The value is reachable both as value and as data.
        assertEquals(42, ok.data)

        // Response.error builds a 409 answer whose body is the JSON text. The result is expected
        // to carry that raw text as its message, along with the status.
        val refused = apiCall<Int> { throw HttpException(Response.error<Int>(409, """{"code":"LIMIT"}""".toResponseBody())) }
        assertTrue(refused is ApiResult.Error)
        assertEquals(409, (refused as ApiState.Error).httpStatus)
        assertEquals("""{"code":"LIMIT"}""", refused.message)

        val offline = IOException("no network")
        val failed = apiCall<Int> { throw offline }
        assertTrue(failed is ApiResult.Error)
        // The thrown exception itself is handed back, not a copy or a wrapper.
        assertEquals(offline, (failed as ApiState.Error).throwable)
    }
}
