/*
 * Saves whether an item id is selected, through SelectionRepository.
 */
package melnotro.market;

import melnotro.repository.SelectionRepository;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SaveSelectionUseCase {
    public final SelectionRepository repository;

    public SaveSelectionUseCase(SelectionRepository repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    /**
     * If the repository suspends, its marker is returned so the caller suspends too. Otherwise the
     * repository's value is discarded and Unit is returned.
     */
    public final Object saveSelection(String id, boolean selected, Continuation continuation) {
        Object result = this.repository.saveSelection(id, selected, continuation);
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}
