/*
 * Maps the CMS filter configuration DTO to its domain form, copying the category, status and type
 * of each filter under the same key.
 */
package fortuna.core.jalvedorHistory.data;

import fortuna.core.jalvedorHistory.model.BHOverviewFilterConf;
import fortuna.core.config.data.CmsBHOverviewFilterConfDto;

import kotlin.jvm.internal.Intrinsics;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BHOverviewFilterConfMapper {

    public static final int $stable = 0;

    public final BHOverviewFilterConf mapToDomain(CmsBHOverviewFilterConfDto data) {
        Intrinsics.checkNotNullParameter(data, "data");

        // A LinkedHashMap keeps the filters in the order the DTO's map returns them.
        Map<String, BHOverviewFilterConf.Filter> filtersMap = new LinkedHashMap();
        for (Map.Entry<String, CmsBHOverviewFilterConfDto.Filter> entry : data.getFilters().entrySet()) {
            // Entries keyed "SB_LOTTERIES" are left out of the domain configuration.
            if (!Intrinsics.areEqual(entry.getKey(), "SB_LOTTERIES")) {
                filtersMap.put(entry.getKey(), new BHOverviewFilterConf.Filter(entry.getValue().getCategory(), entry.getValue().getStatus(), entry.getValue().getType()));
            }
        }
        return new BHOverviewFilterConf(filtersMap);
    }
}
