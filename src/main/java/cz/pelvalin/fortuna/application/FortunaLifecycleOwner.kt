/*
 * Reacts to app-wide lifecycle events. On create it logs the version and blocks until translations
 * are initialised. On stop it starts the scope controller, and on start it cancels that
 * controller. On start it also restarts a job that collects configuration emissions and reloads
 * the overview, using a ClientService resolved from Koin, for each one. The job runs on the io
 * dispatcher, while the scope's default context is main.
 */
package cz.pelvalin.fortuna.application

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cz.pelvalin.fortuna.model.configuration.ConfigurationManager
import cz.pelvalin.fortuna.repository.TranslationsRepository
import cz.pelvalin.fortuna.services.rest.service.ClientService
import app.core.DeviceInfo
import app.dispatch.DispatcherProvider
import app.dispatch.ScopeController
import melnotro.etnlog.Logger2 as Logger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent

/**
 * LifecycleOwner for observing remote config updates and use them
 */
class FortunaLifecycleOwner(
    private val translations: TranslationsRepository,
    private val appDispatchers: DispatcherProvider,
    private val appLifecycleObserverUseCase: ScopeController
) : LifecycleObserver, KoinComponent, CoroutineScope {

    /**
     * Holds the running config collector, so that each return to the foreground replaces the
     * previous collector instead of adding a second one.
     */
    private var configJob: Job? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun appCreated() {
        Logger.logInfo("APPLICATION", "STARTED - Version = ${DeviceInfo.getVersionName()}")
        // runBlocking holds the thread that dispatches ON_CREATE until init returns.
        runBlocking {
            // Translations are loaded synchronously while the application is being created.
            translations.init()
        }
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun appToBackground() {
        appLifecycleObserverUseCase.start()
        Logger.logInfo("APPLICATION", "TO BACKGROUND")
    }

    @SuppressWarnings("unused")
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun appToForeground() {
        Logger.logInfo("APPLICATION", "TO FOREGROUND")

        // Stops the work started by appToBackground.
        appLifecycleObserverUseCase.cancel()

        configJob?.cancel()
        configJob = launch(appDispatchers.io) {
            try {
                // collectLatest cancels an unfinished loadOverview when a newer config arrives.
                ConfigurationManager.config.collectLatest {
                    // ClientService is looked up again for every emission.
                    val clientService: ClientService = getKoin().get()
                    clientService.loadOverview(useCache = true, loadJalvedor = false)
                }
            } catch (ex: Exception) {
                // errors are ignored
            }
        }
    }

    /**
     * launch without an explicit dispatcher would run on main.
     */
    override val coroutineContext: CoroutineContext
        get() = appDispatchers.main
}
