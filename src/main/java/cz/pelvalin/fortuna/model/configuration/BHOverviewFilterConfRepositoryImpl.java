/*
 * Builds the jalvedor-history overview filter configuration once, at construction, by mapping the
 * CMS DTO taken from the Configuration, and returns that same instance from every load call.
 */
package cz.pelvalin.fortuna.model.configuration;

import fortuna.core.jalvedorHistory.data.BHOverviewFilterConfMapper;
import fortuna.core.jalvedorHistory.model.BHOverviewFilterConf;
import fortuna.core.config.data.CmsBHOverviewFilterConfDto;
import fortuna.core.config.data.Configuration;

import melnotro.jalvedorHistory.BHOverviewFilterConfRepository;
import kotlin.jvm.internal.Intrinsics;

public final class BHOverviewFilterConfRepositoryImpl implements BHOverviewFilterConfRepository {

    private final BHOverviewFilterConf config;

    public BHOverviewFilterConfRepositoryImpl(Configuration configuration, BHOverviewFilterConfMapper mapper) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        CmsBHOverviewFilterConfDto cmsJalvedorHistoryList = configuration.getCmsJalvedorHistoryList();
        // When the configuration has no CMS list, the field stays null, so load returns null
        // rather than an empty configuration.
        this.config = cmsJalvedorHistoryList != null ? mapper.mapToDomain(cmsJalvedorHistoryList) : null;
    }

    @Override
    public BHOverviewFilterConf load() {
        return config;
    }

}
