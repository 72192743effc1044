package fortuna.feature.evlaFen.data;

import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository;

import melnotro.lx.MutableStateFlow;
import melnotro.lx.StateFlowKt;
import melnotro.lx.c;
import melnotro.lx.e;
import melnotro.uw.Intrinsics;

/**
 * Holds one segmentation in memory, seeded with the default given at construction, so load()
 * always has a value to return.
 */
public final class BaseSegmentationRepositoryImpl implements BaseSegmentationRepository {
    private final MutableStateFlow segmentation;

    public BaseSegmentationRepositoryImpl(BaseSegmentationRepository.Segmentation defaultSegmentation) {
        Intrinsics.l(defaultSegmentation, "defaultSegmentation");
        this.segmentation = StateFlowKt.a(defaultSegmentation);
    }

    @Override
    public c observe() {
        return e.t(this.segmentation);
    }

    @Override
    public BaseSegmentationRepository.Segmentation load() {
        return (BaseSegmentationRepository.Segmentation) this.segmentation.getValue();
    }

    @Override
    public void store(BaseSegmentationRepository.Segmentation segmentation) {
        Intrinsics.l(segmentation, "segmentation");
        this.segmentation.setValue(segmentation);
    }
}
