/*
 * Session operation that calls manager.e with its session id and returns null, having no result of
 * its own.
 */
package melnotro.assetpacks;

import com.google.android.play.core.assetpacks.h;

public final class SessionCleanupAction implements SessionOperation {

    public final h manager;
    public final int sessionId;

    public SessionCleanupAction(h manager, int sessionId) {
        this.manager = manager;
        this.sessionId = sessionId;
    }

    @Override
    public final Object call() {
        this.manager.e(this.sessionId);
        return null;
    }
}
