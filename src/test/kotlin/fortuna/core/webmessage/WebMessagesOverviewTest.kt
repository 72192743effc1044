package fortuna.core.webmessage

import androidx.test.core.app.ApplicationProvider
import app.dispatch.DefaultDispatcherProvider
import cz.pelvalin.fortuna.repository.HomepageMessagesRepository
import cz.pelvalin.fortuna.repository.WebMessageRepositoryImpl
import cz.pelvalin.fortuna.services.rest.api.WebMessageApi
import fortuna.core.webmessage.data.WebMessageMapper
import fortuna.core.webmessage.domain.ObserveHomeWebMessagesUseCase
import fortuna.core.webmessage.presentation.WebMessagesOverviewState
import fortuna.core.webmessage.presentation.WebMessagesOverviewViewModel
import melnotro.cache2.WebMessageCache
import melnotro.localisation.LocalisationManager
import melnotro.localisation.StringRepository
import melnotro.remote.WebMessageSource2
import melnotro.webmessage.ObserveClosedWebMessagesUseCase
import melnotro.webmessage.RequestHomeWebMessagesUseCase
import melnotro.webmessage.StoreClosedWebMessagesUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import cz.pelvalin.fortuna.AppTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import cz.pelvalin.fortuna.StubBackendTest
import cz.pelvalin.fortuna.awaitValue
import cz.pelvalin.fortuna.cmsApi

/**
 * The home page's web messages (D6): the overview asks the stub backend for the homepage messages
 * through the app's source, repository and use cases, shows them, and a closed one stays closed.
 */
@RunWith(AppTestRunner::class)
@Config(application = android.app.Application::class)
class WebMessagesOverviewTest : StubBackendTest() {

    @Test
    fun homepageMessagesShowAndAClosedOneStaysClosed() {
        val api = cmsApi<WebMessageApi>(backend)
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val repository = WebMessageRepositoryImpl(HomepageMessagesRepository(WebMessageSource2(api)), WebMessageMapper(), WebMessageCache(context))
        val strings = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StringRepository::class.java)) { _, _, args -> args?.firstOrNull()?.toString() } as StringRepository
        val viewModel = WebMessagesOverviewViewModel(
            ObserveHomeWebMessagesUseCase(repository, ObserveClosedWebMessagesUseCase(repository)),
            RequestHomeWebMessagesUseCase(repository),
            StoreClosedWebMessagesUseCase(repository),
            LocalisationManager(strings),
            DefaultDispatcherProvider(),
        )

        val shown = await(viewModel) { it.areWebMessagesVisible }
        assertEquals(listOf("New markets for the Ekstraklasa are open."), shown.webMessages.map { it.description })

        viewModel.closeWebMessage(shown.webMessages.single().id)
        val closed = await(viewModel) { !it.areWebMessagesVisible }
        assertEquals(emptyList<Any>(), closed.webMessages)
    }

    private fun await(viewModel: WebMessagesOverviewViewModel, condition: (WebMessagesOverviewState) -> Boolean): WebMessagesOverviewState =
        awaitValue({ "web messages state not reached: ${viewModel.state.value}" }) { viewModel.state.value.takeIf(condition) }
}
