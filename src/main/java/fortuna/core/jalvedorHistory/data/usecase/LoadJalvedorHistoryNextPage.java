/*
 * Asks the pager to load its next page, suspending while the pager suspends.
 */
package fortuna.core.jalvedorHistory.data.usecase;

import app.jalvedor.data.JalvedorHistoryPager;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;

public final class LoadJalvedorHistoryNextPage {
    public static final int $stable = 8;

    private final JalvedorHistoryPager repository;

    public LoadJalvedorHistoryNextPage(JalvedorHistoryPager repository) {
        Intrinsics.checkNotNullParameter(repository, "repository");
        this.repository = repository;
    }

    public final Object invoke(Continuation<? super Unit> continuation) {
        Object loadNextPage = repository.loadNextPage(continuation);
        // Returns the suspension marker unchanged when the pager suspends; otherwise the pager's
        // own result is dropped and Unit returned, so callers get no page data from this call.
        return loadNextPage == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? loadNextPage : Unit.INSTANCE;
    }
}
