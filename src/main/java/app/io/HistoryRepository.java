/*
 * Contract for a suspending history store. addToHistory and search each take a Continuation, and
 * observeHistory exposes changes as a Flow. DefaultImpls lets callers leave out the limit.
 */
package app.io;

import kotlin.coroutines.Continuation;

public interface HistoryRepository {
    Object addToHistory(Object value, int limit, Continuation continuation);

    Object search(String query, Continuation continuation);

    kotlinx.coroutines.flow.Flow observeHistory();

    abstract class DefaultImpls {
        /**
         * Bit 2 of mask marks limit as omitted, giving 5. A non-null marker throws.
         */
        public static Object addToHistory(HistoryRepository historyRepository, Object value, int limit, Continuation continuation, int mask, Object marker) {
            if (marker == null) {
                if ((mask & 2) != 0) {
                    limit = 5;
                }
                // With mask 2 and a limit of 0, the call forwards a limit of 5. With mask 0, the
                // given limit is kept.
                return historyRepository.addToHistory(value, limit, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addToHistory");
        }
    }
}
