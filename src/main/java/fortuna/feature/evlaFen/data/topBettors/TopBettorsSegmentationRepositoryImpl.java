/*
 * Segmentation store for the top-bettors list that forwards load, observe and store to a
 * BaseSegmentationRepositoryImpl. The delegate starts from a segmentation with a null type and
 * all-default filters, and changes stored through either store overload reach observers of the
 * same delegate.
 */
package fortuna.feature.evlaFen.data.topBettors;

import fortuna.feature.evlaFen.data.BaseSegmentationRepositoryImpl;
import fortuna.feature.evlaFen.domain.base.list.BaseSegmentationRepository;

import kotlin.jvm.internal.Intrinsics;
import melnotro.topbettors.TopBettorsSegmentationRepository;

public final class TopBettorsSegmentationRepositoryImpl implements TopBettorsSegmentationRepository, BaseSegmentationRepository {
    private final BaseSegmentationRepositoryImpl delegate;

    public TopBettorsSegmentationRepositoryImpl() {
        // Mask 2 asks the Segmentation default constructor to substitute Filters built with mask
        // 511, so the start value has type null and every filter at its default.
        this.delegate = new BaseSegmentationRepositoryImpl(new Segmentation(null, null, 2, null));
    }

    @Override
    public Segmentation load() {
        return this.delegate.load();
    }

    @Override
    public kotlinx.coroutines.flow.Flow observe() {
        return this.delegate.observe();
    }

    public void store(Segmentation segmentation) {
        Intrinsics.checkNotNullParameter(segmentation, "segmentation");
        this.delegate.store(segmentation);
    }

    @Override
    public void store(Object value) {
        // Bridge for the untyped ObservableStore signature; it casts and reuses the typed
        // overload, so a value that is not a Segmentation fails with ClassCastException before
        // anything is stored.
        store((Segmentation) value);
    }
}
