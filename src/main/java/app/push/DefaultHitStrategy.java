/*
 * Bundles a PendingEventLog, a PushBase hit sink and an enabled flag into an immutable
 * HitStrategy; the constructor only stores the three references.
 */
package app.push;

import ie.imobile.extremepush.network.HitStrategy;

public class DefaultHitStrategy implements HitStrategy {
    public final PendingEventLog pendingLog;
    public final PushBase hitSink;
    public final boolean enabled;

    public DefaultHitStrategy(PendingEventLog pendingLog, PushBase hitSink, boolean enabled) {
        this.pendingLog = pendingLog;
        this.hitSink = hitSink;
        this.enabled = enabled;
    }
}
