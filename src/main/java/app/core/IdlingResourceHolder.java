/*
 * Pairs a counting Espresso idling resource, which reports busy work to UI tests, with a
 * performance trace started as soon as the holder is built.
 */
package app.core;

import androidx.test.espresso.idling.CountingIdlingResource;
import com.google.firebase.perf.FirebasePerformance;
import com.google.firebase.perf.metrics.Trace;

public final class IdlingResourceHolder {
    public final CountingIdlingResource idlingResource = new CountingIdlingResource("commonIdlingResource");
    /** Measures the start of the app up to the launcher's first screen; the launcher stops it. */
    public final Trace appStartTrace = FirebasePerformance.getInstance().newTrace("app_start");

    public IdlingResourceHolder() {
        appStartTrace.start();
    }

    /**
     * Decrements only when the counter is above zero, because CountingIdlingResource throws if the
     * counter goes negative.
     */
    public final void markIdle() {
        if (this.idlingResource.isIdleNow()) {
            return;
        }
        this.idlingResource.decrement();
    }

    /**
     * Each call marks one more unit of busy work, and a later markIdle call should balance it.
     */
    public final CountingIdlingResource acquireIdlingResource() {
        this.idlingResource.increment();
        return this.idlingResource;
    }
}
