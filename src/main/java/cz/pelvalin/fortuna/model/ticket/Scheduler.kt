package cz.pelvalin.fortuna.model.ticket

import app.dispatch.DispatcherProvider
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class Scheduler(
    private val delay: Long,
    private val block: () -> Unit
) : KoinComponent, CoroutineScope {
    private val appDispatchers: DispatcherProvider by inject()
    private var job: Job? = null

    /**
     * Runs block once after the delay and does not repeat. The lock makes cancel-and-launch one
     * step, so at most one pending job exists.
     */
    private fun schedule(now: Boolean = false) {
        synchronized(this) {
            job?.cancel()
            if (enabled) {
                job = launch(appDispatchers.ticket) {
                    delay(if (now) 0 else delay)
                    // run only if we are still enabled
                    if (isActive && enabled) {
                        block()
                    }
                }
            }
        }
    }

    private fun cancel() {
        // disable enabler
        _enabled.set(false)
        // and also cancel current job if any
        job?.cancel()
    }

    /**
     * Runs block at once on the caller's thread and leaves any pending job as is.
     */
    fun forceUpdateIfEnabled() {
        if (enabled) {
            block()
        }
    }

    /**
     * A failing block does not cancel this scope, so later launches still run.
     */
    override val coroutineContext: CoroutineContext = appDispatchers.ticket + SupervisorJob()

    private val _enabled = AtomicBoolean(false)

    val enabled get() = _enabled.get()

    // sets the scheduler flag and returns its previous value
    fun setSchedulerEnabled(enabled: Boolean): Boolean =
        _enabled.getAndSet(enabled).also {
            // Enabling an already enabled scheduler does nothing, so the pending delay is not
            // restarted.
            if (!it && enabled) {
                // we have fresh start from disabled, so start schedule,
                schedule()
            } else if (!enabled) {
                // any disabling event needs to cancel current job
                cancel()
            }
        }
}
