package fortuna.feature.home

import cz.pelvalin.fortuna.repository.HeroBannerAutoscrollRepositoryImpl
import cz.pelvalin.fortuna.repository.HeroBannerRepositoryImpl
import cz.pelvalin.fortuna.services.rest.api.CmsApi
import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.feature.home.presentation.HeroBannerStateMapper
import fortuna.feature.home.presentation.HeroBannerViewModel
import melnotro.herobanner.HeroBannerState
import melnotro.resource.ResourceSource
import melnotro.resource.ResourceTextLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.annotation.Config
import cz.pelvalin.fortuna.StubBackendTest
import cz.pelvalin.fortuna.awaitValue
import cz.pelvalin.fortuna.cmsApi
import cz.pelvalin.fortuna.recordingHomeNavigation

/**
 * The home page's hero banner (D1): the banners come from the stub backend's CMS in their order, each
 * with its pictures and button; the button opens the banner's page through the home navigation (a
 * recording proxy here, as the shell's router does not start in this build yet).
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class HeroBannerTest : StubBackendTest() {

    private val opened = mutableListOf<String>()

    @Test
    fun bannersFromTheBackendShowInOrderAndTheButtonOpensThePage() {
        val api = cmsApi<CmsApi>(backend)
        val navigation = recordingHomeNavigation(opened)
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

    private fun await(viewModel: HeroBannerViewModel): HeroBannerState =
        awaitValue({ "hero banner state not reached" }) { viewModel.state.value }
}
