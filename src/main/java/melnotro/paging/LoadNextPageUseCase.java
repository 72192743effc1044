package melnotro.paging;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class LoadNextPageUseCase {
    public final PagedRepository repository;

    public LoadNextPageUseCase(PagedRepository pagedRepository) {
        Intrinsics.checkNotNullParameter(pagedRepository, "repository");
        this.repository = pagedRepository;
    }

    /**
     * Same return rule as the first page: IntrinsicsKt.getCOROUTINE_SUSPENDED() is passed back by identity, and anything else
     * becomes Unit.INSTANCE.
     */
    public final Object loadNextPage(Continuation continuation) {
        Object requestNextPage = this.repository.requestNextPage(continuation);
        if (requestNextPage == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return requestNextPage;
        }
        return Unit.INSTANCE;
    }
}
