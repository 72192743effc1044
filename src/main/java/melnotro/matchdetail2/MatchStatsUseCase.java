/*
 * Passes a statistics-view choice through to MatchesRepository.saveStatsView.
 */
package melnotro.matchdetail2;

import cz.pelvalin.fortuna.model.statistics.sport.StatsType;
import cz.pelvalin.fortuna.model.statistics.view.TableType;
import cz.pelvalin.fortuna.repository.MatchesRepository;

import kotlin.jvm.internal.Intrinsics;

public final class MatchStatsUseCase {
    public final MatchesRepository repository;

    public MatchStatsUseCase(MatchesRepository matchesRepository) {
        Intrinsics.checkNotNullParameter(matchesRepository, "repository");
        this.repository = matchesRepository;
    }

    /**
     * Arguments are passed on unchanged. statsType and the table type must be non-null, but the
     * trailing string is not checked, so a null string reaches the repository.
     */
    public final void loadStats(boolean z, StatsType statsType, TableType tableType, String str) {
        Intrinsics.checkNotNullParameter(statsType, "statsType");
        Intrinsics.checkNotNullParameter(tableType, "type");
        this.repository.saveStatsView(z, statsType, tableType, str);
    }
}
