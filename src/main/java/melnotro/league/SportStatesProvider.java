package melnotro.league;

import melnotro.flow.Flow2;
import melnotro.kotlin.Intrinsics;

/**
 * Exposes the repository's sport-state flow; its values change only through LeagueRepository
 * writes.
 */
public final class SportStatesProvider {
    public final LeagueRepository repository;

    public SportStatesProvider(LeagueRepository leagueRepository) {
        Intrinsics.checkNotNullParameter(leagueRepository, "repository");
        this.repository = leagueRepository;
    }

    public final Flow2 getSportStates() {
        return this.repository.getSportStatesFlow();
    }
}
