/*
 * Write-side wrapper over a LeagueRepository; each method null-checks its arguments and forwards
 * to the repository method of the same name.
 */
package melnotro.league;

import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.Intrinsics;

public final class LeaguesUpdater {
    public final LeagueRepository repository;

    public LeaguesUpdater(LeagueRepository leagueRepository) {
        Intrinsics.checkNotNullParameter(leagueRepository, "repository");
        this.repository = leagueRepository;
    }

    public final void putLeagues(String sportId, ImmutableList leagues) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        this.repository.putLeagues(sportId, leagues);
    }

    /**
     * Unlike putLeagues, this stores the leagues in the sport's SportState, keeps its position,
     * and leaves the per-sport league map unchanged.
     */
    public final void updateLeagues(String sportId, ImmutableList leagues) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        this.repository.updateLeagues(sportId, leagues);
    }

    /**
     * A sport that is not yet stored gets an empty league list.
     */
    public final void setSportPosition(String sportId, int position) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        this.repository.setSportPosition(sportId, position);
    }
}
