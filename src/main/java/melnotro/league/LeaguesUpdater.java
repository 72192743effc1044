package melnotro.league;

import melnotro.items.JalvedorLegItems;
import kotlin.jvm.internal.Intrinsics;

/**
 * Forwards writes to the repository after its own null checks. putLeagues replaces a leagues map
 * entry; the other two update SportState and keep the unchanged field.
 */
public final class LeaguesUpdater {
    public final LeagueRepository repository;

    public LeaguesUpdater(LeagueRepository leagueRepository) {
        Intrinsics.checkNotNullParameter(leagueRepository, "repository");
        this.repository = leagueRepository;
    }

    public final void putLeagues(String sportId, JalvedorLegItems leagues) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        this.repository.putLeagues(sportId, leagues);
    }

    public final void updateLeagues(String sportId, JalvedorLegItems leagues) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        this.repository.updateLeagues(sportId, leagues);
    }

    public final void setSportPosition(String sportId, int position) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        this.repository.setSportPosition(sportId, position);
    }
}
