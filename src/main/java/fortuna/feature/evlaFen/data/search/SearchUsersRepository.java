/*
 * Paged user search contract: requestFirstPage starts from a request, requestNextPage continues
 * it, and observe exposes the results as a Flow. clean is declared beyond the inherited paging
 * operations.
 */
package fortuna.feature.evlaFen.data.search;

import melnotro.paging2.PagingRepository;

public interface SearchUsersRepository extends PagingRepository {
    void clean();

    @Override
    kotlinx.coroutines.flow.Flow observe();

    @Override
    Object requestFirstPage(Object request, kotlin.coroutines.Continuation continuation);

    @Override
    Object requestNextPage(kotlin.coroutines.Continuation continuation);
}
