/*
 * Holds the same pending log, hit sink and enabled flag as DefaultHitStrategy. It also adds itself
 * to the PushListenerRegistry singleton when constructed, before its fields are set.
 */
package app.push;

import app.pririza.PushListenerRegistry;

import ie.imobile.extremepush.network.HitStrategy;

public class ListenerHitStrategy implements HitStrategy, PushListenerRegistry.Listener {
    public final PendingEventLog pendingLog;
    public final PushBase hitSink;
    public final boolean enabled;

    public ListenerHitStrategy(PendingEventLog pendingLog, PushBase hitSink, boolean enabled) {
        PushListenerRegistry.getInstance().addListener(this);
        this.pendingLog = pendingLog;
        this.hitSink = hitSink;
        this.enabled = enabled;
    }

}
