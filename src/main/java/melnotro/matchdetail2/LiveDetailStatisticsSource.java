/*
 * Forwards statistics display settings to a LiveDetailStatisticsRepository, which is held from
 * construction and must be non-null; the settings are not stored or changed here.
 */
package melnotro.matchdetail2;

import cz.pelvalin.fortuna.model.statistics.sport.StatsType;
import cz.pelvalin.fortuna.model.statistics.view.TableType;
import cz.pelvalin.fortuna.repository.LiveDetailStatisticsRepository;

import kotlin.jvm.internal.Intrinsics;

public final class LiveDetailStatisticsSource {
    public final LiveDetailStatisticsRepository statisticsRepository;

    public LiveDetailStatisticsSource(LiveDetailStatisticsRepository liveDetailStatisticsRepository) {
        Intrinsics.checkNotNullParameter(liveDetailStatisticsRepository, "statisticsRepository");
        this.statisticsRepository = liveDetailStatisticsRepository;
    }

    public final void updateStatistics(boolean flag, StatsType statsType, TableType tableType, String value) {
        Intrinsics.checkNotNullParameter(statsType, "statsType");
        Intrinsics.checkNotNullParameter(tableType, "tableType");
        // Only statsType and tableType are checked for null, so flag and value reach
        // saveStatsSettings exactly as given, including a null value.
        this.statisticsRepository.saveStatsSettings(flag, statsType, tableType, value);
    }
}
