package fortuna.core.config.data;

import melnotro.lx.r;

/**
 * init is declared apart from getData, so callers start it as its own step.
 */
public interface RemoteConfigRepository {
    r getData();

    void init();
}
