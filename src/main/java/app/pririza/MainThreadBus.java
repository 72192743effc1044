/*
 * An Otto Bus subclass whose i override always runs on the main thread, re-dispatching itself
 * through a main-looper Handler when called from another thread. Its j and l overrides catch
 * IllegalArgumentException and NullPointerException from the superclass and log them instead of
 * throwing.
 */
package app.pririza;

import android.os.Handler;
import android.os.Looper;

public class MainThreadBus extends com.squareup.otto.Bus {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public void i(final Object it) {
        // On the main thread the call goes straight to the superclass. On any other thread it is
        // queued and re-enters this method on the main thread, where this branch then passes.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.i(it);
        } else {
            this.mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    MainThreadBus.this.i(it);
                }
            });
        }
    }

    @Override
    public void j(Object it) {
        try {
            super.j(it);
        } catch (IllegalArgumentException | NullPointerException ignored) {
            LogUtils.logDebug("EventBus", "Otto register failed");
        }
    }

    @Override
    public void l(Object it) {
        try {
            super.l(it);
        } catch (IllegalArgumentException | NullPointerException ignored) {
            LogUtils.logDebug("EventBus", "Otto unregister failed");
        }
    }
}
