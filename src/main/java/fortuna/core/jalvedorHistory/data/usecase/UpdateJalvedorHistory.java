/*
 * Asks the pager to refresh one history item by its id.
 */
package fortuna.core.jalvedorHistory.data.usecase;

import app.jalvedor.data.JalvedorHistoryPager;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class UpdateJalvedorHistory {
    public static final int $stable = 8;

    private final JalvedorHistoryPager repository;

    public UpdateJalvedorHistory(JalvedorHistoryPager repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object invoke(String itemId, Continuation<? super Unit> continuation) {
        Object updateHistoryItem = repository.updateHistoryItem(itemId, continuation);
        // Passes on the suspension marker when the pager suspends; any other value the pager
        // returns is replaced by Unit, so the caller learns only that the update finished.
        return updateHistoryItem == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? updateHistoryItem : Unit.INSTANCE;
    }
}
