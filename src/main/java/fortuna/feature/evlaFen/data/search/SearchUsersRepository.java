package fortuna.feature.evlaFen.data.search;

import melnotro.paging2.PagingRepository;

/**
 * Paged user search. clean() is its only member beyond the paging contract.
 */
public interface SearchUsersRepository extends PagingRepository {
    void clean();

    @Override
    melnotro.lx.c observe();

    @Override
    Object requestFirstPage(Object request, melnotro.kw.c continuation);

    @Override
    Object requestNextPage(melnotro.kw.c continuation);
}
