package melnotro.screenlifecycle

/**
 * Told when the screen that shows this listener's data starts and stops.
 */
interface ScreenLifecycleListener {

    fun onStarted()

    fun onStopped()
}
