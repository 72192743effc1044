package fortuna.feature.home

import cz.pelvalin.fortuna.repository.QuickNavigationRepositoryImpl
import cz.pelvalin.fortuna.services.rest.api.CmsApi
import cz.pelvalin.fortuna.services.rest.service.CmsService
import fortuna.feature.home.presentation.QuickNavigationViewModel
import home.domain.LoaderWrapper
import melnotro.quicknavigation.QuickNavigationItem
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
 * The home page's quick navigation (D1): its four tiles come from the stub backend's CMS in their
 * order and a tap opens the tile's page; a failing CMS leaves no tiles. The home navigation is a
 * recording proxy, as the shell's router does not start in this build yet.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class QuickNavigationWidgetTest : StubBackendTest() {

    private val opened = mutableListOf<String>()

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
        return QuickNavigationViewModel(LoaderWrapper(QuickNavigationRepositoryImpl(CmsService(cmsApi<CmsApi>(backend)))), recordingHomeNavigation(opened))
    }

    private fun await(viewModel: QuickNavigationViewModel): List<QuickNavigationItem> =
        awaitValue({ "quick navigation not loaded" }) { viewModel.items.value }
}
