package app.core;

import androidx.test.espresso.idling.CountingIdlingResource;

public final class IdlingResourceHolder {
    public final CountingIdlingResource idlingResource = new a_2("commonIdlingResource");

    public final void markIdle() {
        if (this.idlingResource.d()) {
            return;
        }
        this.idlingResource.a();
    }

    public final a_2 acquireIdlingResource() {
        this.idlingResource.b();
        return this.idlingResource;
    }
}
