/*
 * Declares suspend-style lookups for the detail configuration and for one history entry's detail,
 * each taking a Continuation.
 */
package app.jalvedor.data;

import kotlin.coroutines.Continuation;

public interface JalvedorDetailRepository {
    Object getJalvedorDetailConfig(Continuation continuation);

    Object getJalvedorHistoryDetail(String jalvedorId, Continuation continuation);
}
