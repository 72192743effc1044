package fortuna.feature.evlaFen.data.topTickets;

import kotlin.coroutines.Continuation;

/**
 * Adds no members to EvlaFenTopTicketsRepository. It is a separate type for the bad-ticket
 * list.
 */
public interface EvlaFenTopBadTicketsRepository extends EvlaFenTopTicketsRepository {
    @Override
    Object requestNextPage(Continuation continuation);

    @Override
    Object requestFirstPage(Object params, Continuation continuation);

    @Override
    kotlinx.coroutines.flow.Flow observe();

    @Override
    void clean();
}
