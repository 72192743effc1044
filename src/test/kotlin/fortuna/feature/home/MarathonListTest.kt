/*
 * Builds the CMS service over Retrofit against the stub backend, then for each chosen clock builds
 * a fresh MarathonListRepositoryImpl with that time, requests the list and reads the state of its
 * one marathon. The Koin context holds only the log module; it is started before each test and
 * stopped after it, together with the backend.
 */
package fortuna.feature.home

import app.dispatch.DefaultDispatcherProvider
import app.json.DateTimeDeserializer
import com.google.gson.GsonBuilder
import cz.pelvalin.fortuna.repository.MarathonListRepositoryImpl
import cz.pelvalin.fortuna.services.rest.api.CmsApi
import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.log.di.logModule
import fortuna.feature.home.model.Marathon
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend

/**
 * Marathons (D4): the list the home widget and the marathon screens show comes from the stub
 * backend's CMS marathons, each in the state its dates and the client's qualification give it.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class MarathonListTest {

    private lateinit var backend: Backend
    private lateinit var service: CmsService

    @Before
    fun start() {
        backend = Backend.start(0)
        // Started here and stopped in stop(), because Koin refuses a second start while a context
        // is still running.
        startKoin { modules(logModule) }
        // Registers DateTimeDeserializer so that the marathon's date fields decode into Joda
        // DateTime values, which the repository compares with its clock.
        val gson = GsonBuilder().registerTypeAdapter(DateTime::class.java, DateTimeDeserializer()).create()
        // Retrofit needs a base URL that ends in "/", so the API path is added with its trailing
        // slash.
        service = CmsService(
            Retrofit.Builder()
                .baseUrl(backend.url() + "native/api/v1/")
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(CmsApi::class.java)
        )
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun aMarathonIsUpcomingRunningForAnUnqualifiedClientOrEndedByItsDates() {
        // The three instants are all at noon UTC, two months apart, so each one falls in a
        // different phase of the stub's marathon, which gives the states UPCOMING, UNQUALIFIED and
        // ENDED in that order.
        assertEquals(Marathon.State.UPCOMING, stateOn(DateTime(2025, 5, 1, 12, 0, DateTimeZone.UTC)))
        assertEquals(Marathon.State.UNQUALIFIED, stateOn(DateTime(2025, 7, 1, 12, 0, DateTimeZone.UTC)))
        assertEquals(Marathon.State.ENDED, stateOn(DateTime(2025, 9, 1, 12, 0, DateTimeZone.UTC)))
    }

    /**
     * The repository gets `now` in its constructor, so the state depends only on that fixed time
     * and not on the device clock; `single()` fails unless the backend serves exactly one
     * marathon.
     */
    private fun stateOn(now: DateTime): Marathon.State = runBlocking {
        val repository = MarathonListRepositoryImpl(DefaultDispatcherProvider(), service, now)
        repository.request()
        val marathon = repository.observe().first()!!.single()
        assertEquals("Summer marathon", marathon.title)
        marathon.state
    }
}
