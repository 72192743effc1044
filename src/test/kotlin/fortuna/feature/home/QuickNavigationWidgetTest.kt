package fortuna.feature.home

import android.os.Looper
import cz.pelvalin.fortuna.repository.QuickNavigationRepositoryImpl
import cz.pelvalin.fortuna.services.rest.api.CmsApi
import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.log.di.logModule
import fortuna.feature.home.presentation.QuickNavigationViewModel
import home.domain.HomeNavigationController
import home.domain.LoaderWrapper
import melnotro.quicknavigation.QuickNavigationItem
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The home page's quick navigation (D1): its four tiles come from the stub backend's CMS in their
 * order and a tap opens the tile's page; a failing CMS leaves no tiles. The home navigation is a
 * recording proxy, as the shell's router does not start in this build yet.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class QuickNavigationWidgetTest {

    private lateinit var backend: Backend
    private val opened = mutableListOf<String>()

    @Before
    fun start() {
        backend = Backend.start(0)
        startKoin { modules(logModule) }
    }

    @After
    fun stop() {
        stopKoin()
        backend.stop()
    }

    @Test
    fun tilesFromTheBackendShowInOrderAndATapOpensThePage() {
        val viewModel = viewModel()
        val items = await(viewModel)
        assertEquals(listOf("Football", "Live", "Tennis", "Results"), items.map { it.label })

        viewModel.openUrl(items[1].url)
        assertEquals(listOf("ftnpl://live"), opened)
    }

    @Test
    fun aFailingCmsLeavesNoTiles() {
        backend.state["home.failing"] = "cms/four-item-widget-carousel"
        assertEquals(emptyList<QuickNavigationItem>(), await(viewModel()))
    }

    private fun viewModel(): QuickNavigationViewModel {
        val api = Retrofit.Builder()
            .baseUrl(backend.url() + "native/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CmsApi::class.java)
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeNavigationController::class.java)) { _, method, args ->
            if (method.name == "openPage") opened += args[0] as String
            null
        } as HomeNavigationController
        return QuickNavigationViewModel(LoaderWrapper(QuickNavigationRepositoryImpl(CmsService(api))), navigation)
    }

    private fun await(viewModel: QuickNavigationViewModel): List<QuickNavigationItem> {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.items.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("quick navigation not loaded")
    }
}
