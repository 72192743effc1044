package melnotro.scope

import app.dispatch.ScopeController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Tells the app-wide work whether it should keep running. When the app goes to the background,
 * start() begins a grace period at whose end the flow turns false; cancel() (back in the
 * foreground) stops that countdown and turns the flow true again.
 */
class ScopeControllerImpl : ScopeController {

    private val running = MutableStateFlow(true)
    private val scope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    private var countdown: Job? = null

    override fun start() {
        countdown?.cancel()
        countdown = scope.launch {
            delay(BACKGROUND_GRACE_MILLIS)
            running.value = false
        }
    }

    override fun cancel() {
        countdown?.cancel()
        countdown = null
        running.value = true
    }

    override fun invoke(): Flow<Boolean> = running

    private companion object {
        const val BACKGROUND_GRACE_MILLIS = 60_000L
    }
}
