package app.jalvedor.data;

import melnotro.kw.c;

/**
 * Both methods return Object, so callers must cast the result.
 */
public interface JalvedorDetailRepository {
    Object getJalvedorDetailConfig(c continuation);

    Object getJalvedorHistoryDetail(String jalvedorId, c continuation);
}
