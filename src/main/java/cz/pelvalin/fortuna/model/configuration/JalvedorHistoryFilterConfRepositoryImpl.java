/*
 * Maps the CMS filter configuration for the Jalvedor history list to its domain form once, at
 * construction, and returns that result from every load call.
 */
package cz.pelvalin.fortuna.model.configuration;

import fortuna.core.jalvedorHistory.data.JalvedorHistoryFilterConfMapper;
import fortuna.core.jalvedorHistory.model.JalvedorHistoryFilterConf;
import fortuna.core.config.data.CmsJalvedorHistoryFilterConfDto;
import fortuna.core.config.data.Configuration;

import app.jalvedor.history.FilterConfigSource;
import kotlin.jvm.internal.Intrinsics;

public final class JalvedorHistoryFilterConfRepositoryImpl implements FilterConfigSource {
    public static final int $stable = JalvedorHistoryFilterConf.$stable;
    private final JalvedorHistoryFilterConf config;

    public JalvedorHistoryFilterConfRepositoryImpl(Configuration configuration, JalvedorHistoryFilterConfMapper jalvedorHistoryFilterConfMapper) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(jalvedorHistoryFilterConfMapper, "mapper");
        CmsJalvedorHistoryFilterConfDto cmsJalvedorHistoryList = configuration.getCmsJalvedorHistoryList();
        // If the configuration has no CMS list, config stays null and the mapper is never called.
        // load then returns null, so callers must handle a missing filter setup.
        this.config = cmsJalvedorHistoryList == null ? null : jalvedorHistoryFilterConfMapper.mapToDomain(cmsJalvedorHistoryList);
    }

    @Override // app.jalvedor.history.FilterConfigSource
    public JalvedorHistoryFilterConf load() {
        return this.config;
    }
}
