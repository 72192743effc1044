/*
 * A process-wide logging object that forwards every call to a Logger2 which Koin resolves lazily
 * on first use, so a Logger2 binding must be registered before anything logs. The shorthand
 * methods all route through d, w or error, and flush does nothing.
 */
package fortuna.core.log

import melnotro.logging.Logger2
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object FortunaLogger : Logger2, KoinComponent {
    private val logger: Logger2 by inject()

    override fun d(message: String, tag: String?) = logger.d(message, tag)

    override fun w(message: String, tag: String?) = logger.w(message, tag)

    override fun error(e: Throwable?, message: String?, tag: String?) =
        logger.error(e, message, tag)

    /**
     * This overload passes a null tag to the three-argument error.
     */
    fun error(throwable: Throwable? = null, message: String? = null) = error(throwable, message, null)

    fun debug(message: String, tag: String? = null) = d(message, tag)

    fun log(message: String, tag: String? = null) = d(message, tag)

    fun warn(message: String, tag: String? = null) = w(message, tag)

    fun logError(throwable: Throwable) = error(throwable)

    fun flush() {
        // Intentionally a no-op.
    }
}
