/*
 * Contract for user session state: activity time, token, state and event flows, plus clearing,
 * refreshing and keep-alive operations.
 */
package melnotro.userstate;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface UserStateRepository {
    long getLastActivityMillis();

    void clearState();

    StateFlow observeState();

    StateFlow observeDefaultState();

    Flow observeEvents();

    String getUserToken();

    void refreshState();

    boolean isSessionActive();

    void keepAlive();
}
