/*
 * Keeps two separate maps keyed by sport id, each held in a MutableStateFlow and exposed as a
 * read-only StateFlow. One holds the leagues listed per sport; the other holds a SportState per
 * sport with a position and its competitions. Every write copies the current map, changes one
 * entry and swaps the copy in with compareAndSet, retrying if another thread changed the value in
 * between, so maps already handed to collectors are never mutated. putLeagues writes only the
 * first map; updateLeagues and setSportPosition write only the second.
 */
package melnotro.league;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.collections.immutable.ExtensionsKt;
import kotlinx.collections.immutable.ImmutableList;
import kotlin.jvm.internal.Intrinsics;
import melnotro.livefilters.CompetitionName;
import melnotro.livefilters.SportState;

import java.util.Map;

public final class LeagueRepository {
    public final MutableStateFlow sportStates = StateFlowKt.MutableStateFlow(kotlin.collections.MapsKt.emptyMap());
    public final StateFlow<Map<String, SportState>> sportStatesFlow;
    public final MutableStateFlow leaguesBySport;
    public final StateFlow<Map<String, ImmutableList<CompetitionName>>> leaguesBySportFlow;

    public LeagueRepository() {
        // The public flow is the same object as the mutable one, typed as StateFlow so callers get
        // no setter.
        this.sportStatesFlow = this.sportStates;
        MutableStateFlow leaguesState = StateFlowKt.MutableStateFlow(kotlin.collections.MapsKt.emptyMap());
        this.leaguesBySport = leaguesState;
        this.leaguesBySportFlow = leaguesState;
    }

    public final StateFlow<Map<String, SportState>> getSportStatesFlow() {
        return this.sportStatesFlow;
    }

    public final StateFlow<Map<String, ImmutableList<CompetitionName>>> getLeaguesBySportFlow() {
        return this.leaguesBySportFlow;
    }

    public final void putLeagues(String sportId, ImmutableList leagues) {
        MutableStateFlow mutableStateFlow;
        Object current;
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        // updated is rebuilt from the value read on each attempt; the loop retries compareAndSet
        // until it succeeds.
        Map updated;
        do {
            mutableStateFlow = this.leaguesBySport;
            current = mutableStateFlow.getValue();
            // A fresh map is built on each attempt rather than editing current, which other
            // readers may already hold.
            updated = kotlin.collections.MapsKt.toMutableMap((Map) current);
            updated.put(sportId, leagues);
        } while (!mutableStateFlow.compareAndSet(current, updated));
    }

    public final void updateLeagues(String sportId, ImmutableList leagues) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        Intrinsics.checkNotNullParameter(leagues, "leagues");
        // Mask 2 nulls the position, so an existing sport keeps its stored one.
        updateSportState$default(this, sportId, null, leagues, 2, null);
    }

    public final void setSportPosition(String sportId, int position) {
        Intrinsics.checkNotNullParameter(sportId, "sportId");
        // Mask 4 nulls the leagues, so an existing sport keeps its competitions.
        updateSportState$default(this, sportId, Integer.valueOf(position), null, 4, null);
    }

    public final void updateSportState(String sportId, Integer sportPosition, ImmutableList leagues) {
        MutableStateFlow mutableStateFlow;
        Object current;
        Map updated;
        do {
            mutableStateFlow = this.sportStates;
            current = mutableStateFlow.getValue();
            Map map = (Map) current;
            SportState sportState = (SportState) map.get(sportId);
            // An existing entry is copied with each null argument replaced by its stored
            // getTimeLimit() or getCompetitions() value. Example: setSportPosition("x", 3) on an
            // empty map stores SportState(3, empty list), and a later updateLeagues("x", L) keeps
            // 3 and sets L.
            if (sportState == null || (sportState = sportState.copy(sportPosition != null ? sportPosition.intValue() : sportState.getTimeLimit(), leagues != null ? leagues : sportState.getCompetitions())) == null) {
                // For a new sport, a missing position defaults to -1 and missing leagues to
                // ExtensionsKt.persistentListOf().
                int position = sportPosition != null ? sportPosition.intValue() : -1;
                ImmutableList newLeagues = leagues;
                if (newLeagues == null) {
                    newLeagues = ExtensionsKt.persistentListOf();
                }
                sportState = new SportState(position, newLeagues);
            }
            updated = kotlin.collections.MapsKt.toMutableMap(map);
            updated.put(sportId, sportState);
        } while (!mutableStateFlow.compareAndSet(current, updated));
    }

    public static /* synthetic */ void updateSportState$default(LeagueRepository leagueRepository, String sportId, Integer sportPosition, ImmutableList leagues, int mask, Object handler) {
        // Each mask bit forces one optional argument to null before delegating; handler is
        // ignored.
        if ((mask & 2) != 0) {
            sportPosition = null;
        }
        if ((mask & 4) != 0) {
            leagues = null;
        }
        leagueRepository.updateSportState(sportId, sportPosition, leagues);
    }
}
