package melnotro.paging;

import fortuna.feature.evlaFen.domain.base.list.SegmentationOptionsMapper;

import melnotro.coroutines.Continuation;
import melnotro.internal.Intrinsics;
import melnotro.kotlin.Unit;
import melnotro.lw.a_2;

public abstract class LoadFirstPageUseCase implements SuspendAction {
    public final SegmentationOptionsMapper loadOptions;
    public final PagedRepository repository;

    public LoadFirstPageUseCase(PagedRepository pagedRepository, SegmentationOptionsMapper segmentationOptionsMapper) {
        Intrinsics.l(pagedRepository, "repository");
        Intrinsics.l(segmentationOptionsMapper, "loadOptions");
        this.repository = pagedRepository;
        this.loadOptions = segmentationOptionsMapper;
    }

    /**
     * If the repository returns the a_2.d() object, that same object is handed back. Any other
     * result is replaced by Unit.INSTANCE, so page data is never returned from here.
     */
    public static Object loadFirstPage(LoadFirstPageUseCase loadFirstPageUseCase, Continuation continuation) {
        // Options are resolved on every call, so mapper changes take effect on the next first-page
        // load.
        Object requestFirstPage = loadFirstPageUseCase.repository.requestFirstPage(loadFirstPageUseCase.loadOptions.resolveOptions(), continuation);
        if (requestFirstPage == a_2.d()) {
            return requestFirstPage;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object execute(Continuation continuation) {
        return loadFirstPage(this, continuation);
    }
}
