package melnotro.userstate;

import melnotro.flow.Flow2;

/**
 * Holds user session state: activity time, token, observed and default state flows.
 */
public interface UserStateRepository {
    long getLastActivityMillis();

    void clearState();

    Flow2 observeState();

    Flow2 observeDefaultState();

    String getUserToken();

    void refreshState();

    boolean isSessionActive();

    void keepAlive();
}
