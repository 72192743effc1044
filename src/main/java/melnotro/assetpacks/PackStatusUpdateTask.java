/*
 * Session operation that calls manager.d with its session id and the fixed value 5, then returns
 * null because it has no result.
 */
package melnotro.assetpacks;

import com.google.android.play.core.assetpacks.h;

public final class PackStatusUpdateTask implements SessionOperation {
    public final h manager;
    public final int sessionId;

    public PackStatusUpdateTask(h manager, int sessionId, int status) {
        this.manager = manager;
        this.sessionId = sessionId;
    }

    @Override
    public final Object call() {
        this.manager.d(this.sessionId, 5);
        return null;
    }
}
