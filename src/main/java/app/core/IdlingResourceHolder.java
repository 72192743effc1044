package app.core;

import androidx.test.espresso.idling.CountingIdlingResource;

public final class IdlingResourceHolder {
    public final CountingIdlingResource idlingResource = new CountingIdlingResource("commonIdlingResource");

    public final void markIdle() {
        if (this.idlingResource.isIdleNow()) {
            return;
        }
        this.idlingResource.decrement();
    }

    public final CountingIdlingResource acquireIdlingResource() {
        this.idlingResource.increment();
        return this.idlingResource;
    }
}
