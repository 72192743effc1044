/*
 * Loads scoreboard data from a ScoreboardRepository by either channel id or match id, as a
 * suspending call.
 */
package melnotro.matchdetail2;

import cz.pelvalin.fortuna.repository.ScoreboardRepository;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class ScoreboardSource {
    public final ScoreboardRepository repository;

    public ScoreboardSource(ScoreboardRepository scoreboardRepository) {
        Intrinsics.checkNotNullParameter(scoreboardRepository, "repository");
        this.repository = scoreboardRepository;
    }

    public final Object loadScoreboard(int id, boolean byChannelId, Continuation continuation) {
        // The flag decides how id is read: true treats it as a channel id, false as a match id.
        if (byChannelId) {
            return this.repository.createScoreboardDataByChannelId(id, continuation);
        }
        return this.repository.createScoreboardDataByMatchId(id, continuation);
    }
}
