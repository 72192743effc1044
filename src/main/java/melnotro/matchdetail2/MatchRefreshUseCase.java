/*
 * Refresh use case whose inherited refresh unsubscribes a StatefulRepository source.
 */
package melnotro.matchdetail2;

import app.io.StatefulRepository;

public final class MatchRefreshUseCase extends BaseRefreshUseCase {
    public MatchRefreshUseCase(StatefulRepository statefulRepository) {
        super(statefulRepository);
    }
}
