/*
 * Paging contract for the top-bettors list: request a first page with parameters, then further
 * pages, observe the results as a Flow, and clean().
 */
package fortuna.feature.evlaFen.data.topBettors;

import kotlin.coroutines.Continuation;
import melnotro.paging2.PagingRepository;

public interface EvlaFenTopBettorsRepository extends PagingRepository {
    @Override
    Object requestNextPage(Continuation continuation);

    @Override
    Object requestFirstPage(Object parameters, Continuation continuation);

    @Override
    kotlinx.coroutines.flow.Flow observe();

    void clean();
}
