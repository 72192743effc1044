/*
 * Converts a CMS filter configuration DTO into the domain JalvedorHistoryFilterConf. mapToDomain
 * copies the DTO's filter map in two passes. The first drops the SB_LOTTERIES entry, and the
 * second rebuilds each remaining filter from its category, status and type under the same key.
 */
package fortuna.core.jalvedorHistory.data;

import fortuna.core.jalvedorHistory.model.JalvedorHistoryFilterConf;
import fortuna.core.config.data.CmsJalvedorHistoryFilterConfDto;

import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public final class JalvedorHistoryFilterConfMapper {
    public static final int $stable = 0;

    public final JalvedorHistoryFilterConf mapToDomain(CmsJalvedorHistoryFilterConfDto data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Map<String, JalvedorHistoryFilterConf.Filter> aLinkedHashMap = new LinkedHashMap<>();
        Map<String, CmsJalvedorHistoryFilterConfDto.Filter> filters = data.getFilters();
        Map aLinkedHashMap2 = new LinkedHashMap();
        for (Object obj : filters.entrySet()) {
            // Exact key match, so only the entry keyed SB_LOTTERIES is dropped. A map with keys A,
            // SB_LOTTERIES, B yields A then B, with the order kept by the LinkedHashMaps.
            if (!Intrinsics.areEqual(((Map.Entry) obj).getKey(), "SB_LOTTERIES")) {
                aLinkedHashMap2.put(((Map.Entry) obj).getKey(), ((Map.Entry) obj).getValue());
            }
        }

        Iterator it = aLinkedHashMap2.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            aLinkedHashMap.put((String) entry.getKey(), new JalvedorHistoryFilterConf.Filter(((CmsJalvedorHistoryFilterConfDto.Filter) entry.getValue()).getCategory(), ((CmsJalvedorHistoryFilterConfDto.Filter) entry.getValue()).getStatus(), ((CmsJalvedorHistoryFilterConfDto.Filter) entry.getValue()).getType()));
        }
        return new JalvedorHistoryFilterConf(aLinkedHashMap);
    }
}
