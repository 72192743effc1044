package melnotro.paging;

import melnotro.coroutines.Continuation;
import melnotro.internal.Intrinsics;
import melnotro.kotlin.Unit;
import melnotro.lw.a_2;

public abstract class LoadNextPageUseCase {
    public final PagedRepository repository;

    public LoadNextPageUseCase(PagedRepository pagedRepository) {
        Intrinsics.l(pagedRepository, "repository");
        this.repository = pagedRepository;
    }

    /**
     * Same return rule as the first page: a_2.d() is passed back by identity, and anything else
     * becomes Unit.INSTANCE.
     */
    public final Object loadNextPage(Continuation continuation) {
        Object requestNextPage = this.repository.requestNextPage(continuation);
        if (requestNextPage == a_2.d()) {
            return requestNextPage;
        }
        return Unit.INSTANCE;
    }
}
