/*
 * Gives read-only access to a shared LeagueRepository's per-sport league map by returning the
 * repository's own StateFlow, so collectors see each change made through putLeagues.
 */
package melnotro.league;

import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.internal.Intrinsics;

public final class LeaguesBySportProvider {
    public final LeagueRepository repository;

    public LeaguesBySportProvider(LeagueRepository leagueRepository) {
        Intrinsics.checkNotNullParameter(leagueRepository, "repository");
        this.repository = leagueRepository;
    }

    public final StateFlow<java.util.Map<String, kotlinx.collections.immutable.ImmutableList<melnotro.livefilters.CompetitionName>>> getLeaguesBySport() {
        return this.repository.getLeaguesBySportFlow();
    }
}
