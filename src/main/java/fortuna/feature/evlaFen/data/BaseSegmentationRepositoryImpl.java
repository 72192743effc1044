/*
 * Keeps the current segmentation in memory in a MutableStateFlow, seeded with the default given to
 * the constructor. load reads the current value. The typed store replaces it, and observe hands
 * out a read-only view that streams the current value and later changes. Every instance holds its
 * own value, so separate instances don't see each other's stores.
 */
package fortuna.feature.evlaFen.data;

import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;

public final class BaseSegmentationRepositoryImpl implements BaseSegmentationRepository {
    /**
     * Starts as defaultSegmentation and is never null, because both the constructor and the typed
     * store check their argument.
     */
    private final MutableStateFlow segmentation;

    public BaseSegmentationRepositoryImpl(BaseSegmentationRepository.Segmentation defaultSegmentation) {
        Intrinsics.checkNotNullParameter(defaultSegmentation, "defaultSegmentation");
        this.segmentation = StateFlowKt.MutableStateFlow(defaultSegmentation);
    }

    @Override
    public Flow observe() {
        // asStateFlow returns a read-only view, so collectors cannot set the value. Like any
        // StateFlow, it gives new collectors the current value first and skips a store that equals
        // the current value.
        return FlowKt.asStateFlow(this.segmentation);
    }

    @Override
    public BaseSegmentationRepository.Segmentation load() {
        return (BaseSegmentationRepository.Segmentation) this.segmentation.getValue();
    }

    public void store(BaseSegmentationRepository.Segmentation segmentation) {
        Intrinsics.checkNotNullParameter(segmentation, "segmentation");
        this.segmentation.setValue(segmentation);
    }

    /**
     * Untyped entry point of the interface. A value of any other type fails the cast with a
     * ClassCastException before anything is stored.
     */
    @Override
    public void store(Object value) {
        store((BaseSegmentationRepository.Segmentation) value);
    }
}
