/*
 * Use case that asks a paged repository for its first page and gives back only completion, not the
 * page data. The options are taken from the segmentation mapper at the moment of each call.
 * execute routes SuspendAction callers through the static loadFirstPage.
 */
package melnotro.paging;

import fortuna.feature.evlaFen.domain.base.list.SegmentationOptionsMapper;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

public abstract class LoadFirstPageUseCase implements SuspendAction {
    public final SegmentationOptionsMapper loadOptions;
    public final PagedRepository repository;

    public LoadFirstPageUseCase(PagedRepository pagedRepository, SegmentationOptionsMapper segmentationOptionsMapper) {
        Intrinsics.checkNotNullParameter(pagedRepository, "repository");
        Intrinsics.checkNotNullParameter(segmentationOptionsMapper, "loadOptions");
        this.repository = pagedRepository;
        this.loadOptions = segmentationOptionsMapper;
    }

    /**
     * If the repository returns the IntrinsicsKt.getCOROUTINE_SUSPENDED() object, that same object is handed back. Any other
     * result is replaced by Unit.INSTANCE, so page data is never returned from here.
     */
    public static Object loadFirstPage(LoadFirstPageUseCase loadFirstPageUseCase, Continuation continuation) {
        // resolveOptions runs on every load, so later calls pick up whatever the mapper resolves
        // at that time.
        Object requestFirstPage = loadFirstPageUseCase.repository.requestFirstPage(loadFirstPageUseCase.loadOptions.resolveOptions(), continuation);
        if (requestFirstPage == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return requestFirstPage;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object execute(Continuation continuation) {
        return loadFirstPage(this, continuation);
    }
}
