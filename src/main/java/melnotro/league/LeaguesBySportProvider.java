package melnotro.league;

import melnotro.flow.Flow2;
import melnotro.kotlin.Intrinsics;

/**
 * Exposes the repository's leagues-by-sport flow; its values change only through LeagueRepository
 * putLeagues.
 */
public final class LeaguesBySportProvider {
    public final LeagueRepository repository;

    public LeaguesBySportProvider(LeagueRepository leagueRepository) {
        Intrinsics.checkNotNullParameter(leagueRepository, "repository");
        this.repository = leagueRepository;
    }

    public final Flow2 getLeaguesBySport() {
        return this.repository.getLeaguesBySportFlow();
    }
}
