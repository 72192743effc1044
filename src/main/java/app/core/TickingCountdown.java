/*
 * Counts down once per second on a Handler and reports each new value to onTick, then calls
 * onFinished once the count reaches zero or below. Nothing ticks until restart posts the first
 * run.
 */
package app.core;

import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

public abstract class TickingCountdown {
    public int remainingSeconds;
    public final Handler handler;
    public Runnable tickRunnable;

    public TickingCountdown(int totalSeconds) {
        this.remainingSeconds = totalSeconds;
        this.handler = new Handler();
        this.tickRunnable = () -> tick(this);
    }

    public abstract void onTick(int seconds);

    public abstract void onFinished();

    private static final void tick(TickingCountdown countdown) {
        Intrinsics.checkNotNullParameter(countdown, "this$0");
        // The count is decremented before it is reported: starting from 3, onTick receives 2, 1
        // and 0, and onFinished follows the last.
        countdown.onTick(--countdown.remainingSeconds);
        if (countdown.remainingSeconds <= 0) {
            countdown.onFinished();
        } else {
            countdown.handler.postDelayed(countdown.tickRunnable, 1000L);
        }
    }

    public final synchronized void cancel() {
        this.handler.removeCallbacks(this.tickRunnable);
    }

    /**
     * Any pending tick is removed before posting, so only one tick stays queued. remainingSeconds
     * is not reset, so the count resumes where it stopped.
     */
    public final synchronized void restart() {
        this.handler.removeCallbacks(this.tickRunnable);
        this.handler.postDelayed(this.tickRunnable, 1000L);
    }
}
