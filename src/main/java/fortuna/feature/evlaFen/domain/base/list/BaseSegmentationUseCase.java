package fortuna.feature.evlaFen.domain.base.list;

import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository.Filters;
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository.Segmentation;
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository.SegmentationType;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import melnotro.paging.SuspendAction;

/**
 * Base for use cases that change the stored segmentation of one list.
 */
public abstract class BaseSegmentationUseCase {

    public final BaseSegmentationRepository repository;

    public final SuspendAction requestFirstBetsPageBaseUseCase;
    public final SegmentationType type;

    public BaseSegmentationUseCase(SegmentationType segmentationType, BaseSegmentationRepository baseSegmentationRepository, SuspendAction suspendAction) {
        Intrinsics.checkNotNullParameter(baseSegmentationRepository, "repository");
        Intrinsics.checkNotNullParameter(suspendAction, "requestFirstBetsPageBaseUseCase");
        this.repository = baseSegmentationRepository;
        this.requestFirstBetsPageBaseUseCase = suspendAction;
        this.type = segmentationType;
    }

    // Stores the filters in the current segmentation and reloads the first page.
    public final Object applyFilters(Filters filters, Continuation continuation) {
        BaseSegmentationRepository baseSegmentationRepository = this.repository;
        // load() may return null. The new segmentation then gets the type of this use case.
        Segmentation current = baseSegmentationRepository.load();
        // Keeps the current type and replaces only the filters. The store happens before the first
        // page is requested, so a request that reads the store sees the new filters.
        baseSegmentationRepository.store(new Segmentation(current != null ? current.getType() : this.type, filters));
        Object result = this.requestFirstBetsPageBaseUseCase.execute(continuation);
        // Passes the result through when it equals IntrinsicsKt.getCOROUTINE_SUSPENDED(). Any other result becomes
        // Unit.INSTANCE.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
