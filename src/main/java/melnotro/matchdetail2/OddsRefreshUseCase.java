/*
 * Refresh use case whose inherited refresh unsubscribes a RemoteConfigSource.
 */
package melnotro.matchdetail2;

import app.io.RemoteConfigSource;

public final class OddsRefreshUseCase extends BaseRefreshUseCase {
    public OddsRefreshUseCase(RemoteConfigSource remoteConfigSource) {
        super(remoteConfigSource);
    }
}
