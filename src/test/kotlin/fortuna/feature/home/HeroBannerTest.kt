package fortuna.feature.home

import android.os.Looper
import cz.pelvalin.fortuna.repository.HeroBannerAutoscrollRepositoryImpl
import cz.pelvalin.fortuna.repository.HeroBannerRepositoryImpl
import cz.pelvalin.fortuna.services.rest.api.CmsApi
import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.core.log.di.logModule
import fortuna.feature.home.presentation.HeroBannerStateMapper
import fortuna.feature.home.presentation.HeroBannerViewModel
import home.domain.HomeNavigationController
import melnotro.herobanner.HeroBannerState
import melnotro.resource.ResourceSource
import melnotro.resource.ResourceTextLoader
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
 * The home page's hero banner (D1): the banners come from the stub backend's CMS in their order, each
 * with its pictures and button; the button opens the banner's page through the home navigation (a
 * recording proxy here, as the shell's router does not start in this build yet).
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class HeroBannerTest {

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
    fun bannersFromTheBackendShowInOrderAndTheButtonOpensThePage() {
        val api = Retrofit.Builder()
            .baseUrl(backend.url() + "native/api/v1/")
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(CmsApi::class.java)
        val navigation = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(HomeNavigationController::class.java)) { _, method, args ->
            if (method.name == "openPage") opened += args[0] as String
            null
        } as HomeNavigationController
        val viewModel = HeroBannerViewModel(
            HeroBannerAutoscrollRepositoryImpl(),
            HeroBannerRepositoryImpl(CmsService(api)),
            HeroBannerStateMapper(ResourceTextLoader(ResourceSource { "picture:$it" })),
            navigation,
        )

        val state = await(viewModel)
        assertEquals(listOf("Ekstraklasa", "Welcome bonus"), state.banners.map { it.title })
        assertEquals(listOf("Bet now", "Get it"), state.banners.map { it.button?.label })
        assertEquals(null, state.banners.last().foregroundImage)

        state.banners.last().button!!.onClick()
        assertEquals(listOf("ftnpl://bonuses"), opened)
    }

    private fun await(viewModel: HeroBannerViewModel): HeroBannerState {
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            viewModel.state.value?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("hero banner state not reached")
    }
}
