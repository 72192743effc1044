/*
 * Holds a pending event log, a base object and an enabled flag, and registers each new instance as
 * a listener with the shared PushListenerRegistry.
 */
package app.push;

import app.pririza.PushListenerRegistry;

import ie.imobile.extremepush.network.HitStrategy;

public class PushHitStrategy implements HitStrategy, PushListenerRegistry.Listener {
    public final PendingEventLog config;
    public final PushBase base;
    public final boolean enabled;

    public PushHitStrategy(PendingEventLog config, PushBase base, boolean enabled) {
        // Registration happens before the fields are assigned, as soon as the constructor runs.
        PushListenerRegistry.getInstance().addListener(this);
        this.config = config;
        this.base = base;
        this.enabled = enabled;
    }
}
