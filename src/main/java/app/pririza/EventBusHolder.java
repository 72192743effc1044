/*
 * Holds a single lazily created MainThreadBus that is shared through getBus.
 */
package app.pririza;

public abstract class EventBusHolder extends com.squareup.otto.Bus {
    public static MainThreadBus bus;

    public static MainThreadBus getBus() {
        if (bus == null) {
            bus = new MainThreadBus();
        }
        return bus;
    }
}
