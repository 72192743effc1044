/*
 * Ends scoreboard live updates by unsubscribing the ScoreboardRepository websockets.
 * ScoreboardSelectUseCase makes the matching subscribeWebsockets call.
 */
package melnotro.matchdetail2;

import cz.pelvalin.fortuna.repository.ScoreboardRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ScoreboardResetUseCase {
    public final ScoreboardRepository repository;

    public ScoreboardResetUseCase(ScoreboardRepository scoreboardRepository) {
        Intrinsics.checkNotNullParameter(scoreboardRepository, "repository");
        this.repository = scoreboardRepository;
    }

    public final void reset() {
        this.repository.unsubscribeWebsockets();
    }
}
