/*
 * Runs the esports view model against a local stub backend over real HTTP. Each test starts the
 * backend and stops it afterwards. The test builds a Retrofit ESportApi on the backend's URL, a
 * repository on that API, and a configuration read from the backend's bootstrap JSON. It then
 * waits for the parser callback and checks the loaded sports and the reload delay.
 */
package app.viewmodel

import android.os.Looper
import com.google.gson.Gson
import cz.pelvalin.fortuna.model.esport.ESportItem
import cz.pelvalin.fortuna.services.rest.api.ESportApi
import fortuna.core.config.data.Configuration
import melnotro.parsers.EsportResponseParser
import melnotro.remote.ESportRepository
import okhttp3.ResponseBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend

/**
 * F5 esports: the screen's view model loads the esports from the stub backend through the app's
 * repository and parser, which give the sports and the delay to their next reload.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class EsportsTest {

    /**
     * Set in start before each test; stop runs after each test, including when the test fails.
     */
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = Backend.start(0)
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun theEsportsLoadWithTheDelayToTheirNextReload() {
        val api = Retrofit.Builder().baseUrl(backend.url()).addConverterFactory(GsonConverterFactory.create()).build()
            .create(ESportApi::class.java)
        val viewModel = MatchesViewModel2(
            ESportRepository(api),
            Gson().fromJson(Backend.data("bootstrap-configuration.json"), Configuration::class.java)
        )
        var loaded: Pair<List<ESportItem>, Long>? = null
        var failure: Any? = null
        // The parser reports either data or one of two kinds of failure. Whichever arrives first
        // ends the wait below, and a failure is kept for the assertion.
        viewModel.loadAllSports(object : EsportResponseParser() {
            @Suppress("UNCHECKED_CAST")
            override fun onData(responseData: Any?) {
                loaded = responseData as Pair<List<ESportItem>, Long>
            }

            override fun onError(errorCode: Int, errorBody: ResponseBody?, errorMessage: String?) {
                failure = errorCode
            }

            override fun onException(call: Call<*>?, t: Throwable?) {
                failure = t
            }
        })
        val until = System.currentTimeMillis() + 5000
        // Idling the main looper every 20 ms runs anything posted to it, such as the callback.
        // After 5 s with no answer the loop stops, and the assertions below fail.
        while (loaded == null && failure == null && System.currentTimeMillis() < until) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }

        assertEquals(null, failure)
        assertNotNull(loaded)
        val (sports, delay) = loaded!!
        assertEquals(listOf("EPLFOOTBALL", "EPLTENNIS"), sports.map { it.id })
        // The football events start 2 and 5 minutes from now, the tennis ones 4 and 8: the next reload is 3 minutes away.
        assertTrue(delay in 179_000L..181_000L)
        // The first sport's countdown must be positive and at most two minutes, when its first
        // event starts. The 179 to 181 s window above allows one second either side of the
        // expected 3 minutes.
        assertTrue(sports[0].getStartCountDown() in 1L..120_000L)
    }
}
