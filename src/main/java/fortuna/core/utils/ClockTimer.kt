package fortuna.core.utils

import android.os.Handler
import android.os.Looper

/**
 * Ticks on the main thread: while ticking, [onTick] gets 1 every [intervalInMilliSecond] ms, the
 * first one after [initialDelay] ms; [schedulePeriod] asks for one tick 1 after an interval and
 * [scheduleDelayed] for one tick 2 after the given time.
 */
abstract class ClockTimer(
    private val intervalInMilliSecond: Int,
    private val initialDelay: Int = intervalInMilliSecond,
) {
    private val handler = Handler(Looper.getMainLooper())

    private val periodic = object : Runnable {
        override fun run() {
            onTick(1)
            handler.postDelayed(this, intervalInMilliSecond.toLong())
        }
    }

    private val period = Runnable { onTick(1) }

    private val delayed = Runnable { onTick(2) }

    abstract fun onTick(tick: Int)

    fun startTicking() {
        handler.removeCallbacks(periodic)
        handler.postDelayed(periodic, initialDelay.toLong())
    }

    fun stopTicking() {
        handler.removeCallbacks(periodic)
    }

    fun start() = startTicking()

    fun stop() = stopTicking()

    fun schedulePeriod() {
        handler.removeCallbacks(period)
        handler.postDelayed(period, intervalInMilliSecond.toLong())
    }

    fun scheduleDelayed(delayMillis: Long) {
        handler.removeCallbacks(delayed)
        handler.postDelayed(delayed, delayMillis)
    }

    /** Stops every tick, periodic and scheduled. */
    fun clearClock() {
        handler.removeCallbacksAndMessages(null)
    }

    fun cancel() = clearClock()
}
