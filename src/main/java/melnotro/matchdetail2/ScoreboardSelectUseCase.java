/*
 * Starts scoreboard updates for an event id by subscribing the ScoreboardRepository websockets.
 * ScoreboardResetUseCase makes the matching unsubscribeWebsockets call.
 */
package melnotro.matchdetail2;

import cz.pelvalin.fortuna.repository.ScoreboardRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ScoreboardSelectUseCase {
    public final ScoreboardRepository repository;

    public ScoreboardSelectUseCase(ScoreboardRepository scoreboardRepository) {
        Intrinsics.checkNotNullParameter(scoreboardRepository, "repository");
        this.repository = scoreboardRepository;
    }

    public final void selectEvent(int i) {
        this.repository.subscribeWebsockets(i);
    }
}
