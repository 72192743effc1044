package app.core;

import melnotro.v5.a_2;

public final class IdlingResourceHolder {
    public final a_2 idlingResource = new a_2("commonIdlingResource");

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
