/*
 * Gives read-only access to a shared LeagueRepository's map of SportState per sport id by
 * returning its StateFlow, which changes on updateLeagues and setSportPosition.
 */
package melnotro.league;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class SportStatesProvider {
    public final LeagueRepository repository;

    public SportStatesProvider(LeagueRepository leagueRepository) {
        Intrinsics.checkNotNullParameter(leagueRepository, "repository");
        this.repository = leagueRepository;
    }

    public final StateFlow<java.util.Map<String, melnotro.livefilters.SportState>> getSportStates() {
        return this.repository.getSportStatesFlow();
    }
}
