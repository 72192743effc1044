/*
 * Keeps a session alive by calling ClientService.keepAlive from a main-thread Handler loop while
 * active. setActive(true) seeds the last-send time, schedules the task for what remains of a
 * 1,810,000 ms cycle and checks at once. Each run sends only if over 300,000 ms have passed, then
 * reposts itself a full cycle ahead and records the send time. setActive(false) only cancels the
 * pending task.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

import cz.pelvalin.fortuna.services.rest.service.ClientService;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

public final class SessionKeepAlive implements KoinComponent {
    public static final Companion Companion = new Companion(null);
    public static final int DEFAULT_ATTEMPTS = 8;
    public boolean active;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable keepAliveTask = new Runnable() {
        @Override // java.lang.Runnable
        public final void run() {
            SessionKeepAlive.keepAliveTask$lambda$0(SessionKeepAlive.this);
        }
    };
    /**
     * Null until the first activation, and kept across deactivation, so a later setActive(true)
     * resumes the current cycle instead of starting a new one.
     */
    public Long lastKeepAliveMillis;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static final void keepAliveTask$lambda$0(SessionKeepAlive sessionKeepAlive) {
        Intrinsics.checkNotNullParameter(sessionKeepAlive, "this$0");
        sessionKeepAlive.sendKeepAliveIfDue();
    }

    // Sends a keep-alive only when more than five minutes have passed since the last one.
    public final void sendKeepAliveIfDue() {
        if (this.active) {
            long currentTimeMillis = System.currentTimeMillis();
            Long l = this.lastKeepAliveMillis;
            // With the time still null, the elapsed value is the whole epoch time, so a send goes
            // out; this elapsed value is also what keepAlive receives.
            long longValue = currentTimeMillis - (l != null ? l.longValue() : 0L);
            if (longValue > 300000) {
                ((ClientService) getKoin().get(Reflection.getOrCreateKotlinClass(ClientService.class), null, null)).keepAlive(longValue);
                // Removing before posting leaves at most one queued run, whether this call came
                // from the timer or from setActive.
                this.handler.removeCallbacks(this.keepAliveTask);
                this.handler.postDelayed(this.keepAliveTask, 1810000L);
                this.lastKeepAliveMillis = Long.valueOf(System.currentTimeMillis());
            }
        }
    }

    public final void setActive(boolean z) {
        this.active = z;
        if (z) {
            if (this.lastKeepAliveMillis == null) {
                this.lastKeepAliveMillis = Long.valueOf(System.currentTimeMillis());
            }
            // Schedule the next run for the rest of the interval since the last send.
            this.handler.removeCallbacks(this.keepAliveTask);
            // Example: a last send 1,000,000 ms ago gives a delay of 810,000 ms; a send more than
            // 1,810,000 ms ago clamps the delay to 0.
            this.handler.postDelayed(this.keepAliveTask, Math.max(0L, 1810000L - (System.currentTimeMillis() - this.lastKeepAliveMillis.longValue())));
            sendKeepAliveIfDue();
            return;
        }
        this.handler.removeCallbacks(this.keepAliveTask);
    }

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
