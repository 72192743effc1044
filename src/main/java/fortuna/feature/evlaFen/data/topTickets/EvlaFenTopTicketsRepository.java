/*
 * Paging contract shared by the good-ticket and bad-ticket repositories: request first and next
 * pages, observe them as a Flow, clean().
 */
package fortuna.feature.evlaFen.data.topTickets;

import kotlin.coroutines.Continuation;
import melnotro.paging2.PagingRepository;

public interface EvlaFenTopTicketsRepository extends PagingRepository {
    @Override
    Object requestNextPage(Continuation continuation);

    @Override
    Object requestFirstPage(Object parameters, Continuation continuation);

    @Override
    kotlinx.coroutines.flow.Flow observe();

    void clean();
}
