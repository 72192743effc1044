/*
 * Wires the real CMS API, service and CompetitionsRepositoryImpl to the stub backend, and builds
 * the widget's view model with interface proxies in place of the shell's collaborators. Each test
 * first builds the view model, then runs CompetitionRefresher on the repository, then polls the
 * view model's state until a condition holds. The `opened` list records every call to
 * openWithArguments, so a test can check where a tapped competition navigates.
 */
package fortuna.feature.home

import android.os.Bundle
import android.os.Looper
import app.dispatch.DefaultDispatcherProvider
import cz.pelvalin.fortuna.repository.CompetitionsRepositoryImpl
import cz.pelvalin.fortuna.services.rest.api.CmsApi
import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.log.di.logModule
import fortuna.feature.home.presentation.CompetitionViewModel
import home.domain.CompetitionRefresher
import home.domain.CompetitionRepository
import home.domain.CompetitionStateObserver
import home.domain.HomeNavigationController
import home.domain.ScreenNavigator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import melnotro.localisation.LocalisationManager
import melnotro.localisation.StringRepository
import melnotro.resource.ResourceSource
import melnotro.resource.ResourceTextLoader
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.backend.Backend
import java.lang.reflect.Proxy

/**
 * The home page's top-competitions widget (D1): the CMS service reads the competitions from the stub
 * backend, the repository holds them, and the widget's view model shows them and opens a tapped one.
 * Koin holds the app's log module. The navigation, analytics and translations the view model takes come from the shell, which does not
 * start in this build yet: here they are recording proxies.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class TopCompetitionsWidgetTest {

    private lateinit var backend: Backend
    private lateinit var repository: CompetitionsRepositoryImpl
    /**
     * Holds one pair of route and arguments Bundle for each openWithArguments call, in call order.
     * A new instance is made for each test, so it starts empty every time.
     */
    private val opened = mutableListOf<Pair<String, Bundle>>()

    @Before
    fun start() {
        backend = Backend.start(0)
        startKoin { modules(logModule) }
        val api = Retrofit.Builder()
            .baseUrl(backend.url() + "native/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CmsApi::class.java)
        // The repository does its work on Dispatchers.IO, which is why the view model's state is
        // polled instead of read straight after refresh().
        repository = CompetitionsRepositoryImpl(Dispatchers.IO, CmsService(api))
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun competitionsFromTheBackendShowAndATappedOneOpens() {
        val viewModel = viewModel()
        runBlocking { CompetitionRefresher(repository).refresh() }
        val state = await(viewModel) { it.isVisible }
        assertEquals(listOf("Ekstraklasa", "Premier League", "NHL"), state.competitions.map { it.title })
        // ResourceSource returns "picture:" followed by the resource name, so this value shows
        // that the view model resolved the competition's picture through ResourceTextLoader with
        // the name "comp-ekstraklasa".
        assertEquals("picture:comp-ekstraklasa", state.competitions.first().pictureUrl)

        viewModel.onCompetitionClicked(state.competitions.first())
        // single() also checks that the tap caused exactly one navigation call.
        assertEquals("ftnpl://prematch/football/PL/EKSTRAKLASA", opened.single().first)
        assertEquals("Ekstraklasa", opened.single().second.getString("MATCH_NAME_KEY"))
    }

    @Test
    fun aFailedRequestLeavesTheWidgetHidden() {
        backend.state["home.failing"] = "cms/competitions"
        val viewModel = viewModel()
        runBlocking { CompetitionRefresher(repository).refresh() }
        // the failure ends in the repository's initial state, not in an error thrown at the caller
        assertEquals(CompetitionRepository.CompetitionState.Initial.INSTANCE, (repository.observe() as StateFlow<*>).value)
        // A condition that is always true returns the first state read after the main looper has
        // gone idle.
        val state = await(viewModel) { true }
        assertFalse(state.isVisible)
        assertEquals(emptyList<Any>(), state.competitions)
    }

    /**
     * Every StringRepository method answers "", and every ScreenNavigator method answers null.
     * HomeNavigationController records only openWithArguments, taking its first argument as the
     * route and its second as the Bundle.
     */
    private fun viewModel() = CompetitionViewModel(
        CompetitionStateObserver(repository),
        ResourceTextLoader(ResourceSource { "picture:$it" }),
        LocalisationManager(proxy(StringRepository::class.java) { _, _ -> "" }),
        proxy(ScreenNavigator::class.java) { _, _ -> null },
        proxy(HomeNavigationController::class.java) { name, args ->
            if (name == "openWithArguments") opened += args[0] as String to args[1] as Bundle
            // Every method of the navigation proxy returns null, openWithArguments included.
            null
        },
        DefaultDispatcherProvider(),
    )

    /**
     * Polls for up to 10 seconds. Each round idles the main looper so that posted main-thread work
     * runs, reads the current StateFlow value and returns it if the condition accepts it, and
     * otherwise sleeps 20 ms.
     */
    private fun await(viewModel: CompetitionViewModel, condition: (CompetitionViewModel.State) -> Boolean): CompetitionViewModel.State {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val state = (viewModel.state as StateFlow<CompetitionViewModel.State>).value
            if (condition(state)) return state
            Thread.sleep(20)
        }
        // Reached only when no state satisfied the condition before the deadline.
        throw AssertionError("widget state not reached")
    }

    /**
     * Proxy.newProxyInstance works only for interfaces. A method with no parameters arrives with
     * null args, which is replaced by an empty array here; the answer sees only the method's name,
     * so overloads get the same answer.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args -> answer(method.name, args ?: emptyArray()) } as T
}
